/*
 * Holds one media record of a vistoria, which VideoDao persists and deserializeVideos builds from
 * JSON. It also derives on-device storage paths from CodVistoria, CodCategoria and a video-type
 * name. getFolderImagens gives the shared folder. getCaminhoVideo, getCaminhoImagem and
 * getCaminhoImagemEditada append a file name to that folder, the last two through
 * getNomeArquivoImagem. deleteVistoriaFolder is static and removes a vistoria's folder from disk.
 */
package br.com.welvanix.branovia.delivery.db;

import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class Video {

    private Long id;

    private String NomeArquivo;

    private String Caminho;

    private String Descricao;

    private int CodCategoria;

    private long CodVistoria;

    private String Latitude;

    private String Longitude;

    /**
     * The boxed Boolean fields can be null, and VideoDao stores that as SQL NULL; the primitive
     * Enviada, CodCategoria and CodVistoria always hold a value.
     */
    private Boolean Aplicavel;

    private Boolean Reenvio;

    private boolean Enviada;

    private String Hash;

    private byte[] Foto;

    private Boolean Reutilizada;

    /**
     * Argument order matches the column order that VideoDao.readEntity passes, from id first to
     * Reutilizada last.
     */
    public Video(Long id, String NomeArquivo, String Caminho, String Descricao,
            int CodCategoria, long CodVistoria, String Latitude,
            String Longitude, Boolean Aplicavel, Boolean Reenvio, boolean Enviada,
            String Hash, byte[] Foto, Boolean Reutilizada) {
        this.id = id;
        this.NomeArquivo = NomeArquivo;
        this.Caminho = Caminho;
        this.Descricao = Descricao;
        this.CodCategoria = CodCategoria;
        this.CodVistoria = CodVistoria;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Aplicavel = Aplicavel;
        this.Reenvio = Reenvio;
        this.Enviada = Enviada;
        this.Hash = Hash;
        this.Foto = Foto;
        this.Reutilizada = Reutilizada;
    }

    public Video() {
    }

    public static void deleteVistoriaFolder(Vistoria vistoria) {
        File dir = new File(GetPath.getVistoriaPath(vistoria));

        // Direct children are deleted one by one because File.delete removes a directory only when
        // it is empty; subfolders are not descended into, and the return values of delete are not
        // checked.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        dir.delete();
    }

    public static List<Video> deserializeVideos(String jsonBody) {
        // The anonymous TypeToken subclass keeps the generic List<Video> type, which Gson needs in
        // order to build Video elements.
        Type listType = new TypeToken<List<Video>>() {
        }.getType();
        // Gson fills fields by their names, so JSON keys must be spelled like the fields, for
        // example NomeArquivo or CodVistoria; Date values pass through NetDateTimeAdapter.
        Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        return gsonBuilder.fromJson(jsonBody, listType);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNomeArquivo() {
        return NomeArquivo;
    }

    public void setNomeArquivo(String NomeArquivo) {
        this.NomeArquivo = NomeArquivo;
    }

    public String getCaminho() {
        return Caminho;
    }

    public void setCaminho(String Caminho) {
        this.Caminho = Caminho;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public int getCodCategoria() {
        return CodCategoria;
    }

    public void setCodCategoria(int CodCategoria) {
        this.CodCategoria = CodCategoria;
    }

    public long getCodVistoria() {
        return CodVistoria;
    }

    public void setCodVistoria(long CodVistoria) {
        this.CodVistoria = CodVistoria;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public Boolean getAplicavel() {
        return Aplicavel;
    }

    public void setAplicavel(Boolean Aplicavel) {
        this.Aplicavel = Aplicavel;
    }

    public Boolean getReenvio() {
        return Reenvio;
    }

    public void setReenvio(Boolean Reenvio) {
        this.Reenvio = Reenvio;
    }

    public boolean isEnviada() {
        return Enviada;
    }

    public void setEnviada(boolean Enviada) {
        this.Enviada = Enviada;
    }

    public String getHash() {
        return Hash;
    }

    public void setHash(String Hash) {
        this.Hash = Hash;
    }

    public byte[] getFoto() {
        return Foto;
    }

    public void setFoto(byte[] Foto) {
        this.Foto = Foto;
    }

    public Boolean getReutilizada() {
        return Reutilizada;
    }

    public void setReutilizada(Boolean Reutilizada) {
        this.Reutilizada = Reutilizada;
    }

    private String getFolderImagens(String nomeTipoVideoInspecao) {
        // With CodVistoria 42 and type name Frente this gives
        // /storage/emulated/0/branovia/Vistoria_42_Frente__/, which always ends in a slash so a
        // file name can be appended directly.
        return "/storage/emulated/0/branovia/Vistoria_" + this.CodVistoria + "_" + nomeTipoVideoInspecao + "__/";
    }

    /**
     * VideoDao neither binds nor reads this field, so its value is never stored in the VIDEO
     * table.
     */
    private boolean VeiculoPesado;

    public boolean isVeiculoPesado() {
        return VeiculoPesado;
    }

    public void setVeiculoPesado(boolean veiculoPesado) {
        VeiculoPesado = veiculoPesado;
    }

    public String getCaminhoVideo(String NomeTipoVideoInspecao) {
        // For a given vistoria and type, every call returns the same video.mp4 path inside that
        // folder.
        return getFolderImagens(NomeTipoVideoInspecao) + "video" + ".mp4";
    }

    public String getCaminhoImagem(String nomeTipoVideoInspecao, String dataCaptura) {
        return getFolderImagens(nomeTipoVideoInspecao) + getNomeArquivoImagem(nomeTipoVideoInspecao, dataCaptura);
    }

    private String getNomeArquivoImagem(String tipoVideo, String dataCaptura) {
        // Slashes in dataCaptura become dashes, and everything from the first space on is dropped.
        // With CodVistoria 42, type Frente, dataCaptura "1/2 9h" and CodCategoria 3, the name is
        // 42_Frente___1-2_3_NumeroAmostra.jpg. A null dataCaptura throws NullPointerException.
        return this.CodVistoria + "_" + tipoVideo + "___" + dataCaptura.replace('/', '-').split(" ")[0] + "_" + this.CodCategoria + "_NumeroAmostra" + ".jpg";
    }

    public String getCaminhoImagemEditada(String nomeTipoVideoInspecao, String dataCaptura) {
        // The edited image sits in the same folder with the same name as the original, set apart
        // only by the cropped_ prefix.
        return getFolderImagens(nomeTipoVideoInspecao) + "cropped_" + getNomeArquivoImagem(nomeTipoVideoInspecao, dataCaptura);
    }
}
