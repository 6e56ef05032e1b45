/*
 * Holds one list entry with a Nome string, a Pacote string, an id and an int named instalado, and
 * turns a JSON array into a list of these entries. Gson fills the fields by their exact names, so
 * the JSON keys must read Nome, Pacote, id and instalado. The id accessors implement
 * EntidadePersistivel.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import br.com.welvanix.branovia.delivery.model.EntidadePersistivel;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class BlacklistItem implements EntidadePersistivel, Serializable {

    private String Nome;
    private String Pacote;
    private int id;
    private int instalado;

    public BlacklistItem() {
    }

    public static List<BlacklistItem> deserializeBlacklistItens(String json) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds BlacklistItem objects rather than maps; a null json string yields null.
        Type listaBlacklistItens = new TypeToken<List<BlacklistItem>>() {
        }.getType();

        return (new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create()).fromJson(json, listaBlacklistItens);
    }

    public String getPacote() {
        return Pacote;
    }

    public void setPacote(String pacote) {
        Pacote = pacote;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getInstalado() {
        return instalado;
    }

    public void setInstalado(int instalado) {
        this.instalado = instalado;
    }
}
