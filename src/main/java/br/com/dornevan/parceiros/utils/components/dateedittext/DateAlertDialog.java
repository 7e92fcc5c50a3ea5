/*
 * Dialog fragment that opens a date picker on today's date and sends the chosen date to the
 * listener given to registerCallback.
 */
package br.com.dornevan.parceiros.utils.components.dateedittext;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DateAlertDialog extends DialogFragment {
    /**
     * It has to be registered before the dialog is shown, because onCreateDialog reads it when the
     * dialog is built; it is not saved with the fragment, so a fragment the system recreates
     * starts with none.
     */
    DatePickerDialog.OnDateSetListener mCallback;

    public DatePickerDialog.OnDateSetListener getCallback() {
        return mCallback;
    }

    public void registerCallback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
    }

    /**
     * A date picker opened on today that reports the chosen date to the registered callback.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar hoje = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so it is
        // passed unchanged; for example, March gives 2.
        return new DatePickerDialog(getActivity(), mCallback, hoje.get(Calendar.YEAR),
                hoje.get(Calendar.MONTH), hoje.get(Calendar.DAY_OF_MONTH));
    }
}
