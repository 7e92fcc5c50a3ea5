/*
 * Shows a form that creates or edits one referral and sends it to the service. onCreate gives the
 * layout to SimpleToolbar before its own setup, builds the view controller and fills the four
 * fields from the static usuarioIndicado when that is set. A tap on save runs the controller's
 * form check, then sends an asynchronous request with the session token. The reply is shown in an
 * alert, and only a reply with a body lets the user close the screen.
 */
package br.com.dornevan.parceiros.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.model.UsuarioIndicado;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.toolbar.SimpleToolbar;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.viewcontroller.CadastrarIndicadoViewController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CadastrarIndicadoActivity extends SimpleToolbar implements View.OnClickListener {

    protected EditText name;
    protected EditText ramoatividade;
    protected EditText email;
    protected EditText telefone;
    private Button btnSalvar;
    /**
     * Static hand-off shared with other screens: callers set it before opening this activity to
     * edit an existing referral, and null means a new one. This class only reads it, so a value
     * stays set until other code resets it.
     */
    public static UsuarioIndicado usuarioIndicado;
    private CadastrarIndicadoViewController cadastrarIndicadoViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the toolbar base class has it when its own
        // onCreate runs.
        super.setContentLayout(R.layout.activity_cadastrar_indicado);
        super.onCreate(savedInstanceState);
        super.setTitleBar("Cadastrar Indicado");
        // The controller receives this activity, so it can reach the form fields through the
        // accessors below.
        cadastrarIndicadoViewController = new CadastrarIndicadoViewController(this);
        initView();
    }

    private void initView() {
        name = findViewById(R.id.name);
        ramoatividade = findViewById(R.id.ramodeatividade);
        email = findViewById(R.id.email);
        telefone = findViewById(R.id.telefone);
        btnSalvar = findViewById(R.id.buttonSalvarIndicado);
        btnSalvar.setOnClickListener(this);

        // Editing case: the four fields are prefilled from the shared referral. With no referral
        // they keep the layout's defaults.
        if (usuarioIndicado != null) {
            name.setText(this.usuarioIndicado.getNome());
            ramoatividade.setText(this.usuarioIndicado.getRamo());
            email.setText(this.usuarioIndicado.getEmail());
            telefone.setText(this.usuarioIndicado.getTelefone());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens a web page in an external browser through an ACTION_VIEW intent.
            case R.id.txtViewTermosDeUso:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.empresa.example/"));
                startActivity(browserIntent);
                break;
            case R.id.buttonSalvarIndicado:
                // When the form check fails, nothing is sent and no alert is shown here.
                if (cadastrarIndicadoViewController.isForm()) {
                    // A null id is sent for a new referral. The name goes through Html.fromHtml so
                    // markup and entities are turned into plain text, e.g. "A &amp; B" becomes "A
                    // & B". The token needs LoginController.responseLogin to be set.
                    Call<BaseResponseRest> call = ServiceConectorProducao.getService(this).cadastrarIndicacao(usuarioIndicado == null ? null : usuarioIndicado.getId(),
                            Html.fromHtml(name.getText().toString()).toString(),
                            ramoatividade.getText().toString(),
                            email.getText().toString(),
                            telefone.getText().toString(),
                            LoginController.responseLogin.getToken());
                    // enqueue runs the request off the main thread and delivers the callbacks on
                    // it, so they can show alerts directly.
                    call.enqueue(new Callback<BaseResponseRest>() {
                        @Override
                        public void onResponse(Call<BaseResponseRest> call, Response<BaseResponseRest> response) {
                            // A null body shows the reply's status message, and the form stays open.
                            if (response.body() == null) {
                                CustomAlert.getInstance().show(CadastrarIndicadoActivity.this, getString(R.string.app_name), response.message());
                                return;
                            }
                            // Success path: the server's message is shown, and the dialog's button
                            // closes this screen.
                            CustomAlert.getInstance().show(CadastrarIndicadoActivity.this, response.body().getMensagem(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                        }
                        @Override
                        public void onFailure(Call<BaseResponseRest> call, Throwable t) {
                            // Failures are logged and shown, and the form stays open.
                            t.printStackTrace();
                            CustomAlert.getInstance().show(CadastrarIndicadoActivity.this, getString(R.string.app_name), t.getMessage());
                        }
                    });
                }
        }
    }

    /**
     * These accessors expose the four form fields to other classes. Their setters replace the
     * field references, not the text.
     */
    public EditText getName() {
        return name;
    }

    public void setName(EditText name) {
        this.name = name;
    }

    public EditText getRamoatividade() {
        return ramoatividade;
    }

    public void setRamoatividade(EditText ramoatividade) {
        this.ramoatividade = ramoatividade;
    }

    public EditText getEmail() {
        return email;
    }

    public void setEmail(EditText email) {
        this.email = email;
    }

    public EditText getTelefone() {
        return telefone;
    }

    public void setTelefone(EditText telefone) {
        this.telefone = telefone;
    }
}
