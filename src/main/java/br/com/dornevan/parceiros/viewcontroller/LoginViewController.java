/*
 * Drives the login screen: it validates the login and password fields, saves fingerprint-login
 * preferences and hands the credentials to LoginController. LoginController reports back through
 * LoginSucess, LoginError and the password-recovery callbacks. isForm must run before the
 * no-argument loginRequest, because only isForm fills the login and senha fields. After a
 * successful login the user goes to the home screen or to the terms screen.
 */
package br.com.dornevan.parceiros.viewcontroller;

import android.app.AlertDialog;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.HomeActivity;
import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.activity.TermoCompromissoActivity;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.interfaces.IViewController;
import br.com.dornevan.parceiros.utils.SharedPreferenceUtil;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.alert.TipoAlertaEnum;
import br.com.dornevan.parceiros.viewcontroller.baseviewcontroller.BaseActivityViewController;

public class LoginViewController extends BaseActivityViewController<LoginActivity>
        implements IViewController.ILoginView, IViewController.IEsqueciSenhaView {

    /**
     * Built in the constructor with this view controller as its callback target.
     */
    private LoginController loginController;
    /**
     * Cached by isForm; null until it has run.
     */
    private String login;
    private String senha;

    public LoginViewController(LoginActivity activity) {
        super(activity);
        loginController = new LoginController(activity, this);
    }

    /**
     * Checks both fields, each marking an error and taking focus, so when both are empty the
     * password field ends with focus. The values are copied even when validation fails.
     */
    public boolean isForm() {
        boolean isFormValidate = true;
        if (activity.getEdLogin().getText().toString().isEmpty()) {
            activity.getEdLogin().setError(activity.getString(R.string.error_empty));
            activity.getEdLogin().requestFocus();
            isFormValidate = false;
        }

        if (activity.getEdPassword().getText().toString().isEmpty()) {
            activity.getEdPassword().setError(activity.getString(R.string.error_empty));
            activity.getEdPassword().requestFocus();
            isFormValidate = false;
        }

        login = activity.getEdLogin().getText().toString();
        senha = activity.getEdPassword().getText().toString();

        return isFormValidate;
    }

    public void loginRequest() {
        // Saves the switch state first. When it is on, the last login and the password are stored
        // for later fingerprint login. When it is off, the stored password is overwritten with an
        // empty string while the last login is kept.
        SharedPreferenceUtil.setBooleanPreference(activity.getBaseContext(), SharedPreferenceUtil.FINGER_PRINT_LOGIN, activity.getLoginSwFingerPrint().isChecked());
        if (activity.getLoginSwFingerPrint().isChecked()) {
            SharedPreferenceUtil.setStringPreference(activity.getBaseContext(), SharedPreferenceUtil.USUARIO_ULTIMO_LOGIN, login);
            SharedPreferenceUtil.setStringPreference(activity.getBaseContext(), SharedPreferenceUtil.USUARIO_SENHA, senha);
        } else {
            SharedPreferenceUtil.setStringPreference(activity.getBaseContext(), SharedPreferenceUtil.USUARIO_SENHA, "");
        }
        loginController.requestLogin(login, senha);
    }

    /**
     * Overload for credentials supplied directly: it skips the form fields and writes no
     * preferences.
     */
    public void loginRequest(String login, String senha) {
        loginController.requestLogin(login, senha);
    }

    @Override
    public void showProgressBar(boolean visibilidade, String title, String msg) {
        super.progressBar(visibilidade, title, msg);
    }

    @Override
    public void LoginSucess() {
        // A null acceptance flag counts as not accepted and sends the user to
        // TermoCompromissoActivity.
        if (LoginController.usuarioLogado.getAceitouTermo() != null && LoginController.usuarioLogado.getAceitouTermo()) {
            UtilsActivity.getInstance().startActivity(activity, HomeActivity.class);
        } else {
            UtilsActivity.getInstance().startActivity(activity, TermoCompromissoActivity.class);
        }
    }


    @Override
    public void LoginError(String msg) {
        // Plain dialog with a fixed title; its OK button has no listener and only dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle("Alerta");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    public void esqueciSenha(String email) {
        // Passes this as the listener so the result arrives in esqueciSenhaSucess or
        // esqueciSenhaError.
        loginController.requestRecuperarSenha(email, this);
    }

    @Override
    public void esqueciSenhaSucess() {
        CustomAlert.getInstance().showService(activity, TipoAlertaEnum.SUCESSO, "Enviamos a sua senha para o e-mail informado.", null);
    }

    @Override
    public void esqueciSenhaError(String error) {
        CustomAlert.getInstance().showService(activity, TipoAlertaEnum.ERROR, error, null);
    }
}
