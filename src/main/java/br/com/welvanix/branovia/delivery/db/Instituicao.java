/*
 * Holds one institution record with an id, a Codigo, a Nome and a Cnpj, and builds lists of them
 * from JSON with Gson. InstituicaoDao moves the four fields to and from its table columns through
 * the plain getters, setters and the all-fields constructor.
 */
package br.com.welvanix.branovia.delivery.db;

import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class Instituicao {

    private Long id;
    private Integer Codigo;
    private String Nome;
    private String Cnpj;

    public Instituicao() {
    }

    public Instituicao(Long id) {
        this.id = id;
    }

    public Instituicao(Long id, Integer Codigo, String Nome, String Cnpj) {
        this.id = id;
        this.Codigo = Codigo;
        this.Nome = Nome;
        this.Cnpj = Cnpj;
    }

    /**
     * Parses a JSON array into a list. The TypeToken keeps the List<Instituicao> element type that
     * erasure would otherwise lose. Gson matches JSON keys to field names exactly, so the keys
     * must read Codigo, Nome, Cnpj and id.
     */
    public static List<Instituicao> deserializeInstituicoes(String json) {
        Type collectionType = new TypeToken<List<Instituicao>>() {
        }.getType();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new NetDateTimeAdapter());

        Gson gson = gsonBuilder.create();
        List<Instituicao> list = gson.fromJson(json, collectionType);
        return list;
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

}
