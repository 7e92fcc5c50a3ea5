/*
 * Lets a logged-in user accept the terms of use and then opens the home screen. The accept button
 * is the only view wired to onClick. A click checks the form through TermoDeUsoViewController and
 * then sends aceitarTermo with the token held in LoginController.responseLogin. On a success
 * reply, the shared LoginController.usuarioLogado is marked as accepted, so it matches the server,
 * and HomeActivity replaces this screen.
 */
package br.com.dornevan.parceiros.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.toolbar.SimpleToolbar;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.viewcontroller.TermoDeUsoViewController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown after login to a user who has not accepted the terms yet.
 */
public class TermoCompromissoActivity extends SimpleToolbar implements View.OnClickListener {

    private CheckBox checkTermosDeUso;
    private TermoDeUsoViewController termoDeUsoViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentLayout(R.layout.activity_termo_compromisso);
        super.onCreate(savedInstanceState);
        termoDeUsoViewController = new TermoDeUsoViewController(this);
        // Kept for getCheckTermosDeUso; this class never reads it itself.
        checkTermosDeUso = findViewById(R.id.checkTermosDeUso);
        Button btnAceitar = findViewById(R.id.btnAceitar);
        btnAceitar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnAceitar has this listener, so any click ends here; a failed form check sends
        // nothing.
        if (!termoDeUsoViewController.isForm()) return;
        // Needs a finished login: LoginController.responseLogin must already hold the reply
        // carrying the token.
        ServiceConectorProducao.getService(this).aceitarTermo(LoginController.responseLogin.getToken())
                .enqueue(new Callback<BaseResponseRest>() {
                    @Override
                    public void onResponse(Call<BaseResponseRest> call, Response<BaseResponseRest> response) {
                        // A non-2xx reply has no parsed body, so the HTTP status message is shown.
                        if (response.body() == null) {
                            CustomAlert.getInstance().show(TermoCompromissoActivity.this, getString(R.string.app_name), response.message());
                            return;
                        }
                        if (response.body().getErro() != null && response.body().getErro()) {
                            CustomAlert.getInstance().show(TermoCompromissoActivity.this, getString(R.string.app_name), response.body().getMensagem());
                        } else {
                            // Updates the in-memory user before leaving, so later screens see the
                            // acceptance without a new login.
                            LoginController.usuarioLogado.setAceitouTermo(true);
                            UtilsActivity.getInstance().startActivity(TermoCompromissoActivity.this, HomeActivity.class);
                            // finish removes this screen from the back stack, so back from home
                            // does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseRest> call, Throwable t) {
                        CustomAlert.getInstance().show(TermoCompromissoActivity.this, getString(R.string.app_name), t.getMessage());
                    }
                });
    }

    public CheckBox getCheckTermosDeUso() {
        return checkTermosDeUso;
    }
}
