/*
 * Shows and closes one reusable ProgressDialog, posting every change to the main thread so callers
 * on worker threads can use it.
 */
package br.com.dornevan.parceiros.utils.components.progressdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A progress dialog that can be shown and closed from any thread. With no context it shows nothing.
 */
public class ProgresDialogUtil {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread in the order posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ProgresDialogUtil(Context context) {
        this.mContext = context;
    }

    public void show(final String title, final String message) {
        if (mContext == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // One dialog per helper: later show calls update the title and message of the same
                // dialog.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                }
                mProgressDialog.setTitle(title);
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            }
        });
    }

    public void dismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dismiss posted after a show runs after it, so a quick show then dismiss still
                // closes the dialog; with nothing showing, it does nothing.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    public Context getmContext() {
        return mContext;
    }
}
