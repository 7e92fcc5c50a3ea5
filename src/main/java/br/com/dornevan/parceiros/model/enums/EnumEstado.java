package br.com.dornevan.parceiros.model.enums;

public enum EnumEstado
{
	ACRE("Acre"),
	ALAGOAS("Alagoas"),
	AMAPA("Amapá"),
	AMAZONAS("Amazonas"),
	BAHIA("Bahia"),
	CEARA("Ceará"),
	DISTRITOFEDERAL("Distrito Federal"),
	ESPIRITOSANTO("Espírito Santo"),
	GOIAS("Goias"),
	MARANHAO("Maranhão"),
	MATOGROSSO("Mato Grosso"),
	MATOGROSSODOSUL("Mato Grosso do Sul"),
	MINASGERAIS("Minas Gerais"),
	PARA("Pará"),
	PARAIBA("Paraíba"),
	PERNAMBUCO("Pernambuco"),
	PIAUI("Piauí"),
	RIODEJANEIRO("Rio De Janeiro"),
	RIOGRANDEDONORTE("Rio Grande do Norte"),
	RIOGRANDEDOSUL("Rio Grande do Sul"),
	RODOMIA("Rondômia"),
	RORAIMA("Roraíma"),
	SANTACATARINA("Santa Catarina"),
	SAOPAULO("São Paulo"),
	SERGIPE("Segipe"),
	TOCANTINS("Tocantins"),
	TODOS("TODOS"),;

	private String descricao;

	EnumEstado(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		// Printing or concatenating a constant gives its display name, for example "São Paulo" for
		// SAOPAULO; use name() to get the identifier.
		return this.descricao;
	}

}
