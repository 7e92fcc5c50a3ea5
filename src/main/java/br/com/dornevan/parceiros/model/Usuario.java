/*
 * User record shared by the login, sign-up, profile and terms screens: personal and bank data, the
 * password and the terms flag.
 */
package br.com.dornevan.parceiros.model;

public class Usuario {

    /**
     * A Long, so it can be null; the profile form sends it with a save, and a new account sends
     * null instead.
     */
    private Long id;
    private String nome;
    private String email;
    /**
     * The profile form copies this value into both password fields.
     */
    private String senha;
    /**
     * A Boolean, so an unset value is null rather than false; the terms screen sets it to true
     * after the server accepts.
     */
    private Boolean aceitouTermo;
    private String telefone;
    private String banco;
    private String agencia;
    private String conta;
    private String tipoConta;
    private String favorecido;
    private String documento;

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Boolean getAceitouTermo() {
        return aceitouTermo;
    }

    public void setAceitouTermo(Boolean aceitouTermo) {
        this.aceitouTermo = aceitouTermo;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getBanco() {
        return banco;
    }

    public String getAgencia() {
        return agencia;
    }

    public String getConta() {
        return conta;
    }

    public String getTipoConta() {
        return tipoConta;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public String getDocumento() {
        return documento;
    }
}
