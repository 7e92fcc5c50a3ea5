/*
 * Shows one user form for sign-up or profile editing and sends it to the server with
 * cadastrarUsuario. The static usuarioEditarPerfil chooses the mode. When it is set, initView
 * copies its fields into the form and salvar sends its id; when it is null, the id goes as null.
 * Saving runs only after RegisterViewController.isForm passes. A Retrofit callback handles the
 * reply asynchronously: server or transport errors appear in an alert, and otherwise
 * sucessServiceView is called.
 */
package br.com.dornevan.parceiros.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.model.Usuario;
import br.com.dornevan.parceiros.service.ServiceConector;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.toolbar.SimpleToolbar;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.viewcontroller.RegisterViewController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form, or the profile form when usuarioEditarPerfil is set before this screen starts.
 */
public class RegisterUserActivity extends SimpleToolbar implements View.OnClickListener {

    /**
     * Null: a new account. Set: its fields fill the form and its id goes with the save.
     */
    public static Usuario usuarioEditarPerfil;

    protected EditText name;
    protected EditText email;
    protected EditText telefone;
    protected EditText documento;
    protected EditText banco;
    protected EditText agencia;
    protected EditText conta;
    protected EditText tipoConta;
    protected EditText favorecido;
    protected EditText senha;
    protected EditText confirmacaoSenha;
    private CheckBox checkTermosDeUso;
    private RegisterViewController registerViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the SimpleToolbar base before its onCreate runs; initView comes
        // last, after both.
        super.setContentLayout(R.layout.activity_register_user);
        super.onCreate(savedInstanceState);
        // Built before initView, and given the activity itself rather than the fields.
        registerViewController = new RegisterViewController(this);
        initView();
    }

    private void initView() {
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        telefone = findViewById(R.id.telefone);
        documento = findViewById(R.id.documento);
        banco = findViewById(R.id.banco);
        agencia = findViewById(R.id.agencia);
        conta = findViewById(R.id.conta);
        tipoConta = findViewById(R.id.tipoConta);
        favorecido = findViewById(R.id.favorecido);
        senha = findViewById(R.id.senha);
        confirmacaoSenha = findViewById(R.id.confirmacaoSenha);
        checkTermosDeUso = findViewById(R.id.checkTermosDeUso);
        findViewById(R.id.txtViewTermosDeUso).setOnClickListener(this);
        findViewById(R.id.btnSalvar).setOnClickListener(this);

        if (usuarioEditarPerfil != null) {
            name.setText(usuarioEditarPerfil.getNome());
            email.setText(usuarioEditarPerfil.getEmail());
            telefone.setText(usuarioEditarPerfil.getTelefone());
            documento.setText(usuarioEditarPerfil.getDocumento());
            banco.setText(usuarioEditarPerfil.getBanco());
            agencia.setText(usuarioEditarPerfil.getAgencia());
            conta.setText(usuarioEditarPerfil.getConta());
            tipoConta.setText(usuarioEditarPerfil.getTipoConta());
            favorecido.setText(usuarioEditarPerfil.getFavorecido());
            // The stored password goes into both fields, so both start equal.
            senha.setText(usuarioEditarPerfil.getSenha());
            confirmacaoSenha.setText(usuarioEditarPerfil.getSenha());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtViewTermosDeUso:
                // Opens the terms page in whatever app handles ACTION_VIEW for that URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServiceConector.TERMOS_DE_USO_URL)));
                break;
            case R.id.btnSalvar:
                // Nothing is sent when isForm returns false.
                if (registerViewController.isForm()) salvar();
                break;
            default: break;
        }
    }

    private void salvar() {
        // The argument order belongs to the service, not the form: name, banco, agencia, conta,
        // email, senha, telefone, tipoConta, favorecido, documento, then the id. All but the id
        // are strings, so swapping two compiles and sends values under the wrong fields. The id is
        // null for a new account and the edited user's id otherwise.
        ServiceConectorProducao.getService(this).cadastrarUsuario(name.getText().toString(), banco.getText().toString(),
                agencia.getText().toString(), conta.getText().toString(), email.getText().toString(),
                senha.getText().toString(), telefone.getText().toString(), tipoConta.getText().toString(),
                favorecido.getText().toString(), documento.getText().toString(),
                usuarioEditarPerfil == null ? null : usuarioEditarPerfil.getId())
                .enqueue(new Callback<BaseResponseRest>() {
                    @Override
                    public void onResponse(Call<BaseResponseRest> call, Response<BaseResponseRest> response) {
                        // Retrofit leaves the body null for a non-2xx reply, so the alert shows
                        // the HTTP status message instead.
                        if (response.body() == null) {
                            CustomAlert.getInstance().show(RegisterUserActivity.this, getString(R.string.app_name), response.message());
                            return;
                        }
                        // erro is a Boolean: the null check avoids unboxing null, and a null erro
                        // counts as success.
                        if (response.body().getErro() != null && response.body().getErro()) {
                            CustomAlert.getInstance().show(RegisterUserActivity.this, getString(R.string.app_name), response.body().getMensagem());
                        } else {
                            // sucessServiceView is inherited and is the only success path.
                            sucessServiceView();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseRest> call, Throwable t) {
                        // Transport failures, such as no network or an unparseable body, land here
                        // and show the exception message, which may be null.
                        CustomAlert.getInstance().show(RegisterUserActivity.this, getString(R.string.app_name), t.getMessage());
                    }
                });
    }

    public CheckBox getCheckTermosDeUso() {
        return checkTermosDeUso;
    }

    public EditText getName() {
        return name;
    }

    public EditText getEmail() {
        return email;
    }

    public EditText getTelefone() {
        return telefone;
    }

    public EditText getBanco() {
        return banco;
    }

    public EditText getAgencia() {
        return agencia;
    }

    public EditText getConta() {
        return conta;
    }

    public EditText getSenha() {
        return senha;
    }

    public EditText getConfirmacaoSenha() {
        return confirmacaoSenha;
    }
}
