/*
 * Tests the background job that fetches messages and posts them as notifications, and how that job
 * gets scheduled. proximaExecucao reads the job pending under id 0 in the JobScheduler and returns
 * its service class, or null when none is pending, so a non-null answer means a run has been
 * scheduled. Notifications are read by tag and id from the shadowed NotificationManager.
 */
package br.com.dornevan.parceiros;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import br.com.dornevan.parceiros.activity.HomeActivity;
import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.activity.TermoCompromissoActivity;
import br.com.dornevan.parceiros.service.background.TestJobService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static br.com.dornevan.parceiros.ServidorTeste.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MensagensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notificacoes = shadowOf(context.getSystemService(NotificationManager.class));

    private String proximaExecucao() {
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(0);
        return job == null ? null : job.getService().getClassName();
    }

    @Test
    public void jobNotificaAsMensagensEAgendaAProxima() throws Exception {
        // Logging in as the user who still has to accept the terms saves the token that the job
        // uses.
        abrir(TermoCompromissoActivity.class, entrar("bruno@parceiros.example", "bruno123"));
        // the job runs later in a new process, with the token saved and no login screen
        Field tela = LoginActivity.class.getDeclaredField("instance");
        tela.setAccessible(true);
        // The field is static, so null is passed as the target object, and null is also the new
        // value.
        tela.set(null, null);
        TestJobService job = Robolectric.setupService(TestJobService.class);
        // The job works asynchronously, so the test waits until it reports finished before reading
        // the notifications.
        job.onStartJob(null);
        esperar(() -> shadowOf(job).getIsJobFinished());
        assertNotNull(notificacoes.getNotification("9", 9));
        assertEquals("Bem-vindo", shadowOf(notificacoes.getNotification("9", 9)).getContentTitle());
        assertEquals("Aceite os termos para começar.", shadowOf(notificacoes.getNotification("9", 9)).getContentText());
        // Exactly one notification shows that only this user's message was posted.
        assertEquals(1, notificacoes.size());
        assertEquals(TestJobService.class.getName(), proximaExecucao());
    }

    @Test
    public void semTokenNaoNotifica() {
        TestJobService job = Robolectric.setupService(TestJobService.class);
        job.onStartJob(null);
        // With no saved token the job finishes at once; the 300 ms wait still gives any late reply
        // time to post, none may appear, and the next run is scheduled all the same.
        assertTrue(shadowOf(job).getIsJobFinished());
        aguardar(300);
        assertEquals(0, notificacoes.size());
        assertEquals(TestJobService.class.getName(), proximaExecucao());
    }

    @Test
    public void bootAgendaOJob() {
        // The broadcast is limited to the app's package so only its receiver gets it, and idling
        // the main looper delivers it.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestJobService.class.getName(), proximaExecucao());
    }

    @Test
    public void abrirHomeBuscaAsMensagens() {
        abrir(HomeActivity.class, entrar("ana@parceiros.example", "ana123"));
        // Opening the home screen fetches messages as well, and this user gets two notifications.
        esperar(() -> notificacoes.size() == 2);
        assertEquals("Indicação contratada", shadowOf(notificacoes.getNotification("7", 7)).getContentTitle());
    }
}
