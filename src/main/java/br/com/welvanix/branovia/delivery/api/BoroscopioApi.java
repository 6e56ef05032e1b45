/*
 * Fetches the base URL itself as a raw, unconverted response stream.
 */
package br.com.welvanix.branovia.delivery.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BoroscopioApi {
    @GET(".")
    Call<ResponseBody> GetInputStream();
}
