package br.com.welvanix.branovia.delivery.util;

import android.content.Context;

import br.com.welvanix.branovia.delivery.R;

/**
 * Base URL of the back office that every Retrofit call of the app is built on. It comes from the
 * string resource "endpoint" and ends with a slash, as Retrofit requires.
 */
public class EndpointUtil {

    public static String getEndpoint(Context context) {
        return context.getString(R.string.endpoint);
    }
}
