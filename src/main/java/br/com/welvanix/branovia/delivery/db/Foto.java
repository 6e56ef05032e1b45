/*
 * Holds one inspection photo's metadata, file paths, hashes and image bytes, and adds static
 * helpers that work on photo lists. deserializeFotos rebuilds a list from JSON using a custom Date
 * adapter. toCameraXformat keeps only the regular categories and serializes them as FotoX entries,
 * with temp filenames derived from the Vistoria. deleteVistoriaFolder removes a Vistoria's folder
 * of files. Instances are mutable beans whose fields are set through constructors or setters
 * without checks.
 */
package br.com.welvanix.branovia.delivery.db;

import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;
import br.com.branovia.camerax.models.FotoX;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields keep their capitalised names because Gson's default naming reads and writes JSON keys
 * exactly as declared. Renaming a field changes the key it maps to.
 */
public class Foto {

    private Long id;
    private String NomeArquivo;
    private String Caminho;
    private String CaminhoEditada;
    private String Descricao;
    private Integer NumeroAmostra;
    private String InformacaoAdicional;
    /**
     * CodCategoria, CodVistoria and Enviada are primitives, so they read 0 or false when absent
     * from the JSON and are never null, unlike the Integer and Boolean fields.
     */
    private int CodCategoria;
    private long CodVistoria;
    private String Latitude;
    private String Longitude;
    private Boolean Aplicavel;
    private Boolean MinimaResolucao;
    private Boolean UtilizaBoroscopio;
    private Boolean UtilizaCameraIP;
    private Boolean Reenvio;
    private boolean Enviada;
    private String Hash;
    /**
     * Holds raw image bytes. Because this field shares the class's name, a bare Foto used as an
     * expression inside this class refers to this array rather than to the type.
     */
    private byte[] Foto;
    private byte[] FotoEditada;
    private Integer FonteCapturaImagem;
    private Boolean Reutilizada;
    /**
     * DataCadastro, HashEditada and Editada share names with the columns that onUpgrade adds to
     * FOTO. Rows that existed before those columns were added hold NULL in them.
     */
    private Date DataCadastro;
    private String HashEditada;
    private Boolean Editada;

    /**
     * Gson uses this no-argument constructor, so fields missing from the JSON keep their Java
     * defaults.
     */
    public Foto() {
    }

