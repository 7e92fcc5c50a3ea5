/*
 * Sends login and password-recovery requests through the Retrofit service and reports the outcome
 * to view callbacks. A successful login is kept in the static fields usuarioLogado and
 * responseLogin, which other screens read for the user id and token. Those screens therefore need
 * a successful requestLogin before they run. The last e-mail and token are also written to shared
 * preferences. In both requests, a null body or a true erro flag goes to the view's error
 * callback, and a null erro flag counts as success.
 */
package br.com.dornevan.parceiros.controller;

import android.content.Context;
import android.widget.Toast;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.interfaces.IViewController;
import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.model.ResponseLogin;
import br.com.dornevan.parceiros.model.Usuario;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginController {

    private Context context;
    private IViewController.ILoginView loginView;
    /**
     * Set here on a successful login. The session and fragment code read it for the user's name,
     * id and token.
     */
    public static Usuario usuarioLogado;
    public static ResponseLogin responseLogin;

    public LoginController(Context context, IViewController.ILoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    public void requestLogin(final String login, final String senha) {

        Call<ResponseLogin> call = ServiceConectorProducao.getService(this.context, context.getString(R.string.progresso_login)).login(login, senha);
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                // A non-2xx reply gives a null body. The view gets its status message as the error.
                if (response.body() == null) {
                    LoginController.this.loginView.LoginError(response.message());
                    return;
                }

                // getErro is a Boolean, so null and false both fall through to the success branch.
                if (response.body().getErro() != null && response.body().getErro()) {
                    LoginController.this.loginView.LoginError(response.body().getMensagem());
                } else {
                    usuarioLogado = response.body().getUsuario();
                    // The password passed to this call is stored on the reply's user object before
                    // that object becomes the shared logged-in user.
                    usuarioLogado.setSenha(senha);
                    responseLogin = response.body();
                    // Keeps the e-mail and token of the last successful login in shared
                    // preferences, apart from the static fields.
                    SharedPreferenceUtil.setStringPreference(context, SharedPreferenceUtil.USUARIO_ULTIMO_LOGIN, usuarioLogado.getEmail());
                    SharedPreferenceUtil.setStringPreference(context, SharedPreferenceUtil.USUARIO_ULTIMO_TOKEN, response.body().getToken());
                    LoginController.this.loginView.LoginSucess();
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // A network or parsing failure only shows a toast and calls neither view callback.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send a new password to the e-mail; the reply goes to esqueciSenhaView.
     */
    public void requestRecuperarSenha(String email, final IViewController.IEsqueciSenhaView esqueciSenhaView) {
        ServiceConectorProducao.getService(this.context).recuperarSenha(email).enqueue(new Callback<BaseResponseRest>() {
            @Override
            public void onResponse(Call<BaseResponseRest> call, Response<BaseResponseRest> response) {
                if (response.body() == null) {
                    esqueciSenhaView.esqueciSenhaError(response.message());
                    return;
                }
                // Uses the same rule as login: only an explicit true erro flag is treated as a
                // server-side error.
                if (response.body().getErro() != null && response.body().getErro()) {
                    esqueciSenhaView.esqueciSenhaError(response.body().getMensagem());
                } else {
                    esqueciSenhaView.esqueciSenhaSucess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponseRest> call, Throwable t) {
                // Unlike requestLogin, a transport failure here does reach the view's error
                // callback.
                esqueciSenhaView.esqueciSenhaError(t.getMessage());
            }
        });
    }
}
