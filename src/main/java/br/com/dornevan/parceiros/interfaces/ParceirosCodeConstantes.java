/*
 * Boolean aliases for visibility flags: true means visible, false means gone.
 */
package br.com.dornevan.parceiros.interfaces;

public interface ParceirosCodeConstantes {
    boolean IS_VISIBLE = true;
    boolean IS_GONE = false;
}
