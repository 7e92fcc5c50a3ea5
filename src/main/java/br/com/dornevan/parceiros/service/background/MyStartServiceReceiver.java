/*
 * Reacts to any broadcast it is registered for by asking Util.scheduleJob to queue the background
 * job, without reading anything from the intent.
 */
package br.com.dornevan.parceiros.service.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import br.com.dornevan.parceiros.utils.Util;

public class MyStartServiceReceiver extends BroadcastReceiver {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJob(context);
    }
}
