package br.com.welvanix.branovia.delivery.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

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
        // Dropping every non-digit also removes a leading minus sign and any timezone suffix
        // digits are kept, so "/Date(1500000000000+0300)/" becomes 15000000000000300.
        stringValue = stringValue.replaceAll("[^0-9]",""); // keep only the digits of the timestamp
        try {
            Long longValue = Long.parseLong(stringValue);
            return new Date(longValue);
        } catch (NumberFormatException e) {
            // Unparseable or empty text yields null rather than an exception.
            return null;
        }

    }
}
