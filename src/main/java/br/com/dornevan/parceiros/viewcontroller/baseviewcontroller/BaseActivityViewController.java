/*
 * Base for controllers bound to an Activity; the constructor builds one progress dialog from that
 * activity, which progressBar and hiddenProgressBar then show or dismiss.
 */
package br.com.dornevan.parceiros.viewcontroller.baseviewcontroller;

import android.app.Activity;

import br.com.dornevan.parceiros.utils.components.progressdialog.ProgresDialogUtil;

public abstract class BaseActivityViewController<T extends Activity> {

    protected T activity;
    public ProgresDialogUtil mProgresDialogUtil;

    protected BaseActivityViewController(T activity) {

        this.activity = activity;
        mProgresDialogUtil = new ProgresDialogUtil(activity);
    }

    /**
     * True shows the dialog with title and message; false dismisses it.
     */
    public void progressBar(boolean isRuning, String title, String msg) {
        if (isRuning) {
            mProgresDialogUtil.show(title, msg);
        } else {
            mProgresDialogUtil.dismiss();
        }
    }

    public void hiddenProgressBar() {
        if (mProgresDialogUtil != null) {
            mProgresDialogUtil.dismiss();
        }
    }

}
