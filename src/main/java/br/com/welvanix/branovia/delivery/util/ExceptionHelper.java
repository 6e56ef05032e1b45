package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

/**
 * Turns server errors and exceptions into text for the user or the log.
 */
public class ExceptionHelper {

    /**
     * The message of an HTTP error body; see getErrorMessage(String). An unreadable body gives
     * the read error's message.
     */
    public static String getErrorMessage(ResponseBody errorBody) {
        if (errorBody == null) {
            return "";
        }
        try {
            return getErrorMessage(errorBody.string().trim());
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    /**
     * The back office answers errors with a RetornoWS JSON, whose text is in "MensagemRetorno";
     * the web framework's own errors carry it in "Message". A JSON string gives its value, and any
     * other text (plain messages included) is returned as it is.
     */
    public static String getErrorMessage(String content) {
        if (content == null) {
            return "";
        }
        try {
            JsonElement json = JsonParser.parseString(content);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                for (String campo : new String[]{"MensagemRetorno", "Message", "mensagemRetorno", "message"}) {
                    JsonElement mensagem = object.get(campo);
                    if (mensagem != null && mensagem.isJsonPrimitive()) {
                        return mensagem.getAsString();
                    }
                }
            } else if (json.isJsonPrimitive()) {
                return json.getAsString();
            }
        } catch (RuntimeException e) {
            // Not JSON: the text is the message.
        }
        return content;
    }

    public static void showErrorMessage(ResponseBody errorBody, Context context, boolean longo) {
        showErrorMessage(getErrorMessage(errorBody), context, longo);
    }

    /**
     * Shows the message in a toast (long when longo is true). It may be called from a background
     * task: the toast is always posted to the main thread.
     */
    public static void showErrorMessage(final String mensagem, Context context, final boolean longo) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, mensagem, longo ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The full stack trace as text, for the log; "" for a null throwable.
     */
    public static String StackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
