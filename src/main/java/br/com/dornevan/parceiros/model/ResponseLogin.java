/*
 * Login reply: the common fields, the user, and a token.
 */
package br.com.dornevan.parceiros.model;

/**
 * Login reply; pessoa holds the user returned by the server.
 */
public class ResponseLogin extends BaseResponseRest{

	private Usuario pessoa;

	/**
	 * The terms screen sends this as-is to aceitarTermo.
	 */
	private String token;

	public Usuario getPessoa() {
		return pessoa;
	}

	public void setPessoa(Usuario pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Returns the same object as getPessoa, under a second name.
	 */
	public Usuario getUsuario() {
		return pessoa;
	}

	public String getToken() {
		return token;
	}
}
