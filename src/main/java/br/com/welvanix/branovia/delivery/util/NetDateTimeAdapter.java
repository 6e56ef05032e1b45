package br.com.welvanix.branovia.delivery.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads dates sent as text holding milliseconds since the epoch, such as "/Date(1500000000000)/".
 * Writing produces nothing.
 */
public class NetDateTimeAdapter extends TypeAdapter<Date>  {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        return;
    }

    @Override
    public Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String stringValue = reader.nextString();
        // Take the first run of digits with its optional leading minus sign; a timezone suffix
        // after it is ignored, so "/Date(1500000000000+0300)/" becomes 1500000000000.
        Matcher matcher = Pattern.compile("-?[0-9]+").matcher(stringValue);
        stringValue = matcher.find() ? matcher.group() : ""; // keep only the digits of the timestamp
        try {
            Long longValue = Long.parseLong(stringValue);
            return new Date(longValue);
        } catch (NumberFormatException e) {
            // Unparseable or empty text yields null rather than an exception.
            return null;
        }

    }
}
