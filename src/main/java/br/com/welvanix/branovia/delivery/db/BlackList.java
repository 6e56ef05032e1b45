package br.com.welvanix.branovia.delivery.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table BLACK_LIST: an app that must not be installed while the app is used.
 */
public class BlackList {

    /**
     * Field names match the capitalised JSON keys of the back office's blacklist ("Nome", "Pacote",
     * "Instalado"); the reply has no "id", so the key is left to the table.
     */
    private Long id;
    private String Nome;
    private String Pacote;
    /**
     * 1 when the package is installed on this device, else 0. The back office sets it from the
     * package list the device sent; BlacklistHelper sets it again from the PackageManager.
     */
    private Long Instalado;

    public BlackList() {
    }

    public BlackList(Long id) {
        this.id = id;
    }

    public BlackList(Long id, String Nome, String Pacote, Long Instalado) {
        this.id = id;
        this.Nome = Nome;
        this.Pacote = Pacote;
        this.Instalado = Instalado;
    }

    /**
     * Parses the blacklist JSON array of the back office; null for empty input.
     */
    public static List<BlackList> deserializeBlackList(String json) {
        Type listType = new TypeToken<List<BlackList>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * Keeps, in order, the entries marked as installed (Instalado = 1); a null list gives an empty
     * one.
     */
    public static List<BlackList> getAppsInstalados(List<BlackList> blackLists) {
        List<BlackList> instalados = new ArrayList<>();
        if (blackLists == null) {
            return instalados;
        }
        for (BlackList blackList : blackLists) {
            if (blackList.getInstalado() != null && blackList.getInstalado() == 1L) {
                instalados.add(blackList);
            }
        }
        return instalados;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getPacote() {
        return Pacote;
    }

    public void setPacote(String Pacote) {
        this.Pacote = Pacote;
    }

    public Long getInstalado() {
        return Instalado;
    }

    public void setInstalado(Long Instalado) {
        this.Instalado = Instalado;
    }
}
