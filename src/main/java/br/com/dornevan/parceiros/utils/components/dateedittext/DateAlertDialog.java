package br.com.dornevan.parceiros.utils.components.dateedittext;

import android.app.DatePickerDialog;
import android.support.v4.app.DialogFragment;

public class DateAlertDialog extends DialogFragment {
    /**
     * Stays null until registerCallback is called, so getCallback can return null.
     */
    DatePickerDialog.OnDateSetListener mCallback;

    public DatePickerDialog.OnDateSetListener getCallback() {
        return mCallback;
    }

    public void registerCallback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
    }
}
