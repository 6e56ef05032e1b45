/*
 * Holds one vehicle inspection record as a mutable bag of nullable fields, with a static helper
 * that turns a JSON array into a list of these records. Gson fills the fields directly by
 * reflection, so the JSON keys must match the field names exactly, including their capital
 * letters. Date values go through NetDateTimeAdapter, and every other type uses Gson's default
 * handling. No method checks or changes the values it is given, and the class keeps no state
 * shared between instances, so calls can be made in any order.
 */
package br.com.welvanix.branovia.delivery.db;

import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Mutable record with no validation: every setter and constructor stores what it is given, so code
 * reading these records must handle null in any field.
 */
public class Vistoria {


  /**
   * Fotos, TipoVeiculoConsultado, Videos and grupos are not parameters of the full constructor, so
   * they are filled only by their setters or by Gson during deserialization.
   */
  private List<Foto> Fotos;
  private TipoVeiculoConsultadoEnum TipoVeiculoConsultado;
  private List<Video> Videos;
  /**
   * This field and id are the only lower-case names, so the JSON keys must be "grupos" and "id"
   * while the other keys start with a capital letter.
   */
  private String grupos;
  private Long id;
  /**
   * Numeric fields are boxed, so a key missing from the JSON leaves the field null rather than
   * zero; unboxing such a value into an int throws NullPointerException.
   */
  private Integer CodInspecaoMovelUGC;
  private Integer CodModalidadeMovel;
  private String Placa;
  private String Chassi;
  private String Renavam;
  private String OS;
  private Integer CodEmpresa;
  private Integer CodLocalAutorizado;
  private Integer CodConsultaVeiculo;
  private Integer TipoPatioVistoriaMovel;
  private String MarcaModelo;
  private String Especie;
  private String TipoVeiculo;
  private String Carrocaria;
  private String CategoriaVeiculo;
  private String Combustivel;
  private String Cor;
  private Integer AnoFabricacao;
  private Integer AnoModelo;
  private Integer Cilindradas;
  private Integer Potencia;
  private Integer Passageiros;
  /**
   * These Doubles follow the same rule as the Integers: they stay null when absent, and nothing
   * here checks their range or sign.
   */
  private Double CMT;
  private Double CapacidadeCarga;
  private Double PBT;
  /**
   * Long rather than Integer, but like the others it is stored as given, with no unit conversion
   * or check in this class.
   */
  private Long TempoValidadeEnvio;
  private Integer Status;
  private Integer TipoVistoria;
  private Integer CodVistoriaMovel;
  /**
   * Both dates are built by NetDateTimeAdapter when parsed from JSON; the getters return the same
   * mutable Date object, so changing it changes this record.
   */
  private Date DataInicio;
  private Date DataFim;
  /**
   * Coordinates are kept as strings, and no numeric parsing or format check happens here.
   */
  private String Latitude;
  private String Longitude;
  private String LatitudeLocal;
  private String LongitudeLocal;
  private String LoginUsuario;
  private Boolean AutorizaLocaisVistoriaMovel;
  /**
   * Gson has no custom adapter registered for byte[], so these four fields use its default array
   * handling, which reads a JSON array of numbers; each array is stored and returned by reference,
   * not copied.
   */
  private byte[] FaceInicio;
  private byte[] FaceFim;
  private byte[] BiometriaFim;
  private byte[] ImagemOCR;
  private String PlacaOCR;
  /**
   * Plain text field; nothing here sets it from a caught exception, so only callers or the JSON
   * decide its content.
   */
  private String ErroEnvioVistoriaMovel;
  private Integer ProgressoEnvio;
  private Double TamanhoPacote;
  private String IdsReconhecimentoFacial;
  private Integer StatusReconhecimentoFacial;
  private Integer EmpresaDispositivo;
  private Integer CodInstituicao;
  private Integer FormaEnvio;
  private Integer TipoConsulta;
  private Integer MotivoCorrecao;
  private Boolean ReenvioCompleto;
  private Integer CodInspecaoReutilizada;
  private Integer Eixos;
  private String Restricoes;
  private Integer PlacaMercosul;

