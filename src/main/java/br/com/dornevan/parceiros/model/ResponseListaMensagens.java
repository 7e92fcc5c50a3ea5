/*
 * Server reply that adds a list of Mensagem to the common erro and mensagem fields.
 */
package br.com.dornevan.parceiros.model;

import java.util.ArrayList;

public class ResponseListaMensagens extends BaseResponseRest {

    private ArrayList<Mensagem> listaMensagens;

    public ArrayList<Mensagem> getListaMensagens() {
        return listaMensagens;
    }
}
