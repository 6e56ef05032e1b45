/*
 * Holds one modality as read from a JSON response or from the local database: its code and name,
 * checklist data, a set of nullable Boolean flags, its ordering, a time limit, and the lists of
 * ModalidadeFoto and ModalidadeVideo entries bound to it. deserialize turns a JSON array into a
 * list of these objects through Gson, which fills fields by matching JSON keys to the capitalized
 * field names. The numeric Codigo drives both getIcon, which picks a drawable resource for the
 * modality, and getQuantidadeAberta, which counts pending vistorias for it through DAOVistoria.
 */
package br.com.welvanix.branovia.delivery.db;

import android.content.Context;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModalidadeMovel {

    /**
     * ID OBTIDO DO ANDROID DB
     */
    private Long id;
    /**
     * Field names start with a capital letter, and Gson matches JSON keys to field names as
     * written because deserialize sets no naming policy. Renaming a field therefore changes which
     * JSON key fills it.
     */
    private Integer Codigo;
    private String Nome;
    private Integer CodCheckList;
    private String NomeCheckList;
    private Boolean AvisaFaltaFilmagem;
    private Boolean BloqueioBlackList;
    private Integer TipoPatio;
    private String ValidacaoGeoPosicao;
    private Boolean ConsultaBase;
    private String FonteDadosConsulta;
    private String Instituicao;
    private Boolean ReconhecimentoFacialInicial;
    private Boolean ReconhecimentoFacialFinal;
    private Boolean ExibeChassi;
    private Boolean ExibeFilmagem;
    private Boolean Visivel;
    private Integer Ordem;
    private Integer TempoMaximo;

    /**
     * Foto que estão vínculados a modalidade
     */
    private ArrayList<ModalidadeFoto> Fotos;
    /**
     * No constructor sets Fotos or Videos, so both stay null until a setter or Gson fills them,
     * and callers must check for null before iterating.
     */
    private ArrayList<ModalidadeVideo> Videos;

    /**
     * The no-argument constructor gives Gson a normal way to create instances in deserialize.
     */
    public ModalidadeMovel(){
        super();
    }
    /**
     * Only the local database id is set here, and every other field, both lists included, stays
     * null.
     */
    public ModalidadeMovel(Long pId){
        this.id = pId;
    }

    /**
     * Parameters follow the field declaration order from id through tempoMaximo. Neighbouring
     * Integer or Boolean parameters can be swapped without a compile error, so callers must match
     * positions exactly.
     */
    public ModalidadeMovel(Long id, Integer codigo, String nome, Integer codCheckList, String nomeCheckList, Boolean avisaFaltaFilmagem, Boolean bloqueioBlackList, Integer tipoPatio, String validacaoGeoPosicao, Boolean consultaBase, String fonteDadosConsulta, String instituicao, Boolean reconhecimentoFacialInicial, Boolean reconhecimentoFacialFinal, Boolean exibeChassi, Boolean exibeFilmagem, Boolean visivel, Integer ordem, Integer tempoMaximo) {

        this.id = id;
        Codigo = codigo;
        Nome = nome;
        CodCheckList = codCheckList;
        NomeCheckList = nomeCheckList;
        AvisaFaltaFilmagem = avisaFaltaFilmagem;
        BloqueioBlackList = bloqueioBlackList;
        TipoPatio = tipoPatio;
        ValidacaoGeoPosicao = validacaoGeoPosicao;
        ConsultaBase = consultaBase;
        FonteDadosConsulta = fonteDadosConsulta;
        Instituicao = instituicao;
        ReconhecimentoFacialInicial = reconhecimentoFacialInicial;
        ReconhecimentoFacialFinal = reconhecimentoFacialFinal;
        ExibeChassi = exibeChassi;
        ExibeFilmagem = exibeFilmagem;
        Visivel = visivel;
        Ordem = ordem;
        TempoMaximo = tempoMaximo;
    }

    public static List<ModalidadeMovel> deserialize(String response) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModalidadeMovel objects for each array entry instead of generic maps.
        Type collectionType = new TypeToken<List<ModalidadeMovel>>() {}.getType();
        // Any Date value in the JSON is parsed by NetDateTimeAdapter rather than by Gson's default
        // date handling.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        // An empty string or the JSON literal null makes fromJson return null instead of an empty
        // list, and malformed JSON throws JsonSyntaxException.
        List<ModalidadeMovel> v = gson.fromJson(response, collectionType);
        return v;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodigo() {
        return Codigo;
    }

    public void setCodigo(Integer codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public Integer getCodCheckList() {
        return CodCheckList;
    }

    public void setCodCheckList(Integer codCheckList) {
        CodCheckList = codCheckList;
    }

    public String getNomeCheckList() {
        return NomeCheckList;
    }

    public void setNomeCheckList(String nomeCheckList) {
        NomeCheckList = nomeCheckList;
    }

    public Boolean getAvisaFaltaFilmagem() {
        return AvisaFaltaFilmagem;
    }

    public void setAvisaFaltaFilmagem(Boolean avisaFaltaFilmagem) {
        AvisaFaltaFilmagem = avisaFaltaFilmagem;
    }

    public Boolean getBloqueioBlackList() {
        return BloqueioBlackList;
    }

    public void setBloqueioBlackList(Boolean bloqueioBlackList) {
        BloqueioBlackList = bloqueioBlackList;
    }

    public Integer getTipoPatio() {
        return TipoPatio;
    }

    public void setTipoPatio(Integer tipoPatio) {
        TipoPatio = tipoPatio;
    }

    public String getValidacaoGeoPosicao() {
        return ValidacaoGeoPosicao;
    }

    public void setValidacaoGeoPosicao(String validacaoGeoPosicao) {
        ValidacaoGeoPosicao = validacaoGeoPosicao;
    }

    public Boolean getConsultaBase() {
        return ConsultaBase;
    }

    public void setConsultaBase(Boolean consultaBase) {
        ConsultaBase = consultaBase;
    }

    public String getFonteDadosConsulta() {
        return FonteDadosConsulta;
    }

    public void setFonteDadosConsulta(String fonteDadosConsulta) {
        FonteDadosConsulta = fonteDadosConsulta;
    }

    public String getInstituicao() {
        return Instituicao;
    }

    public void setInstituicao(String instituicao) {
        Instituicao = instituicao;
    }

    public Boolean getReconhecimentoFacialInicial() {
        return ReconhecimentoFacialInicial;
    }

    public void setReconhecimentoFacialInicial(Boolean reconhecimentoFacialInicial) {
        ReconhecimentoFacialInicial = reconhecimentoFacialInicial;
    }

    public Boolean getReconhecimentoFacialFinal() {
        return ReconhecimentoFacialFinal;
    }

    public void setReconhecimentoFacialFinal(Boolean reconhecimentoFacialFinal) {
        ReconhecimentoFacialFinal = reconhecimentoFacialFinal;
    }

    public Boolean getExibeChassi() {
        return ExibeChassi;
    }

    public void setExibeChassi(Boolean exibeChassi) {
        ExibeChassi = exibeChassi;
    }

    public Boolean getExibeFilmagem() {
        return ExibeFilmagem;
    }

    public void setExibeFilmagem(Boolean exibeFilmagem) {
        ExibeFilmagem = exibeFilmagem;
    }

    public Boolean getVisivel() {
        return Visivel;
    }

    public void setVisivel(Boolean visivel) {
        Visivel = visivel;
    }

    public Integer getOrdem() {
        return Ordem;
    }

    public void setOrdem(Integer ordem) {
        Ordem = ordem;
    }

    public Integer getTempoMaximo() {
        return TempoMaximo;
    }

    public void setTempoMaximo(Integer tempoMaximo) {
        TempoMaximo = tempoMaximo;
    }

    public ArrayList<ModalidadeFoto> getFotos() {
        return Fotos;
    }

    public void setFotos(ArrayList<ModalidadeFoto> fotos) {
        Fotos = fotos;
    }

    public ArrayList<ModalidadeVideo> getVideos() {
        return Videos;
    }

    public void setVideos(ArrayList<ModalidadeVideo> videos) {
        Videos = videos;
    }

    public int getIcon() {

        int ret;
        // The switch unboxes Codigo, so a null code throws NullPointerException here. Codes 1 to
        // 14, 16, 19, 20 and 28 each have their own icon, and any other value, for example 15 or
        // 17, falls to default and gets the custom vistoria icon.
        switch (getCodigo()) {
            case 16:
                ret = R.drawable.ico_delivery;
                break;
            case 28:
                ret = R.drawable.ico_baixa_permanente;
                break;
            case 19:
                ret = R.drawable.ico_police;
                break;
            case 20:
                ret = R.drawable.ico_infracao_pesada;
                break;
            case 1:
                ret = R.drawable.ico_lista_vistorias;
                break;
            case 2:
                ret = R.drawable.ico_lista_revenda;
                break;
            case 3:
                ret = R.drawable.ico_lista_mera;
                break;
            case 4:
                ret = R.drawable.ico_lista_mera_sem_motor;
                break;
            case 5:
                ret = R.drawable.ico_lista_seguradora;
                break;
            case 6:
                ret = R.drawable.ico_lista_financeira;
                break;
            case 7:
                ret = R.drawable.ico_lista_patio_publico;
                break;
            case 8:
                ret = R.drawable.ico_lista_veiculos_pesados;
                break;
            case 9:
                ret = R.drawable.ico_lista_cidade_sem_ecv;
                break;
            case 10:
                ret = R.drawable.ico_vistoria_pesado_4a9;
                break;
            case 11:
                ret = R.drawable.ico_autorizacao_detran;
                break;
            case 12:
                ret = R.drawable.ico_lista_treinamento;
                break;
            case 13:
                ret = R.drawable.ico_processo_administrativo;
                break;
            case 14:
                ret = R.drawable.ico_preparacao_leilao;
                break;
            default:
                ret = R.drawable.icon_vistoria_customizada;
                break;
        }

        return ret;
    }

    public int getQuantidadeAberta(Context context){
        // Each call asks the DAOVistoria instance for the pending vistorias matching Codigo and
        // returns only the list's size. Nothing is cached in this object, so the count is fetched
        // again on every call.
        return DAOVistoria.getInstace(context).buscarVistoriasPendentes(Codigo).size();
    }
}
