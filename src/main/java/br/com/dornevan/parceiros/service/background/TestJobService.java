/*
 * Runs as a scheduled job that fetches pending messages for the last stored user token and shows
 * each message as a notification. onStartJob keeps its parameters in a field and starts
 * buscarMensagens with the service itself as the context. It returns true, so the run stays open
 * until terminar calls jobFinished from the reply path, the failure path or the missing-token
 * path. When buscarMensagens is called with a Context that is not this service, terminar does
 * nothing, because only the job service has parameters to finish.
 */
package br.com.dornevan.parceiros.service.background;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import br.com.dornevan.parceiros.model.Mensagem;
import br.com.dornevan.parceiros.model.ResponseListaMensagens;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.NotificationsApp;
import br.com.dornevan.parceiros.utils.SharedPreferenceUtil;
import br.com.dornevan.parceiros.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TestJobService extends JobService {
    private static final String TAG = "SyncService";
    /**
     * Kept from onStartJob so that terminar, which runs later inside a network callback, can pass
     * the same parameters to jobFinished.
     */
    private JobParameters params;

    @Override
    public boolean onStartJob(JobParameters params) {
        this.params = params;
        buscarMensagens(this);
        // Util.scheduleJob runs again on every run, so the next run is queued from inside the job
        // itself. The fetch above is asynchronous: it ends this run when its reply comes.
        Util.scheduleJob(getApplicationContext());
        return true;
    }

    /** Ends the job's run when the fetch was started by the job. */
    private static void terminar(Context context) {
        if (context instanceof TestJobService) ((TestJobService) context).jobFinished(((TestJobService) context).params, false);
    }

    public static void buscarMensagens(final Context context){
        String ultimoToken = SharedPreferenceUtil.getStringPreference(context,SharedPreferenceUtil.USUARIO_ULTIMO_TOKEN);
        // When no token is stored, no request is made, but the job run is still ended.
        if(ultimoToken != null){
            // Retrofit's enqueue sends the request off the calling thread and later calls
            // onResponse or onFailure, and both of them end the job.
            ServiceConectorProducao.getService(null).listaMensagens(ultimoToken).enqueue(new Callback<ResponseListaMensagens>() {
                @Override
                public void onResponse(Call<ResponseListaMensagens> call, Response<ResponseListaMensagens> response) {
                    // Notifications appear only when there is a body, its error flag is false and
                    // its list is non-null; a reply without a body or with the error flag set
                    // shows nothing, but the job still ends.
                    if(response.body() != null && !response.body().getErro() && response.body().getListaMensagens() != null){
                        ArrayList<Mensagem> lista = response.body().getListaMensagens();
                        for(Mensagem msg : lista) {
                            // The message id is passed both as a number and as text, and the
                            // content fills all three text arguments after the title.
                            NotificationsApp.notification(context, msg.getTitulo(), msg.getConteudo(), msg.getConteudo(), msg.getConteudo(), msg.getId(), (msg.getId() + ""), false);
                        }
                    }
                    terminar(context);
                }

                @Override
                public void onFailure(Call<ResponseListaMensagens> call, Throwable t) {
                    t.printStackTrace();
                    terminar(context);
                }
            });
        } else {
            terminar(context);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped before jobFinished
        // is called.
        return true;
    }
}
