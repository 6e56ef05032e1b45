/*
 * Keeps a minimum and a maximum video duration as text, together with a configuration code and an
 * id, and gives integer readings of both durations.
 */
package br.com.welvanix.branovia.delivery.model;

public class ConfiguracaoVideo {

    private String DuracaoMin;
    private String DuracaoMax;
    private int CodigoConfiguracao;
    private int id;

    public ConfiguracaoVideo() {
    }

    public ConfiguracaoVideo(String duracaoMin, String duracaoMax, int codigoConfiguracao, int id) {
        DuracaoMin = duracaoMin;
        DuracaoMax = duracaoMax;
        CodigoConfiguracao = codigoConfiguracao;
        this.id = id;
    }

    public String getDuracaoMin() {
        return DuracaoMin;
    }

    public void setDuracaoMin(String duracaoMin) {
        DuracaoMin = duracaoMin;
    }

    /**
     * Parses the text as a double and truncates toward zero, so "30.9" gives 30 and "-2.5" gives
     * -2. Null throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public int getDuracaoMinInt() {
        return (int) Double.parseDouble(DuracaoMin);
    }

    public String getDuracaoMax() {
        return DuracaoMax;
    }

    public void setDuracaoMax(String duracaoMax) {
        DuracaoMax = duracaoMax;
    }

    /**
     * Uses the same parsing as getDuracaoMinInt, so "120.0" gives 120.
     */
    public int getDuracaoMaxInt() {
        return (int) Double.parseDouble(DuracaoMax);
    }

    public int getCodigoConfiguracao() {
        return CodigoConfiguracao;
    }

    public void setCodigoConfiguracao(int codigoConfiguracao) {
        CodigoConfiguracao = codigoConfiguracao;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
