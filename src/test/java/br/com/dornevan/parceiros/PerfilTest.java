/*
 * Covers user registration, profile editing and acceptance of the terms. cadastro reaches
 * RegisterUserActivity the way a user would, through the login screen's register link. preencher
 * fills every text field with a value built from that field's resource id, so later checks can
 * rebuild the expected value. Each save goes to the test server, and a later login through entrar
 * reads back what was stored through LoginController.usuarioLogado.
 */
package br.com.dornevan.parceiros;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import br.com.dornevan.parceiros.activity.HomeActivity;
import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.activity.RegisterUserActivity;
import br.com.dornevan.parceiros.activity.TermoCompromissoActivity;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.service.ServiceConector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static br.com.dornevan.parceiros.ServidorTeste.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private RegisterUserActivity cadastro() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtCadastrar).performClick();
        // abrir asserts that the started intent targets RegisterUserActivity before building it.
        return abrir(RegisterUserActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private void preencher(RegisterUserActivity activity, String email) {
        int[] campos = {R.id.name, R.id.telefone, R.id.documento, R.id.banco, R.id.agencia, R.id.conta, R.id.tipoConta, R.id.favorecido};
        // Each value embeds the field's generated resource id, which keeps the fields distinct;
        // the test later rebuilds the favorecido value the same way.
        for (int campo : campos) ((EditText) activity.findViewById(campo)).setText("Daniel " + campo);
        activity.getEmail().setText(email);
        activity.getSenha().setText("daniel123");
        activity.getConfirmacaoSenha().setText("daniel123");
    }

    @Test
    public void cadastroRecusaFormularioInvalidoEEmailEmUso() {
        RegisterUserActivity activity = cadastro();
        // With the terms box unchecked, saving stops at this alert.
        activity.findViewById(R.id.btnSalvar).performClick();
        assertEquals("Você precisa concordar com os termos de uso e políticas de privacidade.", shadowOf(alerta()).getMessage());
        alerta().dismiss();

        activity.getCheckTermosDeUso().setChecked(true);
        activity.getEmail().setText("daniel@");
        activity.getSenha().setText("a");
        activity.getConfirmacaoSenha().setText("b");
        // Once the terms are accepted the fields are checked: the empty name, the incomplete email
        // and the mismatched passwords each set an error.
        activity.findViewById(R.id.btnSalvar).performClick();
        assertEquals(context.getString(R.string.error_field_required), activity.getName().getError().toString());
        assertEquals(context.getString(R.string.error_invalid_email), activity.getEmail().getError().toString());
        assertEquals(context.getString(R.string.error_senhas_incompativeis), activity.getConfirmacaoSenha().getError().toString());
        shadowOf(activity.getMainLooper()).idle();
        // The shown-dialogs list still counts the dismissed terms alert, so a size of one means
        // validation raised no new dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        preencher(activity, "ana@parceiros.example");
        activity.findViewById(R.id.btnSalvar).performClick();
        // An address the server already knows is refused with the server's message.
        assertEquals("E-mail já cadastrado.", esperarAlerta());
        alerta().dismiss();
        servidorFalha(500, () -> {
            activity.findViewById(R.id.btnSalvar).performClick();
            // A 500 answer shows the standard HTTP reason phrase as the alert.
            assertEquals("Internal Server Error", esperarAlerta());
        });
    }

    @Test
    public void cadastroSalvaEONovoUsuarioEntra() {
        RegisterUserActivity activity = cadastro();
        activity.findViewById(R.id.txtViewTermosDeUso).performClick();
        Intent termos = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, termos.getAction());
        // The terms link opens a VIEW intent for the URL held in ServiceConector, not an app
        // screen.
        assertEquals(ServiceConector.TERMOS_DE_USO_URL, termos.getDataString());

        activity.getCheckTermosDeUso().setChecked(true);
        preencher(activity, "daniel@parceiros.example");
        activity.findViewById(R.id.btnSalvar).performClick();
        // A successful save shows a view with a close button, and closing it finishes the
        // activity.
        esperar(() -> activity.findViewById(R.id.iv_close_view) != null);
        activity.findViewById(R.id.iv_close_view).performClick();
        assertTrue(activity.isFinishing());

        abrir(TermoCompromissoActivity.class, entrar("daniel@parceiros.example", "daniel123"));
        // The new account logs in and goes to the terms screen, and its stored favorecido equals
        // the value preencher built from R.id.favorecido.
        assertEquals("Daniel " + R.id.favorecido, LoginController.usuarioLogado.getFavorecido());
    }

    @Test
    public void perfilAbreComOsDadosESalvaOMesmoUsuario() {
        HomeActivity home = abrir(HomeActivity.class, entrar("ana@parceiros.example", "ana123"));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_perfil);
        // The profile tab starts RegisterUserActivity; taking its intent here means the next
        // intent read is the one from the header's edit icon.
        assertEquals(RegisterUserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imgEditarPerfil).performClick();
        RegisterUserActivity perfil = abrir(RegisterUserActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Ana Souza", perfil.getName().getText().toString());
        // The form is prefilled from the logged-in user, with the password also placed in the
        // confirmation field.
        assertEquals("ana123", perfil.getConfirmacaoSenha().getText().toString());

        // The terms box must be checked again even when editing.
        perfil.getCheckTermosDeUso().setChecked(true);
        perfil.getTelefone().setText("11900001111");
        perfil.findViewById(R.id.btnSalvar).performClick();
        esperar(() -> perfil.findViewById(R.id.iv_close_view) != null);
        entrar("ana@parceiros.example", "ana123");
        // Logging in again reloads the user from the server; the id is still 1 and the new phone
        // is there, so the save updated the record rather than creating one.
        assertEquals(Long.valueOf(1), LoginController.usuarioLogado.getId());
        assertEquals("11900001111", LoginController.usuarioLogado.getTelefone());
    }

    @Test
    public void termoSoSegueQuandoAceito() {
        TermoCompromissoActivity termo = abrir(TermoCompromissoActivity.class, entrar("carla@parceiros.example", "carla123"));
        // Without the terms checked, accepting shows an alert and starts nothing.
        termo.findViewById(R.id.btnAceitar).performClick();
        assertNotNull(alerta());
        alerta().dismiss();
        assertNull(shadowOf(termo).getNextStartedActivity());

        termo.getCheckTermosDeUso().setChecked(true);
        // A server error while accepting keeps the user on the terms screen.
        servidorFalha(500, () -> {
            termo.findViewById(R.id.btnAceitar).performClick();
            assertEquals("Internal Server Error", esperarAlerta());
        });
        assertNull(shadowOf(termo).getNextStartedActivity());
        termo.findViewById(R.id.btnAceitar).performClick();
        // With the server's normal answers back, accepting opens HomeActivity and finishes the
        // terms screen.
        esperar(() -> shadowOf(termo).peekNextStartedActivity() != null);
        abrir(HomeActivity.class, shadowOf(termo).getNextStartedActivity());
        assertTrue(termo.isFinishing());
        // The acceptance is stored, so logging in again goes straight to HomeActivity, which abrir
        // asserts.
        abrir(HomeActivity.class, entrar("carla@parceiros.example", "carla123"));
    }
}
