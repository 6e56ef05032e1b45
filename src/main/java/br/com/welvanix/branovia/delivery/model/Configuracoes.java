/*
 * Holds settings read from JSON through Gson: seven minute counts, one general
 * MinutosEmissaoLaudoSP value and six variants named in the keys, plus the PorcentagemRecFacial
 * percentage. Each field has a SerializedName, so a Java field can be renamed while its JSON key
 * stays fixed.
 */
package br.com.welvanix.branovia.delivery.model;

import com.google.gson.annotations.SerializedName;

public class Configuracoes {

    /**
     * The minute counts are primitive ints, so a key missing from the JSON leaves 0 in place, as
     * does building the object in code.
     */
    @SerializedName("MinutosEmissaoLaudoSP")
    private int minutosEmissaoLaudoSP;

    @SerializedName("MinutosEmissaoLaudoSPVeiculoPesado")
    private int minutosEmissaoLaudoSPVeiculoPesado;

    @SerializedName("MinutosEmissaoLaudoSPSeguradora")
    private int minutosEmissaoLaudoSPSeguradora;

    @SerializedName("MinutosEmissaoLaudoSPConcessionaria")
    private int minutosEmissaoLaudoSPConcessionaria;

    @SerializedName("MinutosEmissaoLaudoSPPatioPublico")
    private int minutosEmissaoLaudoSPPatioPublico;

    @SerializedName("MinutosEmissaoLaudoSPDelivery")
    private int minutosEmissaoLaudoSPDelivery;

    @SerializedName("MinutosEmissaoLaudoSPFinanceira")
    private int minutosEmissaoLaudoSPFinanceira;

    /**
     * Boxed and set to 60 at declaration. Gson builds the object through the implicit no-argument
     * constructor, so when the JSON omits this key the value stays 60 instead of 0.
     */
    @SerializedName( "PorcentagemRecFacial")
    private Integer porcentagemRecFacial = 60;


    /**
     * Each accessor pair below only reads or replaces one field. None checks ranges, so negative
     * minutes pass through unchanged.
     */
    public int getMinutosEmissaoLaudoSP() {
        return minutosEmissaoLaudoSP;
    }
    public void setMinutosEmissaoLaudoSP(int minutosEmissaoLaudoSP) {
        this.minutosEmissaoLaudoSP = minutosEmissaoLaudoSP;
    }
    public int getMinutosEmissaoLaudoSPVeiculoPesado() {
        return minutosEmissaoLaudoSPVeiculoPesado;
    }
    public void setMinutosEmissaoLaudoSPVeiculoPesado(int minutosEmissaoLaudoSPVeiculoPesado) {
        this.minutosEmissaoLaudoSPVeiculoPesado = minutosEmissaoLaudoSPVeiculoPesado;
    }
    public int getMinutosEmissaoLaudoSPSeguradora() {
        return minutosEmissaoLaudoSPSeguradora;
    }
    public void setMinutosEmissaoLaudoSPSeguradora(int minutosEmissaoLaudoSPSeguradora) {
        this.minutosEmissaoLaudoSPSeguradora = minutosEmissaoLaudoSPSeguradora;
    }
    public int getMinutosEmissaoLaudoSPConcessionaria() {
        return minutosEmissaoLaudoSPConcessionaria;
    }
    public void setMinutosEmissaoLaudoSPConcessionaria(int minutosEmissaoLaudoSPConcessionaria) {
        this.minutosEmissaoLaudoSPConcessionaria = minutosEmissaoLaudoSPConcessionaria;
    }
    public int getMinutosEmissaoLaudoSPPatioPublico() {
        return minutosEmissaoLaudoSPPatioPublico;
    }
    public void setMinutosEmissaoLaudoSPPatioPublico(int minutosEmissaoLaudoSPPatioPublico) {
        this.minutosEmissaoLaudoSPPatioPublico = minutosEmissaoLaudoSPPatioPublico;
    }
    public int getMinutosEmissaoLaudoSPDelivery() {
        return minutosEmissaoLaudoSPDelivery;
    }
    public void setMinutosEmissaoLaudoSPDelivery(int minutosEmissaoLaudoSPDelivery) {
        this.minutosEmissaoLaudoSPDelivery = minutosEmissaoLaudoSPDelivery;
    }
    public int getMinutosEmissaoLaudoSPFinanceira() {
        return minutosEmissaoLaudoSPFinanceira;
    }
    public void setMinutosEmissaoLaudoSPFinanceira(int minutosEmissaoLaudoSPFinanceira) {
        this.minutosEmissaoLaudoSPFinanceira = minutosEmissaoLaudoSPFinanceira;
    }
    /**
     * Unlike the int getters, this can return null if null was set, and a caller that unboxes it
     * to int would then throw NullPointerException.
     */
    public Integer getPorcentagemRecFacial() {
        return porcentagemRecFacial;
    }
    public void setPorcentagemRecFacial(Integer porcentagemRecFacial) {
        this.porcentagemRecFacial = porcentagemRecFacial;
    }

}
