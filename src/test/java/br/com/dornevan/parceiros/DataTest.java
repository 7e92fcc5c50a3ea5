/*
 * Robolectric test that clicking the date field's picker icon opens a DatePickerDialog and that
 * confirming it writes the chosen date into the field.
 */
package br.com.dornevan.parceiros;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import br.com.dornevan.parceiros.activity.LoginActivity;
import br.com.dornevan.parceiros.utils.components.dateedittext.EditTextDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void iconeAbreCalendarioEADataEscolhidaVaiParaOCampo() {
        // LoginActivity serves only as a host that supplies a window and a fragment manager.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditTextDate data = new EditTextDate(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(data);
        data.setFragmentManager(activity.getSupportFragmentManager());

        data.findViewById(R.id.datePicker).performClick();
        // Runs the posted main-thread work, such as the dialog fragment transaction, before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so index 11 must come back as 12 in the text.
        calendario.updateDate(2026, 11, 5);
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/12/2026", data.getText());
    }
}
