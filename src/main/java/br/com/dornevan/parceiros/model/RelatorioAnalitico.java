/*
 * Analytic report reply that adds counts and money totals for each stage of a referral to the
 * BaseResponseRest fields: indicated, in negotiation, not accepting and contracted, plus a
 * forecast value. Counts are strings and totals are boxed Doubles, paired by name, such as
 * indicados with valorIndicados.
 */
package br.com.dornevan.parceiros.model;

public class RelatorioAnalitico extends BaseResponseRest{

    /**
     * The forecast total is the only value with no matching count field.
     */
    private Double valorPrevisao;

    private String negociacao;

    private Double valorNaoAceitam;

    /**
     * Each Double here can be null; assigning it to a primitive double then throws
     * NullPointerException, so check it before doing arithmetic.
     */
    private Double valorNegociacao;

    private String naoAceitam;

    private Double valorIndicados;

    /**
     * Counts are held as text and must be parsed before any arithmetic.
     */
    private String indicados;

    private String contratados;

    private Double valorContratado;

    public Double getValorPrevisao() {
        return valorPrevisao;
    }

    public void setValorPrevisao(Double valorPrevisao) {
        this.valorPrevisao = valorPrevisao;
    }

    public String getNegociacao() {
        return negociacao;
    }

    public void setNegociacao(String negociacao) {
        this.negociacao = negociacao;
    }

    public Double getValorNaoAceitam() {
        return valorNaoAceitam;
    }

    public void setValorNaoAceitam(Double valorNaoAceitam) {
        this.valorNaoAceitam = valorNaoAceitam;
    }

    public Double getValorNegociacao() {
        return valorNegociacao;
    }

    public void setValorNegociacao(Double valorNegociacao) {
        this.valorNegociacao = valorNegociacao;
    }

    public String getNaoAceitam() {
        return naoAceitam;
    }

    public void setNaoAceitam(String naoAceitam) {
        this.naoAceitam = naoAceitam;
    }

    public Double getValorIndicados() {
        return valorIndicados;
    }

    public void setValorIndicados(Double valorIndicados) {
        this.valorIndicados = valorIndicados;
    }

    public String getIndicados() {
        return indicados;
    }

    public void setIndicados(String indicados) {
        this.indicados = indicados;
    }

    public String getContratados() {
        return contratados;
    }

    public void setContratados(String contratados) {
        this.contratados = contratados;
    }

    public Double getValorContratado() {
        return valorContratado;
    }

    public void setValorContratado(Double valorContratado) {
        this.valorContratado = valorContratado;
    }
}
