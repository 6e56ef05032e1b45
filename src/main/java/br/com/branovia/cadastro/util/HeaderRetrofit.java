/*
 * Builds a Retrofit client for the given base URL that parses bodies with Gson over an OkHttp
 * client with 15-second timeouts.
 */
package br.com.branovia.cadastro.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HeaderRetrofit {

    public Retrofit headerRetrofit(String BASE_URL){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.writeTimeout(15, TimeUnit.SECONDS);
        httpClient.readTimeout(15, TimeUnit.SECONDS);
        // The call timeout spans the whole request, so it ends at 15 seconds even if no single
        // phase exceeds its own limit.
        httpClient.callTimeout(15, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
