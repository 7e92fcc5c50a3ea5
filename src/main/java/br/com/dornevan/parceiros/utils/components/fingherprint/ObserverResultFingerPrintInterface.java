/*
 * Single-method callback that receives one boolean flag, redirectPageHome.
 */
package br.com.dornevan.parceiros.utils.components.fingherprint;

public interface ObserverResultFingerPrintInterface {

    void showResultFingerPrint(boolean redirectPageHome);
}
