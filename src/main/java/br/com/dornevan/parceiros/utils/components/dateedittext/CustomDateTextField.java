/*
 * Both setFragmentManager and setClickListener must be called before use. The first supplies the
 * manager the dialog is shown with; the second wires the view that opens it. The picker's callback
 * formats the chosen date and passes it to onDateSelected, which replaces the field's text.
 */
package br.com.dornevan.parceiros.utils.components.dateedittext;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;

/**
 * Date field: the view given to setClickListener opens DateAlertDialog, and the chosen date is
 * written into the field as dd/MM/yyyy.
 */
public class CustomDateTextField extends EditText implements IDateTextFieldCallBack {

    /**
     * Null until setFragmentManager is called; each click shows the dialog through it.
     */
    private FragmentManager mFragmentManager;

    public CustomDateTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog for every click, with its callback registered before show.
                DateAlertDialog dateAlertDialog = new DateAlertDialog();
                dateAlertDialog.registerCallback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int ano, int mes, int dia) {
                        // DatePicker months start at 0, hence mes + 1. %02d pads, so day 7 with
                        // month index 0 gives 07/01, and Locale.US keeps Western digits whatever
                        // the device language.
                        onDateSelected(String.format(Locale.US, "%02d/%02d/%04d", dia, mes + 1, ano));
                    }
                });
                dateAlertDialog.show(mFragmentManager, "DateAlertDialog");
            }
        });
    }

    @Override
    public void onDateSelected(String data) {
        setText(data);
    }
}
