package br.com.dornevan.parceiros.model;

/**
 * Login reply; pessoa holds the user returned by the server.
 */
public class LoginResponse extends BaseResponseRest{

	private Usuario pessoa;

	public Usuario getPessoa() {
		return pessoa;
	}

	public void setPessoa(Usuario pessoa) {
		this.pessoa = pessoa;
	}
}
