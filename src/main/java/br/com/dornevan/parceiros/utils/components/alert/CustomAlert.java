/*
 * Shows AlertDialogs through one stateless shared instance, in four forms. These are a title and
 * message with a plain OK, a message that only OK can close, and two typed alerts whose title
 * comes from TipoAlertaEnum.
 */
package br.com.dornevan.parceiros.utils.components.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomAlert {

    private static final CustomAlert ourInstance = new CustomAlert();

    public static CustomAlert getInstance() {
        return ourInstance;
    }

    public void show(Context context, String title, String message) {
        // OK has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create().show();
    }

    public void show(Context context, String message, DialogInterface.OnClickListener ok) {
        // setCancelable(false) blocks back presses and taps outside, so OK is the only way to
        // close it.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", ok).create().show();
    }

    public void showService(Context context, TipoAlertaEnum tipo, String message, String positive, String negative,
                            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // A null listener on either button just closes the dialog.
        new AlertDialog.Builder(context).setTitle(tipo.getRepresentative()).setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener).create().show();
    }

    public void showService(Context context, TipoAlertaEnum tipo, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context).setTitle(tipo.getRepresentative()).setMessage(message)
                .setPositiveButton("OK", ok).create().show();
    }
}
