/*
 * Data of one referred client with getters for every field. status is the only field with a
 * setter, so it can change after loading.
 */
package br.com.dornevan.parceiros.model;

/**
 * A referred client. status: 1 em negociação, 2 não aceitam, 3 contratados.
 */
public class UsuarioIndicado {

    private Long id;
    private String nome;
    private String ramo;
    private String email;
    private String telefone;
    /**
     * An Integer, so it can be null when the value is missing.
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getRamo() {
        return ramo;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefone() {
        return telefone;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
