package br.com.branovia.cadastro.util;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Parses dates sent as text that holds epoch milliseconds.
 */
public class NetDateTimeAdapter extends TypeAdapter<Date> {

    /**
     * Nothing is written, so serializing a Date gives no value.
     */
    @Override
    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        // dates are only read, never written
    }

    @Override
    public Date read(JsonReader jr) throws IOException {
        if (jr.peek() == JsonToken.NULL) {
            jr.nextNull();
            return null;
        }

        String jsonDate = jr.nextString();
        // Every non-digit is dropped. "/Date(1500000000000)/" gives 1500000000000 ms, but a sign
        // is lost and offset digits are kept: "+0300" appended yields "15000000000000300".
        jsonDate = jsonDate.replaceAll("[^0-9]", "");

        Date return_date = null;
        // Text with no digits, or a number too large for a long, returns null.
        if (!TextUtils.isEmpty(jsonDate)) {
            try {
                return_date = new Date(Long.parseLong(jsonDate));
            } catch (NumberFormatException e) {
                // unparseable values yield null
            }
        }

        return return_date;
    }
}
