/*
 * Describes one captured photo or video entry: ids, file paths, hashes for the original and the
 * edited image, category, capture source, position text and send flags. VistoriaModel creates one
 * for each stored photo or video and fills it through the setters, and isVideo tells the two
 * apart. The accessors hold no logic, so every value is stored exactly as given.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import java.util.Date;

@SuppressWarnings("unused")
public class FotoModel {
    /**
     * Boxed Long, so an unset id stays null rather than 0.
     */
    private Long CodFoto;
    private String Descricao;
    private String FilePath;
    /**
     * VistoriaModel stores latitude and longitude here joined by a semicolon, e.g. "-23.5;-46.6".
     */
    private String Posicao;
    private int IdCategoriaFoto;
    private int IdFonteCapturaImagem;
    private String InformacaoAdicional;
    /**
     * Lower-case, unlike its neighbours, so under Gson's default naming its JSON key is aplicavel.
     */
    private boolean aplicavel;
    private boolean Enviada;
    private boolean Reenvio;
    private int NumeroAmostra;
    private String NomeArquivo;
    private String HashImagem;
    private String HashImagemEditada;
    /**
     * Boxed, so it can hold null as well as true and false.
     */
    private Boolean Reutilizada;
    private String FilePathImagemEditada;
    private Long CodigoInspecaoMovel;
    /**
     * VistoriaModel sets this only for the face photos it moves into FotosRec.
     */
    private Date dataCadastro;

    /**
     * Starts at false rather than null, so getVideo returns false for photos; VistoriaModel sets
     * it to true only for videos.
     */
    private Boolean isVideo = false;

    public FotoModel() {
    }

    public Long getCodFoto() {
        return CodFoto;
    }

    public void setCodFoto(Long codFoto) {
        CodFoto = codFoto;
    }

    public String getFilePath() {
        return FilePath;
    }

    /**
     * The name has a lower-case f, and no setFilePath exists, so callers must use this exact name.
     */
    public void setfilePath(String filePath) {
        FilePath = filePath;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public String getPosicao() {
        return Posicao;
    }

    public void setPosicao(String posicao) {
        Posicao = posicao;
    }

    public int getIdCategoriaFoto() {
        return IdCategoriaFoto;
    }

    public void setIdCategoriaFoto(int idCategoriaFoto) {
        IdCategoriaFoto = idCategoriaFoto;
    }

    public String getInformacaoAdicional() {
        return InformacaoAdicional;
    }

    public void setInformacaoAdicional(String informacaoAdicional) {
        InformacaoAdicional = informacaoAdicional;
    }

    /**
     * Reads the same field as isAplicavel; both getters exist side by side.
     */
    public boolean getAplicavel() {
        return aplicavel;
    }

    /**
     * Reads the same field as isEnviada.
     */
    public boolean getEnviada() {
        return Enviada;
    }

    public int getIdFonteCapturaImagem() {
        return IdFonteCapturaImagem;
    }

    public void setIdFonteCapturaImagem(int idFonteCapturaImagem) {
        IdFonteCapturaImagem = idFonteCapturaImagem;
    }

    public boolean isReenvio() {
        return Reenvio;
    }

    public void setReenvio(boolean reenvio) {
        Reenvio = reenvio;
    }

    public int getNumeroAmostra() {
        return NumeroAmostra;
    }

    public void setNumeroAmostra(int numeroAmostra) {
        NumeroAmostra = numeroAmostra;
    }

    public String getNomeArquivo() {
        return NomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        NomeArquivo = nomeArquivo;
    }

    public String getHashImagem() {
        return HashImagem;
    }

    public void setHashImagem(String hashImagem) {
        HashImagem = hashImagem;
    }

    public String getHashImagemEditada() {
        return HashImagemEditada;
    }

    public void setHashImagemEditada(String hashImagemEditada) {
        HashImagemEditada = hashImagemEditada;
    }

    public Boolean getReutilizada() {
        return Reutilizada;
    }

    public void setReutilizada(Boolean reutilizada) {
        Reutilizada = reutilizada;
    }

    public String getFilePathImagemEditada() {
        return FilePathImagemEditada;
    }

    public void setFilePathImagemEditada(String filePathImagemEditada) {
        FilePathImagemEditada = filePathImagemEditada;
    }

    public Long getCodigoInspecaoMovel() {
        return CodigoInspecaoMovel;
    }

    public void setCodigoInspecaoMovel(Long codigoInspecaoMovel) {
        CodigoInspecaoMovel = codigoInspecaoMovel;
    }

    public boolean isEnviada() {
        return Enviada;
    }

    public void setEnviada(boolean enviada) {
        Enviada = enviada;
    }

    public boolean isAplicavel() {
        return aplicavel;
    }

    public void setAplicavel(boolean aplicavel) {
        this.aplicavel = aplicavel;
    }

    /**
     * Returns the boxed value, which is null only after setVideo(null).
     */
    public Boolean getVideo() {
        return isVideo;
    }

    public void setVideo(Boolean video) {
        isVideo = video;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
}
