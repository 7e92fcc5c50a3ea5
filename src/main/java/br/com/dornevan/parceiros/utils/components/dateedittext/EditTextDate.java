/*
 * Compound view that inflates custom_edit_text into itself and pairs a CustomDateTextField with an
 * image meant to open the date picker. Every constructor leads to init, which finds both children
 * and passes the image to the field's setClickListener. The other methods pass text, errors and
 * the enabled state through to the inner field.
 */
package br.com.dornevan.parceiros.utils.components.dateedittext;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dornevan.parceiros.R;

public class EditTextDate extends FrameLayout {
    private ImageView datePicker;
    private CustomDateTextField edDate;
    private FragmentManager mFragmentManager;

    public EditTextDate(Context context) {
        super(context);
        init(null, 0, 0);
    }


    public EditTextDate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public EditTextDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EditTextDate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        inflate(getContext(), R.layout.custom_edit_text, this);

        datePicker = findViewById(R.id.datePicker);
        edDate = findViewById(R.id.edDate);
        // mFragmentManager is still null at this point, since no constructor sets it first; the
        // real manager reaches the field only through setFragmentManager.
        edDate.setFragmentManager(mFragmentManager);
        edDate.setClickListener(datePicker);

    }

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
        edDate.setFragmentManager(this.mFragmentManager);
    }


    /**
     * Changes the field and the picker image together, so when disabled the date can be neither
     * typed nor picked.
     */
    public void setEnable(boolean isEnable) {
        edDate.setEnabled(isEnable);
        datePicker.setEnabled(isEnable);
    }

    public String getText() {
        // Returns the text exactly as shown, without parsing or checking it as a date.
        return edDate.getText().toString();
    }
    public void setError(String error) {
        edDate.setError(error);
    }

    public void setText(String text){
        edDate.setText(text);
    }
}