  /**
   * Gson calls this no-argument constructor to create each element before it assigns fields, so
   * every field starts as null.
   */
  public Vistoria() {
  }

  /**
   * Sets only id and leaves all other fields null.
   */
  public Vistoria(Long id) {
    this.id = id;
  }

  /**
   * Assigns by position, and many neighbouring parameters share a type (for example Latitude,
   * Longitude, LatitudeLocal and LongitudeLocal are all String), so swapping two arguments still
   * compiles and silently stores values in the wrong fields.
   */
  public Vistoria(Long id, Integer CodInspecaoMovelUGC, Integer CodModalidadeMovel,
                  String Placa, String Chassi, String Renavam, String OS, Integer CodEmpresa,
                  Integer CodLocalAutorizado, Integer CodConsultaVeiculo,
                  Integer TipoPatioVistoriaMovel, String MarcaModelo, String Especie,
                  String TipoVeiculo, String Carrocaria, String CategoriaVeiculo,
                  String Combustivel, String Cor, Integer AnoFabricacao,
                  Integer AnoModelo, Integer Cilindradas, Integer Potencia,
                  Integer Passageiros, Double CMT, Double CapacidadeCarga, Double PBT,
                  Long TempoValidadeEnvio, Integer Status, Integer TipoVistoria,
                  Integer CodVistoriaMovel, Date DataInicio, Date DataFim,
                  String Latitude, String Longitude,
                  String LatitudeLocal, String LongitudeLocal, String LoginUsuario,
                  Boolean AutorizaLocaisVistoriaMovel, byte[] FaceInicio, byte[] FaceFim,
                  byte[] BiometriaFim, byte[] ImagemOCR, String PlacaOCR,
                  String ErroEnvioVistoriaMovel, Integer ProgressoEnvio, Double TamanhoPacote,
                  String IdsReconhecimentoFacial, Integer StatusReconhecimentoFacial,
                  Integer EmpresaDispositivo, Integer CodInstituicao, Integer FormaEnvio,
                  Integer TipoConsulta, Integer MotivoCorrecao, Boolean ReenvioCompleto,
                  Integer CodInspecaoReutilizada, Integer Eixos, String Restricoes,
                  Integer PlacaMercosul) {
    this.id = id;
    this.CodInspecaoMovelUGC = CodInspecaoMovelUGC;
    this.CodModalidadeMovel = CodModalidadeMovel;
    this.Placa = Placa;
    this.Chassi = Chassi;
    this.Renavam = Renavam;
    this.OS = OS;
    this.CodEmpresa = CodEmpresa;
    this.CodLocalAutorizado = CodLocalAutorizado;
    this.CodConsultaVeiculo = CodConsultaVeiculo;
    this.TipoPatioVistoriaMovel = TipoPatioVistoriaMovel;
    this.MarcaModelo = MarcaModelo;
    this.Especie = Especie;
    this.TipoVeiculo = TipoVeiculo;
    this.Carrocaria = Carrocaria;
    this.CategoriaVeiculo = CategoriaVeiculo;
    this.Combustivel = Combustivel;
    this.Cor = Cor;
    this.AnoFabricacao = AnoFabricacao;
    this.AnoModelo = AnoModelo;
    this.Cilindradas = Cilindradas;
    this.Potencia = Potencia;
    this.Passageiros = Passageiros;
    this.CMT = CMT;
    this.CapacidadeCarga = CapacidadeCarga;
    this.PBT = PBT;
    this.TempoValidadeEnvio = TempoValidadeEnvio;
    this.Status = Status;
    this.TipoVistoria = TipoVistoria;
    this.CodVistoriaMovel = CodVistoriaMovel;
    this.DataInicio = DataInicio;
    this.DataFim = DataFim;
    this.Latitude = Latitude;
    this.Longitude = Longitude;
    this.LatitudeLocal = LatitudeLocal;
    this.LongitudeLocal = LongitudeLocal;
    this.LoginUsuario = LoginUsuario;
    this.AutorizaLocaisVistoriaMovel = AutorizaLocaisVistoriaMovel;
    // The four byte arrays are kept as the caller's own arrays, so later changes to those arrays
    // show up in this record.
    this.FaceInicio = FaceInicio;
    this.FaceFim = FaceFim;
    this.BiometriaFim = BiometriaFim;
    this.ImagemOCR = ImagemOCR;
    this.PlacaOCR = PlacaOCR;
    this.ErroEnvioVistoriaMovel = ErroEnvioVistoriaMovel;
    this.ProgressoEnvio = ProgressoEnvio;
    this.TamanhoPacote = TamanhoPacote;
    this.IdsReconhecimentoFacial = IdsReconhecimentoFacial;
    this.StatusReconhecimentoFacial = StatusReconhecimentoFacial;
    this.EmpresaDispositivo = EmpresaDispositivo;
    this.CodInstituicao = CodInstituicao;
    this.FormaEnvio = FormaEnvio;
    this.TipoConsulta = TipoConsulta;
    this.MotivoCorrecao = MotivoCorrecao;
    this.ReenvioCompleto = ReenvioCompleto;
    this.CodInspecaoReutilizada = CodInspecaoReutilizada;
    this.Eixos = Eixos;
    this.Restricoes = Restricoes;
    this.PlacaMercosul = PlacaMercosul;
  }

