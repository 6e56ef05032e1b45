/*
 * Describes one device record: Gson builds it from JSON through deserializeEmpresaDispositivo, the
 * app fills the descriptive fields through setters, and toString prints every field. Fields with
 * only getters, such as CodigoEmpresa, Ativo, the Rede fields, CodKitCamera and CameraPanoramica,
 * change only through JSON parsing. Fields with neither getter nor setter, such as Memoria and
 * EnderecoIP, keep their initial value unless the JSON supplies one.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;

@SuppressWarnings({"unused", "Convert2Diamond"})
public class DispositivoModel {
    private int Codigo;
    private int CodigoEmpresa;
    private String ChaveAcesso;
    // Read only through isAtivo and has no setter, so only parsed JSON sets it.
    private boolean Ativo;
    private String Nome;
    private String Modelo;
    // Boxed, so it is null when the key is absent from the JSON; unboxing the getter's result
    // without a check would throw.
    private Integer VersionSdk;
    private String SistemaOperacional;
    // These empty-string defaults survive parsing because Gson calls the empty constructor, which
    // runs the initializers, and then overwrites only the fields whose keys appear.
    private String Memoria = "";
    private String EnderecoIP = "";
    private String VersaoCaptura = "";
    private String VersaoCertificados = "";
    private String Processador;
    private String VersaoMobile = "";
    private boolean PermiteInspecaoMovel = false;

    private String DiretorioCompartilhado;
    private String DominioRede;
    private String UsuarioRede;
    private String SenhaRede;
    // Boxed like VersionSdk, so a missing key leaves it null.
    private Integer CodKitCamera;
    private String[] CameraPanoramica;

    public DispositivoModel() {
    }

    // Builds a fresh Gson on each call, with NetDateTimeAdapter registered for Date values, and
    // maps the JSON object's keys to the fields by exact name; a null string yields null.
    public static DispositivoModel deserializeEmpresaDispositivo(String json) {
        return (new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create()).fromJson(json, DispositivoModel.class);
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        SistemaOperacional = sistemaOperacional;
    }

    public void setProcessador(String processador) {
        Processador = processador;
    }

    public String getChaveAcesso() {
        return ChaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        ChaveAcesso = chaveAcesso;
    }

    public boolean isAtivo() {
        return Ativo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getVersaoMobile() {
        return VersaoMobile;
    }

    public void setVersaoMobile(String versaoMobile) {
        VersaoMobile = versaoMobile;
    }

    public int getCodigoEmpresa() {
        return CodigoEmpresa;
    }

    // Returns the stored array itself, so writing into it changes this object.
    public String[] getCameraPanoramica() {
        return CameraPanoramica;
    }

    public boolean isPermiteInspecaoMovel() {
        return PermiteInspecaoMovel;
    }

    public String getDiretorioCompartilhado() {
        return DiretorioCompartilhado;
    }

    public String getUsuarioRede() {
        return UsuarioRede;
    }

    public String getSenhaRede() {
        return SenhaRede;
    }

    public String getDominioRede() {
        return DominioRede;
    }

    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public Integer getCodKitCamera() {
        return CodKitCamera;
    }

    public Integer getVersionSdk() {
        return VersionSdk;
    }

    public void setVersionSdk(Integer versionSdk) {
        VersionSdk = versionSdk;
    }

    // Arrays.toString prints the camera entries, or null when the array is absent; a null
    // VersionSdk prints as 'null' inside quotes.
    @Override
    public String toString() {
        return "DispositivoModel{" +
                "Codigo=" + Codigo +
                ", CodigoEmpresa=" + CodigoEmpresa +
                ", ChaveAcesso='" + ChaveAcesso + '\'' +
                ", Ativo=" + Ativo +
                ", Nome='" + Nome + '\'' +
                ", Modelo='" + Modelo + '\'' +
                ", VersionSdk='" + VersionSdk + '\'' +
                ", SistemaOperacional='" + SistemaOperacional + '\'' +
                ", Memoria='" + Memoria + '\'' +
                ", EnderecoIP='" + EnderecoIP + '\'' +
                ", VersaoCaptura='" + VersaoCaptura + '\'' +
                ", VersaoCertificados='" + VersaoCertificados + '\'' +
                ", Processador='" + Processador + '\'' +
                ", VersaoMobile='" + VersaoMobile + '\'' +
                ", PermiteInspecaoMovel=" + PermiteInspecaoMovel +
                ", DiretorioCompartilhado='" + DiretorioCompartilhado + '\'' +
                ", DominioRede='" + DominioRede + '\'' +
                ", UsuarioRede='" + UsuarioRede + '\'' +
                ", SenhaRede='" + SenhaRede + '\'' +
                ", CodKitCamera=" + CodKitCamera +
                ", CameraPanoramica=" + Arrays.toString(CameraPanoramica) +
                '}';
    }
}
