/*
 * Builds Retrofit instances that parse JSON with Gson over an OkHttp client created fresh on each
 * call. The standard clients get two-minute limits, the logging variant also prints full request
 * and response bodies, and the media variant allows five minutes for slower transfers. Every
 * method returns a new instance, so no client is shared between the Retrofit objects it hands out.
 */
package br.com.welvanix.branovia.delivery.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HeaderRetrofit
{
    /**
     * Joins the two parts by plain concatenation, so "a/" plus "b/" gives "a/b/"; Retrofit rejects
     * a base URL whose path does not end in a slash.
     */
    public Retrofit headerRetrofit(String url1, String url2)
    {
        return headerRetrofit(url1 + url2);
    }

    public Retrofit headerRetrofit(String url)
    {
        OkHttpClient.Builder client = getOkHttpClientBuilder();
        client.connectTimeout(2, TimeUnit.MINUTES);
        client.writeTimeout(2, TimeUnit.MINUTES);
        client.readTimeout(2, TimeUnit.MINUTES);
        // The call timeout bounds the whole request, so it also caps the connect, write and read
        // phases taken together.
        client.callTimeout(2, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).client(client.build()).build();
    }


    public Retrofit headerRetrofitLog(String url)
    {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(2, TimeUnit.MINUTES);
        client.writeTimeout(2, TimeUnit.MINUTES);
        client.callTimeout(2, TimeUnit.MINUTES);
        client.readTimeout(2, TimeUnit.MINUTES);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.addInterceptor(loggingInterceptor);

        return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).client(client.build()).build();
    }

    /*
     * inserir timeout para envio de imagens
     * */
    public Retrofit headerRetrofitMedia(String url, boolean media)
    {
        OkHttpClient.Builder client = getOkHttpClientBuilder();
        client.connectTimeout(5, TimeUnit.MINUTES);
        client.writeTimeout(5, TimeUnit.MINUTES);
        client.callTimeout(5, TimeUnit.MINUTES);
        client.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).client(client.build()).build();
    }

     // Uses the platform's default certificate and hostname validation
     private OkHttpClient.Builder getOkHttpClientBuilder()
     {
         return new OkHttpClient.Builder();
     }
}