  // ########## Funções #######################

  public static List<Vistoria> deserializeOrdemServico(String jsonOrdemServico) {
    // The anonymous TypeToken subclass keeps the generic element type; with a plain List.class
    // Gson would fill the list with generic maps instead of Vistoria objects.
    Type listVistoriaType = new TypeToken<List<Vistoria>>() {
    }.getType();

    // Only Date gets a custom adapter; a new Gson instance is built on every call, and none is
    // cached between calls.
    Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
    // A null input string returns null rather than an empty list, "[]" returns an empty list, and
    // malformed JSON throws JsonSyntaxException. Keys are matched case-sensitively, so
    // {"Placa":"X"} sets Placa but {"placa":"X"} leaves it null, and unknown keys are ignored.
    return gson.fromJson(jsonOrdemServico, listVistoriaType);
  }

  // ############## Getters & Setters ############## //

  public Long getId() {
    // May be null, for example for records made with the no-argument constructor or parsed from
    // JSON without an "id" key.
    return id;
  }

  public void setId(Long id) {
    // Replaces the id with no check for null or duplicates against other records.
    this.id = id;
  }

  public Integer getCodInspecaoMovelUGC() {
    return CodInspecaoMovelUGC;
  }

  public void setCodInspecaoMovelUGC(Integer CodInspecaoMovelUGC) {
    this.CodInspecaoMovelUGC = CodInspecaoMovelUGC;
  }

  public Integer getCodModalidadeMovel() {
    return CodModalidadeMovel;
  }

  public void setCodModalidadeMovel(Integer CodModalidadeMovel) {
    this.CodModalidadeMovel = CodModalidadeMovel;
  }

  public String getPlaca() {
    // Placa and PlacaOCR are independent fields; nothing in this class compares or syncs them.
    return Placa;
  }

  public void setPlaca(String Placa) {
    this.Placa = Placa;
  }

  public String getChassi() {
    return Chassi;
  }

  public void setChassi(String Chassi) {
    this.Chassi = Chassi;
  }

  public String getRenavam() {
    return Renavam;
  }

  public void setRenavam(String Renavam) {
    this.Renavam = Renavam;
  }

  public String getOS() {
    return OS;
  }

  public void setOS(String OS) {
    this.OS = OS;
  }

  public Integer getCodEmpresa() {
    return CodEmpresa;
  }

