/*
 * Plain data holder for one photo type of a modality: codes, a name, minimum and maximum photo
 * counts, an order value and three Boolean flags. All fields are boxed types, so any of them can
 * be null until set, and no method here enforces rules between fields.
 */
package br.com.welvanix.branovia.delivery.db;

public class ModalidadeFoto {

    private Long id;
    private Long CodModalidade;
    private Integer CodigoTipoFoto;
    private String Nome;
    /**
     * Nothing here checks that QtdMinFotos is at most QtdMaxFotos or that either is set, so
     * callers must handle null and inconsistent pairs.
     */
    private Integer QtdMinFotos;
    private Integer QtdMaxFotos;
    private Integer Ordem;
    /**
     * These getters return Boolean, and using a null value in a condition would throw
     * NullPointerException on unboxing.
     */
    private Boolean MinimaResolucao;
    private Boolean UtilizaBoroscopio;
    private Boolean UtilizaCameraIP;

    public ModalidadeFoto() {
    }

    /**
     * Leaves every field except id null.
     */
    public ModalidadeFoto(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field declaration order, id first and UtilizaCameraIP last, and
     * each is assigned as given without checks.
     */
    public ModalidadeFoto(Long id, Long CodModalidade, Integer CodigoTipoFoto, String Nome, Integer QtdMinFotos, Integer QtdMaxFotos, Integer Ordem, Boolean MinimaResolucao, Boolean UtilizaBoroscopio, Boolean UtilizaCameraIP) {
        this.id = id;
        this.CodModalidade = CodModalidade;
        this.CodigoTipoFoto = CodigoTipoFoto;
        this.Nome = Nome;
        this.QtdMinFotos = QtdMinFotos;
        this.QtdMaxFotos = QtdMaxFotos;
        this.Ordem = Ordem;
        this.MinimaResolucao = MinimaResolucao;
        this.UtilizaBoroscopio = UtilizaBoroscopio;
        this.UtilizaCameraIP = UtilizaCameraIP;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodModalidade() {
        return CodModalidade;
    }

    public void setCodModalidade(Long CodModalidade) {
        this.CodModalidade = CodModalidade;
    }

    public Integer getCodigoTipoFoto() {
        return CodigoTipoFoto;
    }

    public void setCodigoTipoFoto(Integer CodigoTipoFoto) {
        this.CodigoTipoFoto = CodigoTipoFoto;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public Integer getQtdMinFotos() {
        return QtdMinFotos;
    }

    public void setQtdMinFotos(Integer QtdMinFotos) {
        this.QtdMinFotos = QtdMinFotos;
    }

    public Integer getQtdMaxFotos() {
        return QtdMaxFotos;
    }

    public void setQtdMaxFotos(Integer QtdMaxFotos) {
        this.QtdMaxFotos = QtdMaxFotos;
    }

    public Integer getOrdem() {
        return Ordem;
    }

    public void setOrdem(Integer Ordem) {
        this.Ordem = Ordem;
    }

    public Boolean getMinimaResolucao() {
        return MinimaResolucao;
    }

    public void setMinimaResolucao(Boolean MinimaResolucao) {
        this.MinimaResolucao = MinimaResolucao;
    }

    public Boolean getUtilizaBoroscopio() {
        return UtilizaBoroscopio;
    }

    public void setUtilizaBoroscopio(Boolean UtilizaBoroscopio) {
        this.UtilizaBoroscopio = UtilizaBoroscopio;
    }

    public Boolean getUtilizaCameraIP() {
        return UtilizaCameraIP;
    }

    public void setUtilizaCameraIP(Boolean UtilizaCameraIP) {
        this.UtilizaCameraIP = UtilizaCameraIP;
    }

}
