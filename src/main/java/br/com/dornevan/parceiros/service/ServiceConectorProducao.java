/*
 * Builds, once per process, the shared Retrofit proxy that the app uses against the configurable
 * partner API, with the same logging, cookie, timeout and progress-dialog setup as the other
 * connector. Each getService call stores the caller's context and message in static fields, which
 * the OkHttp event listener reads when a request starts. It then returns the cached proxy,
 * creating it on first use. The connectivity check is guarded so that it also works when no
 * LoginActivity instance exists.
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

public abstract class ServiceConectorProducao {
    /**
     * Read once at class initialization from the "parceiros.baseUrl" system property, with the
     * default used when the property is unset. Retrofit rejects a base URL that does not end in
     * "/", so an overriding value needs the trailing slash. Changing the property after the proxy
     * is built has no effect.
     */
    public static final String BASE_URL = System.getProperty("parceiros.baseUrl", "http://partners-api.example/mobile/");
    /**
     * Shared across the app; only the first getService call creates it.
     */
    private static MobileRestParceirosCodeService service;
    private static Context context;
    private static String mensagemProgresso;



    public static MobileRestParceirosCodeService getService(Context _context) {
        return getService(_context, null);
    }

    public static MobileRestParceirosCodeService getService(Context _context, String _mensagemProgresso) {
        // These two statics are overwritten on every call, even when the proxy already exists, so
        // the next call to start uses this context and message.
        context = _context;
        mensagemProgresso = _mensagemProgresso;

        // Lazy creation: settings below apply to all requests made through this connector.
        if (service == null) {
            HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
            httpLogging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            CookieHandler cookieHandler = new CookieManager();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(httpLogging)
                    .cookieJar(new JavaNetCookieJar(cookieHandler))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    // Shows a progress dialog while a request is running
                    .eventListener(new EventListener() {
                        // Held by the single listener instance shared by every call, so concurrent
                        // calls reuse and dismiss the same dialog.
                        ProgresDialogUtil mProgresDialogUtil;
                        @Override
                        public void callStart(Call call) {
                            if (context != null) {
                                // Only warns; the call is not cancelled, and a real network
                                // failure still ends in callFailed.
                                if (!isNetworkAvailable()) {
                                    CustomAlert.getInstance().show(context,context.getString(R.string.app_name),"Verifique sua conexão com a internet.");
                                }
                                // Recreated when the stored context changes, because a dialog
                                // cannot be shown on a different context than it was built with.
                                if (mProgresDialogUtil == null || mProgresDialogUtil.getmContext() != context) {
                                    mProgresDialogUtil = new ProgresDialogUtil(context);
                                }
                                // Shows the dialog only when the app name resolves, with
                                // "Processando" used when no message was passed.
                                if(context != null &&   context.getString(R.string.app_name) != null){
                                    mProgresDialogUtil.show(context.getString(R.string.app_name), mensagemProgresso == null ? "Processando" : mensagemProgresso);
                                }
                            }
                            super.callStart(call);
                        }

                        @Override
                        public void callEnd(Call call) {
                            // Dismisses on normal completion; callFailed covers the error path.
                            fecharProgress();
                            super.callEnd(call);
                        }
                        @Override
                        public void callFailed(Call call, IOException ioe) {
                            // Without this, a timeout or connection error would leave the dialog
                            // on screen.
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

            // Dates in responses must match this zone-less pattern and are parsed in the device's
            // default time zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            // Interface paths resolve relative to BASE_URL, so with the default "login.php" lands
            // under ".../mobile/".
            Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).build();
            service = retrofit.create(MobileRestParceirosCodeService.class);

        }
        return service;
    }

    private static boolean isNetworkAvailable() {
        // When no LoginActivity instance exists the method reports no network, so callStart shows
        // the connectivity alert even if the device is online.
        if (LoginActivity.getInstance() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) LoginActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        return false;
    }


}
