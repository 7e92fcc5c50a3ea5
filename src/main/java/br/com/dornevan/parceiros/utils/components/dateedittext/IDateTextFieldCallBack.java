package br.com.dornevan.parceiros.utils.components.dateedittext;

/**
 * Receives the chosen date as a string, not a date object.
 */
public interface IDateTextFieldCallBack {

    /**
     * A date was selected.
     *
     * @param data
     */
    void onDateSelected(String data);
}
