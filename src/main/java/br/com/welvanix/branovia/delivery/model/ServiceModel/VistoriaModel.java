/*
 * Converts a stored Vistoria into a flat model, all within the constructor. It copies scalar
 * fields, formats the start and end dates and Base64-encodes the face, biometry and OCR images. It
 * then splits the photos into face records (FotosRec) and the rest (Fotos), copies videos into
 * Videos, and turns every marked condition in the group data, parsed with Gson, into a
 * CondicaoModel. Public fields are read by name, while private ones such as LoginUsuario and the
 * encoded images have no accessors and can be reached only by reflection.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import android.util.Base64;

import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.model.Condicao;
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.model.Item;
import br.com.welvanix.branovia.delivery.util.DataHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VistoriaModel {
    /**
     * Set from the same getter as CodInspecaoMovelUGC, so both start with the same value.
     */
    public Integer Codigo;
    public Integer CodInspecaoMovelUGC;
    public String Placa;
    public String Chassi;
    public String OrdemServico;
    public String RENAVAM;
    public Integer CodPatioVistoriaMovel;
    public Integer CodInstituicaoVistoriaMovel;
    public Integer CodTipoInspecaoMovel;
    public Integer CodConsultaVeiculo;
    public Integer CodTipoPatioVistoria;
    public Integer StatusReconhecimentoFacial;
    private Integer FormaEnvio;
    public boolean EhReenvioCompleto;
    private Integer CodEmpresaDispositivo;
    public Integer CodConfiguracaoModalidadeMovel;
    public String DataInicio;
    public String DataFim;
    public Integer MotivoCorrecaoPlaca;
    public String Latitude;
    public String Longitude;
    private String LoginUsuario;
    private String FaceInicioVistoria;
    private String FaceFimVistoria;
    private String BiometriaFimVistoria;
    private String ImagemOCR;
    private String PlacaOCR;
    public Integer CodInspecaoReutilizada;
    /**
     * Initialized here, unlike Fotos and Videos, which the constructor creates; it receives only
     * the FACE_INICIAL and FACE_FINAL photos.
     */
    public List<FotoModel> FotosRec = new ArrayList<FotoModel>();
    public Integer CodEmpresa;
    public Integer QuantidadeEixos;
    public List<FotoModel> Fotos;
    public List<FotoModel> Videos;
    public String LatitudeFaceInicio;
    public String LongitudeFaceInicio;
    public String LatitudeFaceFim;
    public String LongitudeFaceFim;
    /**
     * Stays null when the Vistoria has no photo list; otherwise it counts every stored photo,
     * including those skipped or routed to FotosRec.
     */
    public Integer QuantidadeFotos;
    public List<CondicaoModel> Condicoes;

    public VistoriaModel(Vistoria vistoria) throws ParseException {
        // Formats dates day first before DataHelper.PtBRToUsUS converts the string;
        // SimpleDateFormat is not thread-safe, so this instance stays local to the call.
        SimpleDateFormat pFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        Codigo = vistoria.getCodInspecaoMovelUGC();
        CodInspecaoMovelUGC = vistoria.getCodInspecaoMovelUGC();
        Placa = vistoria.getPlaca();
        Chassi = vistoria.getChassi();
        OrdemServico = vistoria.getOS();
        RENAVAM = vistoria.getRenavam();
        CodPatioVistoriaMovel = vistoria.getCodLocalAutorizado() == null ? null : vistoria.getCodLocalAutorizado();
        CodInstituicaoVistoriaMovel = vistoria.getCodInstituicao();
        CodTipoInspecaoMovel = vistoria.getTipoVistoria();
        CodConsultaVeiculo = vistoria.getCodConsultaVeiculo() == null ? null : vistoria.getCodConsultaVeiculo();
        CodTipoPatioVistoria = vistoria.getTipoPatioVistoriaMovel();
        StatusReconhecimentoFacial = vistoria.getStatusReconhecimentoFacial();
        FormaEnvio = vistoria.getFormaEnvio();
        EhReenvioCompleto = vistoria.getReenvioCompleto();
        CodEmpresaDispositivo = vistoria.getEmpresaDispositivo();
        // Values above 100 pass through and anything else becomes null, e.g. 150 stays 150 while
        // 100 or 5 become null.
        CodConfiguracaoModalidadeMovel = vistoria.getCodModalidadeMovel() > 100 ? vistoria.getCodModalidadeMovel() : null;
        // SimpleDateFormat.format throws on a null date, so getDataInicio and getDataFim must both
        // be set.
        DataInicio = DataHelper.PtBRToUsUS(pFormat.format(vistoria.getDataInicio()));
        DataFim = DataHelper.PtBRToUsUS(pFormat.format(vistoria.getDataFim()));
        MotivoCorrecaoPlaca = vistoria.getMotivoCorrecao();
        Latitude = vistoria.getLatitude();
        Longitude = vistoria.getLongitude();
        LoginUsuario = vistoria.getLoginUsuario();
        // Each image byte array is encoded only when present, so an absent image leaves its field
        // null; Base64.DEFAULT wraps the output with line breaks.
        if (vistoria.getFaceInicio() != null)
            FaceInicioVistoria = Base64.encodeToString(vistoria.getFaceInicio(), Base64.DEFAULT);
        if (vistoria.getFaceFim() != null)
            FaceFimVistoria = Base64.encodeToString(vistoria.getFaceFim(), Base64.DEFAULT);
        if (vistoria.getBiometriaFim() != null)
            BiometriaFimVistoria = Base64.encodeToString(vistoria.getBiometriaFim(), Base64.DEFAULT);
        if (vistoria.getImagemOCR() != null)
            ImagemOCR = Base64.encodeToString(vistoria.getImagemOCR(), Base64.DEFAULT);
        PlacaOCR = vistoria.getPlacaOCR();
        CodInspecaoReutilizada = vistoria.getCodInspecaoReutilizada();
        CodEmpresa = vistoria.getCodEmpresa();
        QuantidadeEixos = vistoria.getEixos();

        FotoModel lFotoModel;
        // Both lists are created even when the Vistoria has no photos or videos, so they are empty
        // rather than null.
        Fotos = new ArrayList<FotoModel>();
        Videos = new ArrayList<FotoModel>();
        if (vistoria.getFotos() != null) {
            for (Foto foto : vistoria.getFotos()) {
                // Photos without a hash are skipped entirely and appear in no list.
                if (foto.getHash() == null || foto.getHash().isEmpty())
                    continue;
                // Builds "latitude;longitude"; a null coordinate is joined as the text null, e.g.
                // "null;null".
                String posicao = foto.getLatitude() + ";" + foto.getLongitude();
                // A null Boolean counts as false.
                boolean aplicavel = foto.getAplicavel() != null && foto.getAplicavel() ? true : false;
                boolean reenvio = foto.getReenvio() != null && foto.getReenvio() ? true : false;
                lFotoModel = new FotoModel();
                lFotoModel.setCodFoto(foto.getId());
                lFotoModel.setIdCategoriaFoto(foto.getCodCategoria());
                lFotoModel.setfilePath(foto.getCaminho());
                lFotoModel.setDescricao(foto.getDescricao());
                lFotoModel.setPosicao(posicao);
                lFotoModel.setIdCategoriaFoto(foto.getCodCategoria());
                lFotoModel.setFilePathImagemEditada(foto.getCaminhoEditada());
                lFotoModel.setInformacaoAdicional(foto.getInformacaoAdicional());
                lFotoModel.setAplicavel(aplicavel);
                lFotoModel.setEnviada(foto.getEnviada());
                // A missing capture source is stored as 0.
                lFotoModel.setIdFonteCapturaImagem(foto.getFonteCapturaImagem() == null ? 0 : foto.getFonteCapturaImagem());
                lFotoModel.setReenvio(reenvio);
                lFotoModel.setNumeroAmostra(foto.getNumeroAmostra());
                lFotoModel.setNomeArquivo(foto.getNomeArquivo());
                lFotoModel.setHashImagem(foto.getHash());
                lFotoModel.setHashImagemEditada(foto.getHashEditada());
                lFotoModel.setReutilizada(foto.getReutilizada());

                // Face photos go to FotosRec with their DataCadastro and supply the face
                // coordinates; when several photos share a face category, the coordinates of the
                // last one win. All other photos go to Fotos.
                if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.FACE_INICIAL.getValue() || foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue()) {
                    if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.FACE_INICIAL.getValue()) {
                        LatitudeFaceInicio = foto.getLatitude();
                        LongitudeFaceInicio = foto.getLongitude();
                    } else {
                        LatitudeFaceFim = foto.getLatitude();
                        LongitudeFaceFim = foto.getLongitude();
                    }
                    lFotoModel.setDataCadastro(foto.getDataCadastro());
                    FotosRec.add(lFotoModel);
                } else {
                    Fotos.add(lFotoModel);
                }
            }
            // Example: 10 stored photos, 2 of them without a hash and 2 of them face photos, give
            // Fotos 6, FotosRec 2 and QuantidadeFotos 10.
            QuantidadeFotos = vistoria.getFotos().size();
        }

        if (vistoria.getVideos() != null) {
            for(Video v : vistoria.getVideos()){
                // Videos follow the same hash filter and flag rules as photos but copy fewer
                // fields, so the edited path and hash, capture source, sample number and send flag
                // keep their defaults.
                if (v.getHash() == null || v.getHash().isEmpty())
                    continue;
                String posicao = v.getLatitude() + ";" + v.getLongitude();
                boolean aplicavel = v.getAplicavel() != null && v.getAplicavel() ? true : false;
                boolean reenvio = v.getReenvio() != null && v.getReenvio() ? true : false;
                lFotoModel = new FotoModel();
                lFotoModel.setCodFoto(v.getId());
                lFotoModel.setIdCategoriaFoto(v.getCodCategoria());
                lFotoModel.setfilePath(v.getCaminho());
                lFotoModel.setDescricao(v.getDescricao());
                lFotoModel.setPosicao(posicao);
                lFotoModel.setIdCategoriaFoto(v.getCodCategoria());
                lFotoModel.setAplicavel(aplicavel);
                lFotoModel.setReenvio(reenvio);
                lFotoModel.setNomeArquivo(v.getNomeArquivo());
                lFotoModel.setHashImagem(v.getHash());
                lFotoModel.setReutilizada(v.getReutilizada());
                // Marks the entry as a video so it can be told apart from the photos that share
                // FotoModel.
                lFotoModel.setVideo(true);

                Videos.add(lFotoModel);
            }
        }

        Gson gson = new Gson();
        Condicoes = new ArrayList<>();
        // The TypeToken keeps the ArrayList<Grupo> element type so Gson builds Grupo objects.
        Type listType = new TypeToken<ArrayList<Grupo>>() {
        }.getType();
        ArrayList<Grupo> grupos = gson.fromJson(vistoria.getGrupos(), listType);
        // When no groups are parsed, Condicoes stays empty, never null.
        if (grupos != null) {
            for (Grupo grupo : grupos) {
                for (Item item : grupo.getItens()) {
                    for (Condicao condicao : item.getCondicoes()) {
                        // Only marked conditions are kept; e.g. group 3, item 7 and marked
                        // condition 12 yield a CondicaoVistoria with Codigo 12, CodigoGrupo 3 and
                        // CodigoItem 7.
                        if (condicao.isMarcado()) {
                            Condicoes.add(new CondicaoModel(grupo.getId(), item.getId(), condicao.getId()));
                        }
                    }
                }
            }
        }
    }
}