    public Foto(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, and many neighbours share a type. Swapping two
     * adjacent Boolean or String arguments still compiles.
     */
    public Foto(Long id, String NomeArquivo, String Caminho, String CaminhoEditada, String Descricao, Integer NumeroAmostra, String InformacaoAdicional, int CodCategoria, long CodVistoria, String Latitude, String Longitude, Boolean Aplicavel, Boolean MinimaResolucao, Boolean UtilizaBoroscopio, Boolean UtilizaCameraIP, Boolean Reenvio, boolean Enviada, String Hash, byte[] Foto, byte[] FotoEditada, Integer FonteCapturaImagem, Boolean Reutilizada, Date DataCadastro, String HashEditada, Boolean Editada) {
        this.id = id;
        this.NomeArquivo = NomeArquivo;
        this.Caminho = Caminho;
        this.CaminhoEditada = CaminhoEditada;
        this.Descricao = Descricao;
        this.NumeroAmostra = NumeroAmostra;
        this.InformacaoAdicional = InformacaoAdicional;
        this.CodCategoria = CodCategoria;
        this.CodVistoria = CodVistoria;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Aplicavel = Aplicavel;
        this.MinimaResolucao = MinimaResolucao;
        this.UtilizaBoroscopio = UtilizaBoroscopio;
        this.UtilizaCameraIP = UtilizaCameraIP;
        this.Reenvio = Reenvio;
        this.Enviada = Enviada;
        this.Hash = Hash;
        this.Foto = Foto;
        this.FotoEditada = FotoEditada;
        this.FonteCapturaImagem = FonteCapturaImagem;
        this.Reutilizada = Reutilizada;
        this.DataCadastro = DataCadastro;
        this.HashEditada = HashEditada;
        this.Editada = Editada;
    }

    public static void deleteVistoriaFolder(Vistoria vistoria) {
        // Only direct children are deleted. A non-empty subfolder survives its delete call, and
        // the final dir.delete then fails because the folder is still not empty. Every delete
        // result is ignored. If the path is a plain file, the final call deletes that file.
        File dir = new File(GetPath.getVistoriaPath(vistoria));
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        dir.delete();
    }

    public static List<Foto> deserializeFotos(String content) {
        // The anonymous TypeToken subclass keeps the full generic type List<Foto>, which a class
        // literal would lose to erasure, so Gson builds Foto elements rather than maps.
        Type collectionType = new TypeToken<List<Foto>>() {
        }.getType();
        // NetDateTimeAdapter handles every Date field, such as DataCadastro, and a new Gson is
        // built on each call. A null content string makes fromJson return null, not an empty list.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        return gson.fromJson(content, collectionType);
    }

    public static String toCameraXformat(List<Foto> fotos, Vistoria vistoria) {
        ArrayList<FotoX> fotosx = new ArrayList<>();

        // Photos in the VIDEO, EXTRA or PANORAMICA categories are skipped, so the result can hold
        // fewer entries than fotos. An empty input serializes an empty list.
        for (Foto foto : fotos) {
            // Every kept photo needs a non-null id, because longValue unboxes it below.
            Long targetId = foto.getId();
            int codCategoria = foto.getCodCategoria();
            if((codCategoria != CategoriaInspecaoMovelFotoEnum.VIDEO.getValue())
                    && (codCategoria != CategoriaInspecaoMovelFotoEnum.EXTRA.getValue())
                    && (codCategoria != CategoriaInspecaoMovelFotoEnum.PANORAMICA.getValue())) {
                // replace strips every ".jpg" occurrence, not only a trailing one; a temp name
                // foto_7.jpg becomes foto_7.
                String tempFilename = GetPath.getFotoTempFilename(vistoria, foto).replace(".jpg", "");
                String descricao = foto.getDescricao();
                fotosx.add(new FotoX(targetId.longValue(), tempFilename, descricao, false, false, true));
            }
        }

        return FotoX.serialize(fotosx);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNomeArquivo() {
        return NomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        NomeArquivo = nomeArquivo;
    }

    public String getCaminho() {
        return Caminho;
    }

    public void setCaminho(String caminho) {
        Caminho = caminho;
    }

    public String getCaminhoEditada() {
        return CaminhoEditada;
    }

    public void setCaminhoEditada(String caminhoEditada) {
        CaminhoEditada = caminhoEditada;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public Integer getNumeroAmostra() {
        return NumeroAmostra;
    }

    public void setNumeroAmostra(Integer numeroAmostra) {
        NumeroAmostra = numeroAmostra;
    }

    public String getInformacaoAdicional() {
        return InformacaoAdicional;
    }

    public void setInformacaoAdicional(String informacaoAdicional) {
        InformacaoAdicional = informacaoAdicional;
    }

    public int getCodCategoria() {
        return CodCategoria;
    }

    public void setCodCategoria(int codCategoria) {
        CodCategoria = codCategoria;
    }

    public long getCodVistoria() {
        return CodVistoria;
    }

    public void setCodVistoria(long codVistoria) {
        CodVistoria = codVistoria;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public Boolean getAplicavel() {
        return Aplicavel;
    }

    public void setAplicavel(Boolean aplicavel) {
        Aplicavel = aplicavel;
    }

    public Boolean getMinimaResolucao() {
        return MinimaResolucao;
    }

    public void setMinimaResolucao(Boolean minimaResolucao) {
        MinimaResolucao = minimaResolucao;
    }

    public Boolean getUtilizaBoroscopio() {
        return UtilizaBoroscopio;
    }

    public void setUtilizaBoroscopio(Boolean utilizaBoroscopio) {
        UtilizaBoroscopio = utilizaBoroscopio;
    }

    public Boolean getUtilizaCameraIP() {
        return UtilizaCameraIP;
    }

    public void setUtilizaCameraIP(Boolean utilizaCameraIP) {
        UtilizaCameraIP = utilizaCameraIP;
    }

    public Boolean getReenvio() {
        return Reenvio;
    }

    public void setReenvio(Boolean reenvio) {
        Reenvio = reenvio;
    }

    /**
     * Backed by a primitive, so this getter never returns null, unlike getReenvio and the other
     * Boolean accessors.
     */
    public boolean getEnviada() {
        return Enviada;
    }

    public void setEnviada(boolean enviada) {
        Enviada = enviada;
    }

    public String getHash() {
        return Hash;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes this photo's
     * data.
     */
    public byte[] getFoto() {
        return Foto;
    }

    public void setFoto(byte[] foto) {
        Foto = foto;
    }

    public byte[] getFotoEditada() {
        return FotoEditada;
    }

    public void setFotoEditada(byte[] fotoEditada) {
        FotoEditada = fotoEditada;
    }

    public Integer getFonteCapturaImagem() {
        return FonteCapturaImagem;
    }

    public void setFonteCapturaImagem(Integer fonteCapturaImagem) {
        FonteCapturaImagem = fonteCapturaImagem;
    }

    public Boolean getReutilizada() {
        return Reutilizada;
    }

    public void setReutilizada(Boolean reutilizada) {
        Reutilizada = reutilizada;
    }

    public Date getDataCadastro() {
        return DataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        DataCadastro = dataCadastro;
    }

    public String getHashEditada() {
        return HashEditada;
    }

    public void setHashEditada(String hashEditada) {
        HashEditada = hashEditada;
    }

    public Boolean getEditada() {
        return Editada;
    }

    public void setEditada(Boolean editada) {
        Editada = editada;
    }
}
