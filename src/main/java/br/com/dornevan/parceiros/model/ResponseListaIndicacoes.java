/*
 * Reply carrying the list of referred users, on top of the fields inherited from BaseResponseRest.
 */
package br.com.dornevan.parceiros.model;

import java.util.ArrayList;

public class ResponseListaIndicacoes extends BaseResponseRest {
    private ArrayList<UsuarioIndicado> indicados;

    public ArrayList<UsuarioIndicado> getIndicados() {
        return indicados;
    }

    public void setIndicados(ArrayList<UsuarioIndicado> indicados) {
        this.indicados = indicados;
    }
}
