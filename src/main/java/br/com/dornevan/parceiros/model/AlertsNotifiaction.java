/*
 * Holds a title, a description and an int status; it has setters only, so no shown code reads them
 * back.
 */
package br.com.dornevan.parceiros.model;

public class AlertsNotifiaction {

    private String title;
    private String descricao;
    private int status;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
