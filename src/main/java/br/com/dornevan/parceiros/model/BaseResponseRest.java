/*
 * Base of the server reply types such as ResponseLogin and ResponseListaMensagens.
 */
package br.com.dornevan.parceiros.model;

/**
 * Fields every reply of the server carries; erro is null or false on success.
 */
public class BaseResponseRest {

    /**
     * A Boolean, not a boolean, so callers check for null before unboxing.
     */
    private Boolean erro;
    private String mensagem;

    public Boolean getErro() {
        return erro;
    }

    public void setErro(Boolean erro) {
        this.erro = erro;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
