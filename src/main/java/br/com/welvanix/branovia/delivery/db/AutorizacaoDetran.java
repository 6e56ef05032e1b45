package br.com.welvanix.branovia.delivery.db;

/**
 * Entity mapped to table AUTORIZACAO_DETRAN: a plate the DETRAN authorised for inspection at one
 * yard. Built from LocalAutorizado.getPlacasAutorizadas; CodPatio holds the yard's Codigo as text.
 */
public class AutorizacaoDetran {

    private Long id;
    private String Placa;
    private String CodPatio;

    public AutorizacaoDetran() {
    }

    public AutorizacaoDetran(Long id) {
        this.id = id;
    }

    public AutorizacaoDetran(Long id, String Placa, String CodPatio) {
        this.id = id;
        this.Placa = Placa;
        this.CodPatio = CodPatio;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String Placa) {
        this.Placa = Placa;
    }

    public String getCodPatio() {
        return CodPatio;
    }

    public void setCodPatio(String CodPatio) {
        this.CodPatio = CodPatio;
    }
}
