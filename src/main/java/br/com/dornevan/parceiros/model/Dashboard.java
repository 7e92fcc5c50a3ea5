/*
 * Holds the dashboard reply: an error flag with its message, plus the referral count and the
 * amounts to receive and already received, all stored as strings.
 */
package br.com.dornevan.parceiros.model;

public class Dashboard {
	/**
	 * Boxed Boolean, so it can be null; readers must null-check it before unboxing, as
	 * HomeFragment does.
	 */
	private Boolean erro;

	private String indicacoes;

	/**
	 * Kept as text, so any formatting or currency symbol is added by the caller.
	 */
	private String valorReceber;

	private String valorRecebido;

	private String mensagem;

	public String getIndicacoes ()
	{
		return indicacoes;
	}

	public void setIndicacoes (String indicacoes)
	{
		this.indicacoes = indicacoes;
	}

	public String getValorReceber ()
	{
		return valorReceber;
	}

	public void setValorReceber (String valorReceber)
	{
		this.valorReceber = valorReceber;
	}

	public Boolean getErro ()
	{
		return erro;
	}

	public void setErro (Boolean erro)
	{
		this.erro = erro;
	}

	public String getMensagem ()
	{
		return mensagem;
	}

	public void setMensagem (String mensagem)
	{
		this.mensagem = mensagem;
	}

	public String getValorRecebido() {
		return valorRecebido;
	}

	public void setValorRecebido(String valorRecebido) {
		this.valorRecebido = valorRecebido;
	}

	@Override
	public String toString()
	{
		// Labels itself ClassPojo and prints every field, with null fields appearing as "null".
		return "ClassPojo [indicacoes = "+indicacoes+", valorReceber = "+valorReceber+", erro = "+erro+", mensagem = "+mensagem+", valorRecebido = "+valorRecebido+"]";
	}

}
