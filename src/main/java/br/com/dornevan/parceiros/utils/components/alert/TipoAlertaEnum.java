/*
 * Alert kinds, each carrying the human-readable label that getRepresentative returns.
 */
package br.com.dornevan.parceiros.utils.components.alert;

public enum TipoAlertaEnum {

	SUCESSO("Sucesso"),
	ALERTA("Alerta"),
	INFORMACAO("Informação"),
	ERROR("Error");

	private String mRepresentative;

	TipoAlertaEnum(String representative) {
		mRepresentative = representative;
	}

	public String getRepresentative() {
		return mRepresentative;
	}
}
