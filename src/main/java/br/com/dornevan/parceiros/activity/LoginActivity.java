/*
 * Runs the login screen. It fills the e-mail field from the last saved login. On start it may ask
 * for a fingerprint, and a success logs in again with the e-mail and password stored in the
 * preferences. The login button, the forgotten-password dialog and the sign-up link are handled in
 * one onClick switch. Login requests and form checks go through LoginViewController, which is
 * built in onCreate before any callback can reach it. The activity keeps a static reference to its
 * latest instance and exposes its views through getters for code outside the class.
 */
package br.com.dornevan.parceiros.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.utils.SharedPreferenceUtil;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.ValidationsForms;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.fingherprint.FingerPrintHelper;
import br.com.dornevan.parceiros.utils.components.fingherprint.ObserverResultFingerPrintInterface;
import br.com.dornevan.parceiros.viewcontroller.LoginViewController;

/**
 * First screen: login by e-mail and password, or by fingerprint with the saved pair.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ObserverResultFingerPrintInterface {

    /**
     * Set in onCreate to the latest created screen; getInstance returns null until then.
     */
    private static LoginActivity instance;

    private EditText edLogin;
    private EditText edPassword;
    private Switch loginSwFingerPrint;
    private LoginViewController loginViewController;

    public static LoginActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;
        // Created before loginPorDigital, because a fingerprint success calls loginRequest on it.
        loginViewController = new LoginViewController(this);
        initView();
        loginPorDigital();
    }

    private void initView() {
        edLogin = findViewById(R.id.edLogin);
        edPassword = findViewById(R.id.edPassword);
        loginSwFingerPrint = findViewById(R.id.loginSwFingerPrint);
        Button btnLogin = findViewById(R.id.btnLogin);
        TextView txtEsqueciSenha = findViewById(R.id.txtEsqueciSenha);
        TextView txtCadastrar = findViewById(R.id.txtCadastrar);

        // getStringPreference gives null for a key never saved, and then the field keeps what the
        // layout put there.
        String ultimoLogin = SharedPreferenceUtil.getStringPreference(this, SharedPreferenceUtil.USUARIO_ULTIMO_LOGIN);
        if (ultimoLogin != null) edLogin.setText(ultimoLogin);
        // Mirrors the saved flag; a flag that was never saved reads as false.
        loginSwFingerPrint.setChecked(SharedPreferenceUtil.getBooleanPreference(this, SharedPreferenceUtil.FINGER_PRINT_LOGIN));

        btnLogin.setOnClickListener(this);
        txtEsqueciSenha.setOnClickListener(this);
        txtCadastrar.setOnClickListener(this);
    }

    /**
     * Asks for the finger when the fingerprint login is on, a password is saved and the device has
     * an enrolled finger.
     */
    private void loginPorDigital() {
        // All three must hold: API 23 or later for FingerprintManager, a non-empty saved password
        // to send, and the flag on. Otherwise the user types the password.
        String senha = SharedPreferenceUtil.getStringPreference(this, SharedPreferenceUtil.USUARIO_SENHA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && senha != null && !senha.isEmpty()
                && SharedPreferenceUtil.getBooleanPreference(this, SharedPreferenceUtil.FINGER_PRINT_LOGIN)) {
            FingerPrintHelper fingerPrintHelper = new FingerPrintHelper(this, this);
            // isDisponivel skips devices with no reader or no enrolled finger.
            if (fingerPrintHelper.isDisponivel()) fingerPrintHelper.autenticar();
        }
    }

    @Override
    public void showResultFingerPrint(boolean redirectPageHome) {
        // A false result, from an unrecognized finger, does nothing, so the form stays ready for a
        // typed login.
        if (redirectPageHome) {
            // Sends the saved e-mail and password rather than the field contents, so this login
            // works even with empty fields.
            loginViewController.loginRequest(SharedPreferenceUtil.getStringPreference(this, SharedPreferenceUtil.USUARIO_ULTIMO_LOGIN),
                    SharedPreferenceUtil.getStringPreference(this, SharedPreferenceUtil.USUARIO_SENHA));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // isForm decides whether the request goes out; nothing is sent when it returns
                // false.
                if (loginViewController.isForm()) loginViewController.loginRequest();
                break;
            case R.id.txtEsqueciSenha:
                esqueciSenha();
                break;
            case R.id.txtCadastrar:
                // The static profile user would otherwise survive from an earlier edit; clearing
                // it makes the next screen a new account.
                RegisterUserActivity.usuarioEditarPerfil = null;
                UtilsActivity.getInstance().startActivity(this, RegisterUserActivity.class);
                break;
            default: break;
        }
    }

    private void esqueciSenha() {
        final EditText edEmail = new EditText(this);
        edEmail.setHint("E-mail");
        // The positive button checks the typed e-mail, and the dialog closes either way. A bad
        // address therefore shows a separate alert, and the user must reopen this dialog.
        new AlertDialog.Builder(this).setTitle("Esqueci minha senha").setView(edEmail)
                .setPositiveButton("Enviar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String email = edEmail.getText().toString();
                        if (ValidationsForms.isEmail(email)) {
                            loginViewController.esqueciSenha(email);
                        } else {
                            CustomAlert.getInstance().show(LoginActivity.this, getString(R.string.app_name), getString(R.string.error_invalid_email));
                        }
                    }
                })
                .setNegativeButton("Cancelar", null).create().show();
    }

    public LoginViewController getLoginViewController() {
        return loginViewController;
    }

    public EditText getEdLogin() {
        return edLogin;
    }

    public EditText getEdPassword() {
        return edPassword;
    }

    public Switch getLoginSwFingerPrint() {
        return loginSwFingerPrint;
    }
}
