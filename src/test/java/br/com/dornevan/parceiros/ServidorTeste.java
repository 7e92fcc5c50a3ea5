/*
 * Shared helpers for the Robolectric tests. A static initializer starts ServidorParceiros once per
 * JVM and gives the app its address through the parceiros.baseUrl system property, unless that
 * property is already set, in which case servidor stays null. The other helpers keep test code
 * synchronous by idling the main looper until a condition holds. They also find the open alert,
 * open the activities the app started, pull to refresh, lay out the referral list and log in.
 * servidorFalha replaces the server's HTTP handler for the duration of some steps.
 */
package br.com.dornevan.parceiros;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.dornevan.parceiros.activity.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorParceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once per test JVM, points the app at it, and waits for its replies.
 */
public class ServidorTeste {

    /**
     * Kept so that servidorFalha can reach its HttpServer.
     */
    private static ServidorParceiros servidor;

    static {
        // On the phone Retrofit hands its callbacks to the main looper; it does so only on Android's VM
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("parceiros.baseUrl") == null) {
            try {
                // The server is created with port 0, and the URL uses whatever port getPorta
                // reports.
                servidor = new ServidorParceiros(0);
                System.setProperty("parceiros.baseUrl", "http://localhost:" + servidor.getPorta() + "/");
            } catch (IOException e) {
                // A failure here breaks class initialization, so every test that uses these
                // helpers fails.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the steps while the server answers every call with this status and no body, or, with
     * status 0, drops each connection unanswered. The server's own answers come back after.
     */
    public static void servidorFalha(int status, Runnable passos) {
        try {
            // The HttpServer sits in a private field named server and is read by reflection.
            Field campo = ServidorParceiros.class.getDeclaredField("server");
            campo.setAccessible(true);
            HttpServer http = (HttpServer) campo.get(servidor);
            // The root context is removed first because HttpServer will not register a second
            // context on the same path.
            http.removeContext("/");
            http.createContext("/", troca -> {
                // Throwing from the handler makes the JDK server close the exchange without a
                // response, so the app sees a dropped connection.
                if (status == 0) throw new IOException("sem resposta");
                // A length of -1 sends the status with no body.
                troca.sendResponseHeaders(status, -1);
                troca.close();
            });
            // The finally block puts the server itself back as the root handler even when an
            // assertion inside the steps fails, so later steps and tests get normal answers.
            try {
                passos.run();
            } finally {
                http.removeContext("/");
                http.createContext("/", servidor);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    public static void esperar(BooleanSupplier condicao) {
        // The deadline is checked only after the condition, so a condition that is already true
        // returns after a single idle.
        long fim = System.currentTimeMillis() + 10000;
        while (true) {
            // Callbacks are posted to the main looper, which Robolectric does not run on its own,
            // so each round idles it before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return;
            if (System.currentTimeMillis() > fim) fail("sem resposta do servidor");
            try {
                // The short sleep gives the server's threads time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles the main looper for the given time, letting any reply land. */
    public static void aguardar(long milissegundos) {
        long fim = System.currentTimeMillis() + milissegundos;
        // Built on esperar so the looper keeps running while time passes; 300 ms means roughly
        // fifteen rounds of 20 ms sleeps.
        esperar(() -> System.currentTimeMillis() > fim);
    }

    /** The last alert shown and still open, progress dialogs aside; null when none. */
    public static AlertDialog alerta() {
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        // Scanning from the end returns the most recent alert still showing; ProgressDialog is a
        // subclass of AlertDialog, so it has to be excluded explicitly.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            Dialog dialogo = dialogos.get(i);
            if (dialogo instanceof AlertDialog && !(dialogo instanceof ProgressDialog) && dialogo.isShowing()) return (AlertDialog) dialogo;
        }
        return null;
    }

    /** Waits for an alert and gives its message. */
    public static String esperarAlerta() {
        esperar(() -> alerta() != null);
        return shadowOf(alerta()).getMessage().toString();
    }

    /** Opens the screen that an intent of the app names, checking that it is the one expected. */
    public static <T extends Activity> T abrir(Class<T> tela, Intent intent) {
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    /** Pulls the swipe_layout_eventos of the screen, as a finger would. */
    public static void puxar(Activity activity) {
        try {
            Field ouvinte = SwipeRefreshLayout.class.getDeclaredField("mListener");
            // The spinner is switched on first, as the gesture would do, and the listener in the
            // private field mListener is then called directly, so tests can wait for the app's own
            // work to switch it off.
            ouvinte.setAccessible(true);
            ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout_eventos)).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) ouvinte.get(activity.findViewById(R.id.swipe_layout_eventos))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the referral list and gives its rows, laid out. */
    public static List<View> esperarLista(Activity activity) {
        // Waits until the list view exists and has an adapter.
        esperar(() -> {
            RecyclerView lista = activity.findViewById(R.id.rv_lista_indicados);
            return lista != null && lista.getAdapter() != null;
        });
        // the list screen loads twice when it opens: let the second reply land too
        aguardar(300);
        RecyclerView lista = activity.findViewById(R.id.rv_lista_indicados);
        // RecyclerView creates child rows only during layout, so it is measured and laid out at
        // 1080 by 4000 pixels; rows that fall below that height are not returned.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        List<View> linhas = new ArrayList<>();
        // Children come in display order, which the tests rely on when they compare row by row.
        for (int i = 0; i < lista.getChildCount(); i++) linhas.add(lista.getChildAt(i));
        return linhas;
    }

    /** Logs in from a new LoginActivity and gives the screen it opens. */
    public static Intent entrar(String login, String senha) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getEdLogin().setText(login);
        activity.getEdPassword().setText(senha);
        activity.findViewById(R.id.btnLogin).performClick();
        // peek leaves the intent in place, so the get that follows returns it and removes it from
        // the started list.
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
