/*
 * Callback that receives a chosen date and its start and end times as strings.
 */
package br.com.dornevan.parceiros.interfaces;

public interface CalendarioInterface {
    public void calendarioCallback(String data, String horaInicio, String horaFim);
}
