/*
 * Exercises creating, editing and deleting referrals from the home screen, and how the app reacts
 * when the server errors or drops the connection. Each test logs in fresh, switches to the
 * referrals tab with lista, and finds rows by their title text through linha. salvar clicks save
 * on the referral form, expects the server's confirmation alert, presses its positive button and
 * waits for the form to finish. Failures are injected with servidorFalha, which swaps the HTTP
 * handler only while the steps in its lambda run.
 */
package br.com.dornevan.parceiros;

import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import br.com.dornevan.parceiros.activity.CadastrarIndicadoActivity;
import br.com.dornevan.parceiros.activity.HomeActivity;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static br.com.dornevan.parceiros.ServidorTeste.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndicacaoTest {

    private HomeActivity home;

    @Before
    public void entrar() {
        // This method's own name hides the static import of entrar, so the login helper is called
        // through its class.
        home = abrir(HomeActivity.class, ServidorTeste.entrar("ana@parceiros.example", "ana123"));
    }

    private void lista() {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_indicacoes);
    }

    /**
     * Returns the first laid-out row whose title matches, or null when none does; because it calls
     * esperarLista each time, every lookup also waits the extra 300 ms for the list's second load.
     */
    private View linha(String nome) {
        for (View linha : esperarLista(home)) {
            if (((TextView) linha.findViewById(R.id.txt_title)).getText().toString().equals(nome)) return linha;
        }
        return null;
    }

    /**
     * The form is expected to finish only after the alert's positive button is pressed, so the
     * wait on isFinishing comes after that click.
     */
    private void salvar(CadastrarIndicadoActivity form, String mensagem) {
        form.findViewById(R.id.buttonSalvarIndicado).performClick();
        assertEquals(mensagem, esperarAlerta());
        alerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> form.isFinishing());
    }

    @Test
    public void formularioValidaCadastraEEdita() {
        home.findViewById(R.id.fbHome).performClick();
        CadastrarIndicadoActivity form = abrir(CadastrarIndicadoActivity.class, shadowOf(home).getNextStartedActivity());
        // An incomplete address plus an empty name and phone must set three field errors, and the
        // absence of any alert shows the form stopped before calling the server.
        form.getEmail().setText("padaria@");
        form.findViewById(R.id.buttonSalvarIndicado).performClick();
        assertEquals(home.getString(R.string.error_field_required), form.getName().getError().toString());
        assertEquals(home.getString(R.string.error_invalid_email), form.getEmail().getError().toString());
        assertEquals(home.getString(R.string.error_field_required), form.getTelefone().getError().toString());
        assertNull(alerta());

        form.getName().setText("Sorveteria Polo");
        form.getRamoatividade().setText("Alimentação");
        form.getEmail().setText("polo@sorveteria.example");
        form.getTelefone().setText("1177778888");
        // Create and update answer with different messages, which shows which request the form
        // sent.
        salvar(form, "Indicação cadastrada com sucesso.");
        lista();
        esperar(() -> linha("Sorveteria Polo") != null);

        // The row's edit action opens the same form prefilled; the email check shows that the
        // existing record was loaded.
        linha("Loja Casa Nova").findViewById(R.id.editar).performClick();
        CadastrarIndicadoActivity edicao = abrir(CadastrarIndicadoActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("vendas@casanova.example", edicao.getEmail().getText().toString());
        edicao.getName().setText("Loja Casa Velha");
        salvar(edicao, "Indicação atualizada com sucesso.");
        // A pull refresh reloads from the server, so finding the new name and not the old one
        // shows the update replaced the record instead of adding one.
        puxar(home);
        esperar(() -> linha("Loja Casa Velha") != null);
        assertNull(linha("Loja Casa Nova"));
    }

    @Test
    public void excluirRemoveALinhaEOServidorNaoALista() {
        lista();
        int antes = esperarLista(home).size();
        View linha = linha("Padaria Sol");
        ((SwipeRevealLayout) linha.findViewById(R.id.swipe_layout)).open(false);
        // The delete button sits under the row's swipe layer, which is opened without animation
        // before the click.
        linha.findViewById(R.id.excluir).performClick();
        assertEquals("Indicação excluída.", esperarAlerta());
        // The row leaves the adapter at once, one fewer than before.
        assertEquals(antes - 1, esperarLista(home).size());
        // Advancing the looper one second lets the swipe close; a zero translation on the card
        // means it slid back into place.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, linha.findViewById(R.id.card_view).getTranslationX(), 0f);
        puxar(home);
        // After a pull the server must not list the row either, which proves the delete reached
        // it.
        esperar(() -> esperarLista(home).size() == antes - 1 && linha("Padaria Sol") == null);
    }

    @Test
    public void falhaDoServidorAvisaEParaOGiro() {
        lista();
        SwipeRefreshLayout giro = home.findViewById(R.id.swipe_layout_eventos);
        View linha = linha("Oficina Roda Viva");
        linha.findViewById(R.id.editar).performClick();
        CadastrarIndicadoActivity form = abrir(CadastrarIndicadoActivity.class, shadowOf(home).getNextStartedActivity());
        // With the server answering 500 and no body, both delete and save show the standard HTTP
        // reason phrase as the alert message.
        servidorFalha(500, () -> {
            puxar(home);
            // The spinner must stop even though the refresh failed.
            esperar(() -> !giro.isRefreshing());
            linha.findViewById(R.id.excluir).performClick();
            assertEquals("Internal Server Error", esperarAlerta());
            alerta().dismiss();
            form.findViewById(R.id.buttonSalvarIndicado).performClick();
            assertEquals("Internal Server Error", esperarAlerta());
            alerta().dismiss();
        });
        // Status 0 makes the server drop each connection, so the app hits a network error instead
        // of an HTTP status; only the presence of an alert is checked.
        servidorFalha(0, () -> {
            puxar(home);
            assertNotNull(esperarAlerta());
            assertFalse(giro.isRefreshing());
            alerta().dismiss();
            form.findViewById(R.id.buttonSalvarIndicado).performClick();
            assertNotNull(esperarAlerta());
        });
        // Neither failed save closes the form, and the failed delete leaves the row in place.
        assertFalse(form.isFinishing());
        assertNotNull(linha("Oficina Roda Viva"));
    }
}