  public void setCodEmpresa(Integer CodEmpresa) {
    this.CodEmpresa = CodEmpresa;
  }

  public Integer getCodLocalAutorizado() {
    return CodLocalAutorizado;
  }

  public void setCodLocalAutorizado(Integer CodLocalAutorizado) {
    this.CodLocalAutorizado = CodLocalAutorizado;
  }

  public Integer getCodConsultaVeiculo() {
    return CodConsultaVeiculo;
  }

  public void setCodConsultaVeiculo(Integer CodConsultaVeiculo) {
    this.CodConsultaVeiculo = CodConsultaVeiculo;
  }

  public Integer getTipoPatioVistoriaMovel() {
    return TipoPatioVistoriaMovel;
  }

  public void setTipoPatioVistoriaMovel(Integer TipoPatioVistoriaMovel) {
    this.TipoPatioVistoriaMovel = TipoPatioVistoriaMovel;
  }

  public String getMarcaModelo() {
    return MarcaModelo;
  }

  public void setMarcaModelo(String MarcaModelo) {
    this.MarcaModelo = MarcaModelo;
  }

  public String getEspecie() {
    return Especie;
  }

  public void setEspecie(String Especie) {
    this.Especie = Especie;
  }

  public String getTipoVeiculo() {
    return TipoVeiculo;
  }

  public void setTipoVeiculo(String TipoVeiculo) {
    this.TipoVeiculo = TipoVeiculo;
  }

  public String getCarrocaria() {
    return Carrocaria;
  }

  public void setCarrocaria(String Carrocaria) {
    this.Carrocaria = Carrocaria;
  }

  public String getCategoriaVeiculo() {
    return CategoriaVeiculo;
  }

  public void setCategoriaVeiculo(String CategoriaVeiculo) {
    this.CategoriaVeiculo = CategoriaVeiculo;
  }

  public Integer getEixos() {
    return Eixos;
  }

  public void setEixos(Integer Eixos) {
    this.Eixos = Eixos;
  }

  public String getCombustivel() {
    return Combustivel;
  }

  public void setCombustivel(String Combustivel) {
    this.Combustivel = Combustivel;
  }

  public String getCor() {
    return Cor;
  }

  public void setCor(String Cor) {
    this.Cor = Cor;
  }

  public Integer getAnoFabricacao() {
    return AnoFabricacao;
  }

  public void setAnoFabricacao(Integer AnoFabricacao) {
    this.AnoFabricacao = AnoFabricacao;
  }

  public Integer getAnoModelo() {
    return AnoModelo;
  }

  public void setAnoModelo(Integer AnoModelo) {
    this.AnoModelo = AnoModelo;
  }

  public Integer getCilindradas() {
    return Cilindradas;
  }

  public void setCilindradas(Integer Cilindradas) {
    this.Cilindradas = Cilindradas;
  }

  public Integer getPotencia() {
    return Potencia;
  }

  public void setPotencia(Integer Potencia) {
    this.Potencia = Potencia;
  }

  public Integer getPassageiros() {
    return Passageiros;
  }

  public void setPassageiros(Integer Passageiros) {
    this.Passageiros = Passageiros;
  }

  public Double getCMT() {
    return CMT;
  }

  public void setCMT(Double CMT) {
    this.CMT = CMT;
  }

  public Double getCapacidadeCarga() {
    return CapacidadeCarga;
  }

  public void setCapacidadeCarga(Double CapacidadeCarga) {
    this.CapacidadeCarga = CapacidadeCarga;
  }

  public Double getPBT() {
    return PBT;
  }

  public void setPBT(Double PBT) {
    this.PBT = PBT;
  }

  public Long getTempoValidadeEnvio() {
    return TempoValidadeEnvio;
  }

  public void setTempoValidadeEnvio(Long TempoValidadeEnvio) {
    this.TempoValidadeEnvio = TempoValidadeEnvio;
  }

  public Integer getStatus() {
    return Status;
  }

