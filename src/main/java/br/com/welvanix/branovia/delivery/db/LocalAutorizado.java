/*
 * Holds one authorized location: a code, name, tax id, coordinates, radius, city, location-type
 * code, a TempoEnvio value and a list of plate strings. It is stored through LocalAutorizadoDao
 * and also parsed from JSON with Gson. Static helpers work on lists of these: lookup by Codigo,
 * filtering by whether the location type fits a ModalidadeMovel, and grouping by
 * TipoPatioVistoriaEnum. PlacasAutorizadas has no setter and no constructor argument, so in this
 * class only Gson's field-based parsing fills it.
 */
package br.com.welvanix.branovia.delivery.db;

import br.com.welvanix.branovia.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table LOCAL_AUTORIZADO.
 */
public class LocalAutorizado {

    private Long id;
    /**
     * Gson matches JSON keys against these capitalized field names, because the builder below sets
     * no naming policy; renaming a field stops that key from parsing.
     */
    private Integer Codigo;
    private String Nome;
    private String Cnpj;
    private Double Latitude;
    private Double Longitude;
    private Double Raio;
    private String Cidade;
    private Integer TipoPatio;
    private Long TempoEnvio;
    private ArrayList<String> PlacasAutorizadas;

    public LocalAutorizado() {
    }

    public LocalAutorizado(Long id) {
        this.id = id;
    }

    public LocalAutorizado(Long id, Integer Codigo, String Nome, String Cnpj, Double Latitude, Double Longitude, Double Raio, String Cidade, Integer TipoPatio, Long TempoEnvio) {
        this.id = id;
        this.Codigo = Codigo;
        this.Nome = Nome;
        this.Cnpj = Cnpj;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Raio = Raio;
        this.Cidade = Cidade;
        this.TipoPatio = TipoPatio;
        this.TempoEnvio = TempoEnvio;
    }

    /**
     * Linear scan that returns the first location whose Codigo equals codPatio, or null when none
     * matches or the list is empty.
     */
    public static LocalAutorizado getByCodigo(List<LocalAutorizado> locais, int codPatio) {
        for (LocalAutorizado patio : locais) {
            if (patio.Codigo == codPatio)
                return patio;
        }
        return null;
    }

    public static List<LocalAutorizado> GetPatiosPorVistoria(List<LocalAutorizado> patios, ModalidadeMovel modalidadeMovel) {

        List<LocalAutorizado> patiosRetorno = new ArrayList<>();

        for (LocalAutorizado patio : patios) {

            // Keeps the input order and returns a new list, which is empty when no location
            // passes.
            if (isPatioConforme(patio.getTipoPatio(), modalidadeMovel.getTipoPatio(), modalidadeMovel.getNome())) {
                patiosRetorno.add(patio);
            }
        }
        return patiosRetorno;
    }

    private static boolean isPatioConforme(int tipoPatioLocal, int tipoPatioMovel, String nomeModMovel) {

        // True for the exact name "mera" in any case, or any name containing "baixa"; "Mera Sem
        // Motor" passes neither test, so it gets its own flag below.
        boolean modalidadeBaixa_Mera = nomeModMovel.equalsIgnoreCase("mera") || nomeModMovel.toLowerCase().contains("baixa");

        boolean modalidadeMeraSemMotor = nomeModMovel.equalsIgnoreCase("Mera Sem Motor");

        // && binds tighter than ||, so a location passes in one of two cases. REVENDA, PUBLICO and
        // ECV locations pass only when their type equals the modality's type and the name is
        // neither mera/baixa nor "Mera Sem Motor". SEGURADORA and FINANCEIRA locations pass for
        // mera/baixa, "Mera Sem Motor", "Preparação Leilão" or an equal type. Example: a modality
        // named "Baixa Total" passes at a SEGURADORA location even with a different type, but
        // fails at a REVENDA location even with the same type.
        return (tipoPatioLocal == TipoPatioVistoriaEnum.REVENDA.getValue() ||
                tipoPatioLocal == TipoPatioVistoriaEnum.PUBLICO.getValue() ||
                tipoPatioLocal == TipoPatioVistoriaEnum.ECV.getValue()) &&
                tipoPatioLocal == tipoPatioMovel && !modalidadeBaixa_Mera && !modalidadeMeraSemMotor ||

                (tipoPatioLocal == TipoPatioVistoriaEnum.SEGURADORA.getValue()
                        || tipoPatioLocal == TipoPatioVistoriaEnum.FINANCEIRA.getValue()) &&
                        (modalidadeBaixa_Mera || modalidadeMeraSemMotor ||
                                nomeModMovel.equalsIgnoreCase("Preparação Leilão") || tipoPatioLocal == tipoPatioMovel);
    }

    public static List<LocalAutorizado> deserializeLocaisAutorizados(String locais) {
        // The anonymous TypeToken subclass keeps the generic List<LocalAutorizado> type that
        // erasure would otherwise lose, so Gson builds LocalAutorizado elements.
        Type listType = new TypeToken<List<LocalAutorizado>>() {
        }.getType();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter())
                .create();

        return gson.fromJson(locais, listType);
    }

    /**
     * Opção para ordenar os locais por tipo de pátio
     */
    public static List<LocalAutorizado> OrdenaLocal(List<LocalAutorizado> patios) {
        // The first pass records each location's type in input order, with repeats. The second
        // pass, for each recorded type, appends every location of that type not yet added.
        // Example: types A, B, A give the result loc1, loc3, loc2, since the repeated A adds
        // nothing. Types thus appear in the order they first occur.
        List<TipoPatioVistoriaEnum> tipoPatios = new ArrayList<>();
        List<LocalAutorizado> patiosRetorno = new ArrayList<>();
        //Obtendo tipos de pátios
        for (LocalAutorizado local : patios) {
            tipoPatios.add(PatiosHelper.getTipoPatio(local));
        }

        //Ordenando
        for (TipoPatioVistoriaEnum tipo : tipoPatios) {
            for (LocalAutorizado patio : patios) {
                if (tipo == PatiosHelper.getTipoPatio(patio)) {
                    if (!patiosRetorno.contains(patio)) {
                        patiosRetorno.add(patio);
                    }
                }
            }
        }
        return patiosRetorno;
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

    public void setCodigo(Integer Codigo) {
        this.Codigo = Codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String Cnpj) {
        this.Cnpj = Cnpj;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    public Double getRaio() {
        return Raio;
    }

    public void setRaio(Double Raio) {
        this.Raio = Raio;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String Cidade) {
        this.Cidade = Cidade;
    }

    public Integer getTipoPatio() {
        return TipoPatio;
    }

    public void setTipoPatio(Integer TipoPatio) {
        this.TipoPatio = TipoPatio;
    }

    public Long getTempoEnvio() {
        return TempoEnvio;
    }

    public void setTempoEnvio(Long TempoEnvio) {
        this.TempoEnvio = TempoEnvio;
    }

    /**
     * Builds a new list on each call, with one AutorizacaoDetran per plate string and this
     * location's Codigo as the text code; it expects PlacasAutorizadas and Codigo to be set.
     */
    public ArrayList<AutorizacaoDetran> getPlacasAutorizadas() {
        ArrayList<AutorizacaoDetran> lista = new ArrayList<>();
        for (String placa : PlacasAutorizadas) {
            AutorizacaoDetran novoObj = new AutorizacaoDetran();
            novoObj.setPlaca(placa);
            novoObj.setCodPatio(this.Codigo.toString());
            lista.add(novoObj);
        }

        return lista;
    }
}
