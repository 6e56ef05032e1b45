/*
 * Groups cameras under a kit code and a name, and builds a list of kits, each with its nested
 * Camera objects, from a JSON array.
 */
package br.com.welvanix.branovia.delivery.model;

import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KitCamera {
    private Long id;
    private Long CodKit;
    private String Nome;
    private ArrayList<Camera> Cameras;

    /**
     * The constructor leaves Cameras null. Only setCameras or Gson parsing fills it, so callers of
     * getCameras must handle null.
     */
    public KitCamera(Long id, Long codKit, String nome) {
        this.id = id;
        CodKit = codKit;
        Nome = nome;
    }

    public static List<KitCamera> deserialize(final String json) {
        // Uses the same Gson setup as the other model classes. Null or empty text returns null,
        // and nested Camera entries are filled by field name.
        final Type listType = new TypeToken<List<KitCamera>>() {
        }.getType();
        final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        return gson.fromJson(json, listType);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodKit() {
        return CodKit;
    }

    public void setCodKit(Long codKit) {
        CodKit = codKit;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public ArrayList<Camera> getCameras() {
        return Cameras;
    }

    public void setCameras(ArrayList<Camera> cameras) {
        Cameras = cameras;
    }
}