  public void setStatus(Integer Status) {
    // Any integer, or null, is accepted; there is no range or known-value check.
    this.Status = Status;
  }

  public Integer getTipoVistoria() {
    return TipoVistoria;
  }

  public void setTipoVistoria(Integer TipoVistoria) {
    this.TipoVistoria = TipoVistoria;
  }

  public Integer getCodVistoriaMovel() {
    return CodVistoriaMovel;
  }

  public void setCodVistoriaMovel(Integer CodVistoriaMovel) {
    this.CodVistoriaMovel = CodVistoriaMovel;
  }

  public Date getDataInicio() {
    // Returns the stored Date itself, so the caller gets the same object that this record holds.
    return DataInicio;
  }

  public void setDataInicio(Date DataInicio) {
    this.DataInicio = DataInicio;
  }

  public Date getDataFim() {
    return DataFim;
  }

  public void setDataFim(Date DataFim) {
    this.DataFim = DataFim;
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

  public String getLatitudeLocal() {
    return LatitudeLocal;
  }

  public void setLatitudeLocal(String LatitudeLocal) {
    this.LatitudeLocal = LatitudeLocal;
  }

  public String getLongitudeLocal() {
    return LongitudeLocal;
  }

  public void setLongitudeLocal(String LongitudeLocal) {
    this.LongitudeLocal = LongitudeLocal;
  }

  public String getLoginUsuario() {
    return LoginUsuario;
  }

  public void setLoginUsuario(String LoginUsuario) {
    this.LoginUsuario = LoginUsuario;
  }

  public Boolean getAutorizaLocaisVistoriaMovel() {
    return AutorizaLocaisVistoriaMovel;
  }

  public void setAutorizaLocaisVistoriaMovel(Boolean AutorizaLocaisVistoriaMovel) {
    this.AutorizaLocaisVistoriaMovel = AutorizaLocaisVistoriaMovel;
  }

  public byte[] getFaceInicio() {
    // Returns the stored array itself, not a copy; writing into it changes this record.
    return FaceInicio;
  }

  public void setFaceInicio(byte[] FaceInicio) {
    // Stores the caller's array reference, so the caller and this record share the same bytes
    // afterwards.
    this.FaceInicio = FaceInicio;
  }

  public byte[] getFaceFim() {
    return FaceFim;
  }

  public void setFaceFim(byte[] FaceFim) {
    this.FaceFim = FaceFim;
  }

  public byte[] getBiometriaFim() {
    return BiometriaFim;
  }

  public void setBiometriaFim(byte[] BiometriaFim) {
    this.BiometriaFim = BiometriaFim;
  }

  public byte[] getImagemOCR() {
    return ImagemOCR;
  }

  public void setImagemOCR(byte[] ImagemOCR) {
    // Stores the array reference as given, the same as the other byte[] setters.
    this.ImagemOCR = ImagemOCR;
  }

  public String getPlacaOCR() {
    return PlacaOCR;
  }

  public void setPlacaOCR(String PlacaOCR) {
    this.PlacaOCR = PlacaOCR;
  }

  public String getErroEnvioVistoriaMovel() {
    return ErroEnvioVistoriaMovel;
  }

  public void setErroEnvioVistoriaMovel(String ErroEnvioVistoriaMovel) {
    this.ErroEnvioVistoriaMovel = ErroEnvioVistoriaMovel;
  }

  public Integer getProgressoEnvio() {
    return ProgressoEnvio;
  }

  public void setProgressoEnvio(Integer ProgressoEnvio) {
    // No clamping or range check; whatever integer is passed is stored.
    this.ProgressoEnvio = ProgressoEnvio;
  }

  public Double getTamanhoPacote() {
    return TamanhoPacote;
  }

  public void setTamanhoPacote(Double TamanhoPacote) {
    // Stores the value as given; this class never computes it from the record's contents.
    this.TamanhoPacote = TamanhoPacote;
  }

  public String getIdsReconhecimentoFacial() {
    return IdsReconhecimentoFacial;
  }

  public void setIdsReconhecimentoFacial(String IdsReconhecimentoFacial) {
    // Kept as one string; nothing here splits it into separate values.
    this.IdsReconhecimentoFacial = IdsReconhecimentoFacial;
  }

  public Integer getStatusReconhecimentoFacial() {
    return StatusReconhecimentoFacial;
  }

  public void setStatusReconhecimentoFacial(Integer StatusReconhecimentoFacial) {
    this.StatusReconhecimentoFacial = StatusReconhecimentoFacial;
  }

  public Integer getEmpresaDispositivo() {
    return EmpresaDispositivo;
  }

  public void setEmpresaDispositivo(Integer EmpresaDispositivo) {
    this.EmpresaDispositivo = EmpresaDispositivo;
  }

  public Integer getCodInstituicao() {
    return CodInstituicao;
  }

  public void setCodInstituicao(Integer CodInstituicao) {
    this.CodInstituicao = CodInstituicao;
  }

  public Integer getFormaEnvio() {
    return FormaEnvio;
  }

  public void setFormaEnvio(Integer FormaEnvio) {
    this.FormaEnvio = FormaEnvio;
  }

  public Integer getTipoConsulta() {
    return TipoConsulta;
  }

  public void setTipoConsulta(Integer TipoConsulta) {
    this.TipoConsulta = TipoConsulta;
  }

  public Integer getMotivoCorrecao() {
    return MotivoCorrecao;
  }

  public void setMotivoCorrecao(Integer MotivoCorrecao) {
    this.MotivoCorrecao = MotivoCorrecao;
  }

  public Boolean getReenvioCompleto() {
    return ReenvioCompleto;
  }

  public void setReenvioCompleto(Boolean ReenvioCompleto) {
    // Nullable Boolean, so unboxing it in an if statement throws NullPointerException when the
    // value was never set.
    this.ReenvioCompleto = ReenvioCompleto;
  }

  public Integer getCodInspecaoReutilizada() {
    return CodInspecaoReutilizada;
  }

  public void setCodInspecaoReutilizada(Integer CodInspecaoReutilizada) {
    this.CodInspecaoReutilizada = CodInspecaoReutilizada;
  }

  public List<Foto> getFotos() {
    // Returns the live list, or null when it was never set, since no constructor creates an empty
    // list.
    return Fotos;
  }

  public void setFotos(List<Foto> Fotos) {
    // Keeps the caller's list reference; adding to that list later also changes this record.
    this.Fotos = Fotos;
  }

  public List<Video> getVideos() {
    // Like Fotos, the list is live and may be null.
    return Videos;
  }

  public void setVideos(List<Video> Videos) {
    this.Videos = Videos;
  }

  public String getGrupos() {
    // Returns the value read from the lower-case "grupos" key, or null if the key is absent.
    return grupos;
  }

  public void setGrupos(String grupos) {
    this.grupos = grupos;
  }

  public TipoVeiculoConsultadoEnum getTipoVeiculoConsultado() {
    // Filled from JSON by Gson's enum handling for TipoVeiculoConsultadoEnum; the full constructor
    // never sets it.
    return TipoVeiculoConsultado;
  }

  public void setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum TipoVeiculoConsultado) {
    this.TipoVeiculoConsultado = TipoVeiculoConsultado;
  }

  public String getRestricoes() {
    // Free text stored as given, with no parsing here.
    return Restricoes;
  }

  public void setRestricoes(String Restricoes) {
    this.Restricoes = Restricoes;
  }

  public Integer getPlacaMercosul() {
    // An Integer, not a Boolean, so any number or null can be stored, and this class gives no
    // meaning to particular values.
    return PlacaMercosul;
  }

  public void setPlacaMercosul(Integer PlacaMercosul) {
    // Stored with no check, the same as every other setter in this class.
    this.PlacaMercosul = PlacaMercosul;
  }

}
