package br.com.branovia.cadastro.util;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // The first signed run of digits is kept. "/Date(1500000000000)/" gives 1500000000000 ms,
        // a leading minus is kept, and a trailing offset such as "+0300" is ignored.
        Matcher matcher = Pattern.compile("-?[0-9]+").matcher(jsonDate);
        jsonDate = matcher.find() ? matcher.group() : "";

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
