/*
 * Retrofit calls for the inspection workflow: posting the inspection record, uploading its images
 * in multipart requests, marking the image upload as complete, reading the last registered frame,
 * checking usage and storing a facial recognition result. Each answer arrives in the RetornoWS
 * envelope.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.ReconhecimentoPost;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.model.ServiceModel.VerificacaoVistorias;
import br.com.welvanix.branovia.delivery.model.ServiceModel.VistoriaModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VistoriaApi
{
    /**
     * The inspection model goes out as a JSON body through the Gson converter that the
     * HeaderRetrofit builders install.
     */
    @POST("api/Vistoria/Post")
    Call<RetornoWS> Post(@Body VistoriaModel model);

    @GET("api/Vistoria/AtualizarEnvioImagensCompleto")
    Call<RetornoWS> AtualizarEnvioImagensCompleto(@Query("id") int id);

    //retorna o ultimo frame registrado para a vistoria
    @GET("api/Vistoria/ObterUltimoFrame")
    Call<RetornoWS> ObterUltimoFrame(@Query("id") int id);

    @POST("api/Vistoria/VerifyUsage")
    Call<RetornoWS> VerifyUsage(@Body VerificacaoVistorias model);

    @POST("api/Vistoria/GravarReconhecimentoFacial")
    Call<RetornoWS> PostRec(@Body ReconhecimentoPost vistoria);

    /**
     * Each metadata value is a RequestBody part named by its annotation, while the two
     * MultipartBody.Part arguments carry their own part headers. Retrofit leaves out any part
     * whose argument is null.
     */
    @Multipart
    @POST("api/Vistoria/PostFiles")
    Call<RetornoWS> PostFilesMultiPart(
    @Part MultipartBody.Part imagem,
    @Part("codInspecaoMovel") RequestBody CodInspecaoMovel,
    @Part("descricao") RequestBody descricao,
    @Part("hashImagem") RequestBody hashImagem,
    @Part("posicao") RequestBody posicao,
    @Part("codCategoriaFoto") RequestBody codCategoriaFoto,
    @Part("informacaoAdicional") RequestBody informacaoAdicional,
    @Part("codFonteCapturaImagem") RequestBody codFonteCapturaImagem,
    @Part("aplicavel") RequestBody aplicavel,
    @Part("reenvio") RequestBody reenvio,
    @Part("numeroAmostra") RequestBody numeroAmostra,
    @Part("nomeArquivo") RequestBody nomeArquivo,
    @Part("Reuso") RequestBody Reuso,
    @Part MultipartBody.Part imagemAdicional);
}
