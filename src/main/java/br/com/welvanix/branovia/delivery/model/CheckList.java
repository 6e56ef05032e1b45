/*
 * Holds a named checklist of Grupo objects, which in turn hold Item and Condicao entries, and
 * builds CheckList objects from a JSON array.
 */
package br.com.welvanix.branovia.delivery.model;

import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class CheckList implements Serializable {

    public String Nome;
    public ArrayList<Grupo> Grupos;

    public static CheckList[] deserializeCheckList(final String jsonCheckList) {
        // The anonymous TypeToken subclass records the array type for Gson, and Date fields go
        // through NetDateTimeAdapter. Null or empty text gives null, not an empty array.
        final Type checkListListType = new TypeToken<CheckList[]>() {
        }.getType();
        final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        CheckList[] checkList = gson.fromJson(jsonCheckList, checkListListType);
        new ArrayList<>();
        return checkList;
    }
}
