/*
 * One message entry with an int id, a title and its content, exposed through getters only.
 */
package br.com.dornevan.parceiros.model;

public class Mensagem {

    private int id;
    private String titulo;
    private String conteudo;

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getConteudo() {
        return conteudo;
    }
}
