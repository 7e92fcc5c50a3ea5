/*
 * Builds and posts a notification on a single channel, creating that channel first on Android 8
 * and later.
 */
package br.com.dornevan.parceiros.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import br.com.dornevan.parceiros.R;

public class NotificationsApp {

    /**
     * Channel id used for every notification; the name users see for the channel is the app name.
     */
    private static final String CANAL = "mensagens";

    /**
     * Posts one notification under the given tag and id, so a later one with the same pair replaces
     * it. textoExpandido shows when the notification is expanded; ticker is read by accessibility.
     */
    public static void notification(Context context, String titulo, String texto, String textoExpandido, String ticker,
                                    int id, String tag, boolean fixa) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26. Creating a channel that already exists changes
            // nothing, so doing it on every post is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CANAL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // fixa sets the notification as ongoing, which keeps the user from swiping it away;
        // auto-cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL)
                .setSmallIcon(R.drawable.saldo)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textoExpandido))
                .setTicker(ticker)
                .setOngoing(fixa)
                .setAutoCancel(true);
        notificationManager.notify(tag, id, builder.build());
    }
}
