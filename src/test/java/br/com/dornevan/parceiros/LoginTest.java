/*
 * Covers the login screen: empty fields, wrong credentials, where a successful login leads,
 * fingerprint login from a saved pair, password recovery and the link to registration. Each test
 * builds its own LoginActivity through abrir, while entrar from ServidorTeste runs a full login on
 * a separate instance. The expected messages and destinations come from the test server's data.
 * Preferences written by one login stay for the rest of the test, so one screen's stored values
 * can feed the next.
 */
package br.com.dornevan.parceiros;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import br.com.dornevan.parceiros.activity.HomeActivity;
import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.activity.RegisterUserActivity;
import br.com.dornevan.parceiros.activity.TermoCompromissoActivity;
import br.com.dornevan.parceiros.model.Usuario;
import br.com.dornevan.parceiros.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import static br.com.dornevan.parceiros.ServidorTeste.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Application context, used to read string resources and the preferences the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Hides the static abrir from ServidorTeste; this version takes no intent and builds the login
     * screen directly.
     */
    private LoginActivity abrir() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void camposVaziosOuSenhaErradaNaoEntram() {
        LoginActivity activity = abrir();
        activity.findViewById(R.id.btnLogin).performClick();
        // Idling lets any posted work run, so the empty dialog list means no dialog was raised
        // rather than one arriving late.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(context.getString(R.string.error_empty), activity.getEdLogin().getError().toString());
        assertEquals(context.getString(R.string.error_empty), activity.getEdPassword().getError().toString());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        activity.getEdLogin().setText("ana@parceiros.example");
        activity.getEdPassword().setText("errada");
        activity.findViewById(R.id.btnLogin).performClick();
        // The wrong password reaches the server and comes back as an alert, and no next screen is
        // started.
        assertEquals("Login ou senha inválidos.", esperarAlerta());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void entradaLevaParaHomeOuTermoEGuardaOLogin() {
        // A user who has already accepted the terms goes to HomeActivity and the last token is
        // stored; the second user lands on TermoCompromissoActivity instead.
        assertEquals(HomeActivity.class.getName(), entrar("ana@parceiros.example", "ana123").getComponent().getClassName());
        assertNotNull(SharedPreferenceUtil.getStringPreference(context, SharedPreferenceUtil.USUARIO_ULTIMO_TOKEN));
        assertEquals(TermoCompromissoActivity.class.getName(), entrar("bruno@parceiros.example", "bruno123").getComponent().getClassName());
        // A fresh login screen prefills the field with the last login used.
        assertEquals("bruno@parceiros.example", abrir().getEdLogin().getText().toString());
    }

    @Test
    public void digitalEntraComOParSalvo() {
        LoginActivity primeira = abrir();
        // The fingerprint switch is turned on before logging in, and after the login the password
        // is found stored in preferences.
        primeira.getLoginSwFingerPrint().setChecked(true);
        primeira.getEdLogin().setText("ana@parceiros.example");
        primeira.getEdPassword().setText("ana123");
        primeira.findViewById(R.id.btnLogin).performClick();
        esperar(() -> shadowOf(primeira).getNextStartedActivity() != null);
        assertEquals("ana123", SharedPreferenceUtil.getStringPreference(context, SharedPreferenceUtil.USUARIO_SENHA));

        // The shadow reports fingerprint hardware and one enrolled fingerprint, so the next login
        // screen can offer fingerprint authentication.
        ShadowFingerprintManager digital = Shadow.extract(context.getSystemService(FingerprintManager.class));
        digital.setIsHardwareDetected(true);
        digital.setDefaultFingerprints(1);
        LoginActivity activity = abrir();
        // A failed scan must start nothing, while a successful one logs in with the saved pair and
        // opens HomeActivity.
        digital.authenticationFails();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        digital.authenticationSucceeds();
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the forgot-password dialog, types the address into its EditText view and confirms. It
     * then returns the message of the alert that follows and dismisses that alert, so the next
     * call starts with no alert open.
     */
    private String esqueciSenha(LoginActivity activity, String email) {
        activity.findViewById(R.id.txtEsqueciSenha).performClick();
        AlertDialog dialogo = alerta();
        ((EditText) shadowOf(dialogo).getView()).setText(email);
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String mensagem = esperarAlerta();
        alerta().dismiss();
        return mensagem;
    }

    @Test
    public void esqueciSenhaRecusaEmailInvalidoEMostraResposta() {
        LoginActivity activity = abrir();
        // The incomplete address is rejected with the app's own resource string, while the other
        // two messages are the server's replies.
        assertEquals(context.getString(R.string.error_invalid_email), esqueciSenha(activity, "ana@"));
        assertEquals("E-mail não cadastrado.", esqueciSenha(activity, "ninguem@parceiros.example"));
        assertEquals("Enviamos a sua senha para o e-mail informado.", esqueciSenha(activity, "ana@parceiros.example"));
    }

    @Test
    public void cadastroAbreFormularioVazio() {
        // A non-null profile is set first, so the null afterwards proves the registration link
        // clears it and the form opens empty instead of in edit mode.
        RegisterUserActivity.usuarioEditarPerfil = new Usuario();
        LoginActivity activity = abrir();
        activity.findViewById(R.id.txtCadastrar).performClick();
        assertEquals(RegisterUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(RegisterUserActivity.usuarioEditarPerfil);
    }
}
