/*
 * Drives the home screen of a logged-in user against the local HTTP server that ServidorTeste
 * starts. It checks the panel totals, the report view with its status filter, the colour and icon
 * of each referral row, and the logout prompt. Each test gets a fresh HomeActivity from the
 * @Before login, so the server's data decides every expected figure. The small helpers read a
 * TextView's text, read a row card's background colour, or switch the bottom navigation tab. Every
 * wait goes through esperar, which idles the main looper so that callbacks posted there run before
 * the assertions.
 */
package br.com.dornevan.parceiros;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dornevan.parceiros.activity.CadastrarIndicadoActivity;
import br.com.dornevan.parceiros.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static br.com.dornevan.parceiros.ServidorTeste.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set anew before each test; the helpers below look up views in it, so they work only after
     * entrarComoAna has run.
     */
    private HomeActivity home;

    @Before
    public void entrarComoAna() {
        // entrar logs in on its own LoginActivity and returns the intent that login started; abrir
        // asserts that the intent targets HomeActivity before building it, so a login that lands
        // elsewhere fails here.
        home = abrir(HomeActivity.class, entrar("ana@parceiros.example", "ana123"));
    }

    private String texto(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Reads the default colour of the CardView background inside one row, where a row is a child
     * view of the list as returned by esperarLista.
     */
    private int corDoCartao(View linha) {
        return ((CardView) linha.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Selecting by id fires the navigation listener the same way a tap would, so the screen swaps
     * its content without a click.
     */
    private void menu(int item) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    @Test
    public void painelMostraTotaisERecarregaAoPuxar() {
        // The totals fill in only after the server replies, so the test waits on the count before
        // reading the other fields.
        esperar(() -> texto(R.id.txtTotalIndicacoes).equals("4"));
        assertEquals("R$ 800.00", texto(R.id.txtTotalNegociacao));
        assertEquals("R$ 1200.00", texto(R.id.txtTotalNaoAceitam));
        View cabecalho = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ana Souza", ((TextView) cabecalho.findViewById(R.id.nomeLoginTxtView)).getText().toString());
        assertEquals("ana@parceiros.example", ((TextView) cabecalho.findViewById(R.id.descricaoLogin)).getText().toString());

        ((TextView) home.findViewById(R.id.txtTotalIndicacoes)).setText("");
        // The count was blanked just before, so seeing four again proves the pull sent a new
        // request rather than leaving the old text.
        puxar(home);
        esperar(() -> texto(R.id.txtTotalIndicacoes).equals("4"));
        // With every call answered 500, the refresh must still stop spinning; if the error path
        // left isRefreshing true, this wait would fail after ten seconds.
        servidorFalha(500, () -> {
            puxar(home);
            esperar(() -> !((SwipeRefreshLayout) home.findViewById(R.id.swipe_layout_eventos)).isRefreshing());
        });

        home.findViewById(R.id.fbHome).performClick();
        // The floating button opens the form for a new referral; a null id on the static
        // usuarioIndicado shows the form was not prefilled from an existing record.
        abrir(CadastrarIndicadoActivity.class, shadowOf(home).getNextStartedActivity());
        assertNull(CadastrarIndicadoActivity.usuarioIndicado.getId());
    }

    @Test
    public void relatorioMostraSomasEFiltraPorStatus() {
        menu(R.id.navigation_analitico);
        // Waiting on the grand total ensures the report reply has landed before the other figures
        // are compared.
        esperar(() -> texto(R.id.txtValorTotalIndicacoes).equals("R$ 3250.00"));
        assertEquals(home.getString(R.string.analitico_relatorio), home.getTitle().toString());
        assertEquals("4", texto(R.id.txtTotalIndicacoes));
        assertEquals("R$ 1500.00", texto(R.id.txtValorTotalNegociacao));
        assertEquals("R$ 2000.00", texto(R.id.txtValorTotalContratados));
        assertEquals("R$ -250.00", texto(R.id.txtValorTotalAceitam));
        // The negative amount is drawn in red while the positive one stays white, so the text
        // colour follows the sign of the value.
        assertEquals(Color.RED, ((TextView) home.findViewById(R.id.txtValorTotalAceitam)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.txtValorTotalContratados)).getCurrentTextColor());

        ((View) home.findViewById(R.id.txtTotalContratados).getParent()).performClick();
        // Clicking the block around the contracted total filters the list, leaving only the two
        // rows in that status, each with the purple card.
        assertEquals(2, esperarLista(home).size());
        for (View linha : esperarLista(home)) {
            assertEquals(home.getColor(R.color.roxo), corDoCartao(linha));
        }
        puxar(home);
        // A pull refresh drops the filter and brings all four rows back.
        esperar(() -> esperarLista(home).size() == 4);
    }

    @Test
    public void listaMostraCadaStatusComSuaCor() {
        menu(R.id.navigation_indicacoes);
        // Expected card colours and icons in row order; the order comes from the server's data, so
        // these arrays must change with it.
        int[] cores = {R.color.negociacao_color, R.color.aceitam_color, R.color.roxo, R.color.roxo};
        int[] icones = {R.drawable.saldo, R.drawable.mao_nao, R.drawable.mao_sim, R.drawable.mao_sim};
        java.util.List<View> linhas = esperarLista(home);
        assertEquals(4, linhas.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(home.getColor(cores[i]), corDoCartao(linhas.get(i)));
            // The drawable's shadow records the resource id it was created from, which identifies
            // the icon without comparing bitmaps.
            assertEquals(icones[i], shadowOf(((ImageView) linhas.get(i).findViewById(R.id.imagem_cliente)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Padaria Sol", ((TextView) linhas.get(0).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void sairPerguntaAntes() {
        // Back shows a confirmation instead of finishing, and answering no must leave the activity
        // running.
        home.onBackPressed();
        assertEquals("Deseja deslogar-se ?", shadowOf(alerta()).getMessage().toString());
        alerta().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar(() -> alerta() == null);
        assertFalse(home.isFinishing());
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The drawer's logout item raises the same prompt, and answering yes finishes the screen.
        assertEquals("Deseja deslogar-se ?", shadowOf(alerta()).getMessage().toString());
        alerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> home.isFinishing());
    }
}
