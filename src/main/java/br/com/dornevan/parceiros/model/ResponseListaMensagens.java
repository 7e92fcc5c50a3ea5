package br.com.dornevan.parceiros.model;

import java.util.ArrayList;

public class ResponseListaMensagens extends BaseResponseRest {

    private ArrayList<Mensagem> listaMensagens;

    public ArrayList<Mensagem> getListaMensagens() {
        return listaMensagens;
    }

    public void setListaMensagens(ArrayList<Mensagem> listaMensagens) {
        this.listaMensagens = listaMensagens;
    }
}
