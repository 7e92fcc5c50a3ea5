/*
 * Lazily builds one shared Retrofit proxy over an OkHttp client with basic logging, in-memory
 * cookies, timeouts and an event listener that shows a progress dialog during each call. Every
 * getService call overwrites the static context and progress message, and the listener reads them
 * when a call starts. Callers should therefore fetch the service with the current screen's context
 * right before enqueueing. The client, the cookie store and the proxy are built once and reused
 * for the process lifetime.
 */
package br.com.dornevan.parceiros.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.progressdialog.ProgresDialogUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceConector {
    public static final String BASE_URL = "https://mock-api.example/";
    /**
     * Null until the first getService call, then reused by every later call.
     */
    private static MobileRestParceirosCodeService  service;
    public static final String BASE_URL_CODE = "http://crm.example/";
    public static final String SERVICE_IMAGEM_URL = BASE_URL +"mobile/public/visualizarArquivo?idArquivoAnexo=";
    public static final String SERVICE_FOTO_URL = BASE_URL+"mobile/public/foto?idPessoa=";
    public static final String TERMOS_DE_USO_URL = "http://www.company-site.example/";
    public static final String SERVICE_EVENTO_URL = BASE_URL+"mobile/public/evento?evx2=";
    /**
     * Static and last-writer-wins: a call started after another getService call shows its dialog
     * on that newer context.
     */
    private static Context context;
    private static String mensagemProgresso;



    /**
     * A null message makes the dialog fall back to "Processando".
     */
    public static MobileRestParceirosCodeService getService(Context _context) {
        return getService(_context, null);
    }

    public static MobileRestParceirosCodeService getService(Context _context, String _mensagemProgresso) {
        context = _context;
        mensagemProgresso = _mensagemProgresso;

        // Built only when no proxy exists yet, so the timeouts, listener and BASE_URL fixed here
        // apply to every later request.
        if (service == null) {
            HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
            httpLogging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // The default CookieManager keeps cookies in memory only and accepts them from the
            // original server, so session cookies persist across calls until the process ends.
            CookieHandler cookieHandler = new CookieManager();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(httpLogging)
                    .cookieJar(new JavaNetCookieJar(cookieHandler))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    // Shows a progress dialog while a request is running
                    .eventListener(new EventListener() {

                        // One listener instance serves every call of the client, so this single
                        // dialog reference is shared by all of them.
                        ProgresDialogUtil mProgresDialogUtil;
                        @Override
                        public void callStart(Call call) {
                            // With a null context the call still runs, but no alert or dialog
                            // appears.
                            if(context != null){
                                // The alert is informational only; the request proceeds and the
                                // failure arrives later through callFailed.
                                if (!isNetworkAvailable()) {
                                    CustomAlert.getInstance().show(context,context.getString(R.string.app_name),"Verifique sua conexão com a internet.");
                                }
                                // A dialog is bound to the context it was created with, so a new
                                // one is made whenever the stored context differs.
                                if (mProgresDialogUtil == null || mProgresDialogUtil.getmContext() != context) {
                                    mProgresDialogUtil = new ProgresDialogUtil(context);
                                }
                                mProgresDialogUtil.show(context.getString(R.string.app_name), mensagemProgresso == null ? "Processando" : mensagemProgresso);
                            }
                            super.callStart(call);
                        }

                        @Override
                        public void callEnd(Call call) {
                            // OkHttp ends each call with either callEnd or callFailed, so
                            // dismissing in both keeps the dialog from staying open.
                            fecharProgress();
                            super.callEnd(call);
                        }
                        @Override
                        public void callFailed(Call call, IOException ioe) {
                            fecharProgress();
                        }

                        @Override
                        public void requestBodyEnd(Call call, long byteCount) {
                            super.requestBodyEnd(call, byteCount);

                        }

                        private void fecharProgress() {
                            if (mProgresDialogUtil != null) {
                                mProgresDialogUtil.dismiss();
                            }
                        }

                        @Override
                        public void requestHeadersEnd(Call call, Request request) {
                            super.requestHeadersEnd(call, request);
                        }
                    })
                    .build();

            // The pattern carries no zone, so Gson reads and writes dates in the device's default
            // time zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            // BASE_URL ends with "/", as Retrofit requires, so the interface's relative paths are
            // appended directly after it.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).build();
            service = retrofit.create(MobileRestParceirosCodeService.class);

        }
        return service;
    }

    /**
     * Uses the LoginActivity instance, not the stored context, to reach the connectivity service,
     * and returns true only for an active, connected network.
     */
    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) LoginActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
