/*
 * Uploads one inspection in the background in up to four network stages. It posts the inspection
 * data to get a server inspection code, unless a stored code exists and no full resend is asked
 * for. It then posts the recognition photos, uploads each pending photo or video as multipart with
 * retries, and finally marks the upload complete. Between stages the stored inspection row is
 * reread, and a user cancel ends the task with a 407 "Vistoria Cancelada" result. Progress goes
 * straight to the listener at fixed points (5, 15, 25, a share per file, then 100). onPostExecute
 * clears the sending flag and hands the result, which may be null, to the listener.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.VistoriaApi;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.model.ServiceModel.FotoModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.ReconhecimentoPost;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.model.ServiceModel.VistoriaModel;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DataHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.ExceptionHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.MD5Helper;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The String params are never read, and progress is not sent through publishProgress; the
 * listener's onProgress is called directly from the worker thread.
 */
public class SendVistoriaTask extends AsyncTask<String, Integer, RetornoWS> {

    private static final String TAG = "SendVistoriaTask";


    private final IAsyncTaskCompleted listener;
    private final Context context;
    private final Vistoria vistoria;

    @Inject
    public SharedPreferences sharedPreferences;

    byte[] newFoto = null;
    /**
     * Videos are added first and then photos, so one loop uploads both kinds. Its size fixes
     * totalArquivos.
     */
    private final ArrayList<FotoModel> arquivosTemp = new ArrayList<>();
    /**
     * Serves as the denominator of the per-file progress, and is compared with the count of
     * handled files to decide whether the completion call may run.
     */
    private int totalArquivos = 0;
    /**
     * width and height are parsed from the camera resolution preferences at the start of
     * doInBackground.
     */
    private int width = 0;
    private int height = 0;
    /**
     * MD5 of the file bytes just read, compared with the hash stored when the file was captured.
     */
    private String hash;
    private boolean processou = false;
    private VistoriaModel vistoriaModel;
    /**
     * Set to true only when the final completion request gets a response without an error body.
     */
    private boolean todasImagensEnviadas;

    /**
     * Injection has to run before the login check, because a missing login is filled from the
     * injected preferences under the "login" key.
     */
    public SendVistoriaTask(Vistoria vistoria, final IAsyncTaskCompleted listener, Context mContext) {
        ApplicationContext.getComponent().inject(this);

        if (vistoria.getLoginUsuario() == null)
            vistoria.setLoginUsuario(sharedPreferences.getString("login", null));

        context = mContext;
        this.listener = listener;
        this.vistoria = vistoria;
        this.todasImagensEnviadas = false;
        ApplicationContext.getComponent().inject(this);
    }

    @Override
    protected RetornoWS doInBackground(String... params) {
        // Used as the result when no stage replaces it, for example when a stored code exists but
        // there are no files to send.
        RetornoWS retornoWS = new RetornoWS();
        String codInspecao = null;

        String[] infoResolucao = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        width = Integer.parseInt(infoResolucao[0]);
        height = Integer.parseInt(infoResolucao[1]);

        try {
            // If building the model throws ParseException, vistoriaModel stays null, and the first
            // access in the next try becomes a caught exception that gives a 500 result. Condicoes
            // is set to null so it is left out of the data post.
            this.vistoriaModel = new VistoriaModel(vistoria);
            this.vistoriaModel.Condicoes = null;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            //Consolidando a lista de imagens para processar
            if (this.vistoriaModel.Videos != null)
                arquivosTemp.addAll(this.vistoriaModel.Videos);

            if (this.vistoriaModel.Fotos != null)
                arquivosTemp.addAll(this.vistoriaModel.Fotos);

            totalArquivos = arquivosTemp.size();
            // Fotos and Videos are nulled so the data post carries no file lists. The files travel
            // separately in SendFiles.
            this.vistoriaModel.Fotos = null;
            this.vistoriaModel.Videos = null;

            // A stored code skips the data post, for example a retry after the data went up but a
            // file failed. A full resend posts the data again even when a code is stored.
            if (vistoria.getCodInspecaoMovelUGC() != null && !vistoria.getReenvioCompleto()) {
                codInspecao = String.valueOf(vistoria.getCodInspecaoMovelUGC());
            } else {

                if (isVistoriaCancelada()) {
                    return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
                }

                retornoWS = SendData();
                if (retornoWS.getData() != null) {
                    codInspecao = retornoWS.getData().toString();
                }
                // The text "null" and the empty string are rejected along with null. Only a usable
                // code is parsed and persisted, so a later retry can skip the data post.
                if (codInspecao != null && !codInspecao.equals("null") && !codInspecao.equals("")) {
                    vistoria.setCodInspecaoMovelUGC(Integer.parseInt(codInspecao));
                    DAOVistoria.getInstace(context).edit(vistoria);
                }
            }

            // Files are uploaded only with a valid code and at least one file. Otherwise the data
            // post result is returned as it is.
            if (codInspecao != null && !codInspecao.equals("null") && !codInspecao.equals("") && totalArquivos > 0) {
                vistoria.setCodInspecaoMovelUGC(Integer.parseInt(codInspecao));
                retornoWS = SendFiles(codInspecao);
            }

            return retornoWS;
        } catch (Exception e) {
            retornoWS.setCodRetorno(500);
            retornoWS.setMensagemRetorno(e.getMessage());
            return retornoWS;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Posts the whole model once and reports progress 5 before the call and 15 after it. The
     * returned data holds the new inspection code.
     */
    private RetornoWS SendData() throws Exception {
        try {
            listener.onProgress(5);

            Call<RetornoWS> requestDados =
                    new HeaderRetrofit()
                            .headerRetrofitMedia(EndpointUtil.getEndpoint(context), true)
                            .create(VistoriaApi.class)
                            .Post(vistoriaModel);

            Response<RetornoWS> response = requestDados.execute();
            RetornoWS retornoWS = response.body();

            listener.onProgress(15);

            // Cancellation is checked after the post. If the server already accepted the data, its
            // code is still saved so the record links to the server inspection, and then the 407
            // cancel result is returned.
            if (isVistoriaCancelada()) {
                if (response.isSuccessful() && retornoWS != null && retornoWS.getCodRetorno() == HttpURLConnection.HTTP_OK) {
                    String codInspecao = String.valueOf(retornoWS.getData());
                    if (!codInspecao.equals("null") && !codInspecao.equals("")) {
                        vistoria.setCodInspecaoMovelUGC(Integer.parseInt(codInspecao));
                        DAOVistoria.getInstace(context).edit(vistoria);
                    }
                }
                return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
            }

            // Any error body or failed status gives a 400 result with the localized send-error
            // message and null data, so doInBackground gets no code and skips the files.
            if (response.errorBody() != null || !response.isSuccessful()) {
                ExceptionHelper.getErrorMessage(response.errorBody().string().trim());
                retornoWS = new RetornoWS();
                retornoWS.setData(null);
                retornoWS.setCodRetorno(HttpURLConnection.HTTP_BAD_REQUEST);
                retornoWS.setMensagemRetorno(context.getString(R.string.msg_erro_envio_vistoria));
                return retornoWS;
            } else if (retornoWS.getCodRetorno() == HttpURLConnection.HTTP_OK && response.isSuccessful()) {
                // Here the code is only set on the entity. It is persisted by doInBackground after
                // this method returns.
                String codInspecao = (String) retornoWS.getData();
                vistoria.setCodInspecaoMovelUGC(Integer.parseInt(codInspecao));
            }

            return retornoWS;
        } catch (Exception e) {
            // Rethrows with the message alone, which doInBackground places in its 500 result.
            throw new Exception(e.getMessage());
        }

    }

    /**
     * Reads the row again by id on each call, so a cancel saved elsewhere during the upload is
     * seen at the next check. Cancellation is detected by an exact match on the stored error text.
     */
    private boolean isVistoriaCancelada() {
        return DAOVistoria.getInstace(context).buscarVistoriaPorID(vistoria.getId()).getErroEnvioVistoriaMovel().equals("Vistoria cancelada pelo usuário");
    }

    /**
     * Returns a result with a status code, or null when an exception is caught. Recognition photos
     * go first, then the other files, then the completion call. Any single failure returns at
     * once, before the completion call is made.
     */
    private RetornoWS SendFiles(String codInspecao) throws Exception {
        try {
            listener.onProgress(25);
            Response<RetornoWS> responseImg;
            VistoriaApi vistoriaApi = new HeaderRetrofit().headerRetrofitMedia(EndpointUtil.getEndpoint(context), true).create(VistoriaApi.class);
            RetornoWS retornoWSImg = new RetornoWS();
            // Offset added to the per-file progress, taken from the progress stored on the
            // inspection.
            int incremento = vistoria.getProgressoEnvio();
            int progressoAtualImg, count = 0;

            boolean naoProcessada;


            //Enviando Reconhecimento
            String descricao;
            String hashGerado;

            // Recognition photos are posted as JSON with both the original and the edited image in
            // base64. An entry with an empty hash is skipped.
            for (FotoModel fotoModel : this.vistoriaModel.FotosRec) {
                if (isVistoriaCancelada()) {
                    return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
                }

                if (!fotoModel.getHashImagem().equals("")) {
                    // Drops the accent on "í" and removes all spaces, so "Foto Lateral" becomes
                    // "FotoLateral".
                    descricao = fotoModel.getDescricao().replace("í", "i").replace(" ", "");
                    byte[] original = FileHelper.getByte(context, fotoModel.getFilePath());
                    byte[] editada = FileHelper.getByte(context, fotoModel.getFilePathImagemEditada());

                    if (editada != null && original != null) {
                        ReconhecimentoPost recPost = new ReconhecimentoPost();
                        recPost.setCodInspecaoMovel(Integer.parseInt(codInspecao));
                        // Zero is sent as the recognition code for every post.
                        recPost.setCodInspecaoMovelRecFacial(0);
                        recPost.setDescricao(descricao);
                        recPost.setHashImagem(fotoModel.getHashImagem());
                        recPost.setPosicao(fotoModel.getPosicao());
                        recPost.setDataInsercao(DataHelper.dateToString(new Date()));
                        recPost.setDataReconhecimento(DataHelper.dateToString(fotoModel.getDataCadastro()));
                        recPost.setCodTipoFotoInspecao(fotoModel.getIdCategoriaFoto());
                        hashGerado = MD5Helper.getHashMD5(original);
                        // The original is checked before the edited image. A mismatch on the
                        // original reports the plain hash message, and a mismatch on the edited
                        // image reports the "editado" message.
                        if (hashGerado.equals(fotoModel.getHashImagem())) {

                            hashGerado = MD5Helper.getHashMD5(editada);
                            if (hashGerado.equals(fotoModel.getHashImagemEditada())) {
                                recPost.setBase64ImagemOriginal(Base64.encodeToString(original, Base64.DEFAULT));
                                recPost.setBase64ImagemEditada(Base64.encodeToString(editada, Base64.DEFAULT));
                                responseImg = vistoriaApi.PostRec(recPost).execute();
                                // A failed post marks the photo as unsent and stops the whole
                                // upload with the server's error text.
                                if (responseImg.errorBody() != null && !responseImg.isSuccessful()) {
                                    DAOFoto.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), false);
                                    return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, "Erro Envio Reconhecimento: " + ExceptionHelper.getErrorMessage(responseImg.errorBody()));
                                } else if (responseImg.isSuccessful()) {
                                    DAOFoto.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), true);
                                }
                            } else {
                                return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroHash(fotoModel.getDescricao(), true));
                            }
                        } else {
                            return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroHash(fotoModel.getDescricao(), false));
                        }
                    } else {
                        // A missing original or edited file is reported as a file error.
                        return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroArquivo(fotoModel.getDescricao(), original != null));
                    }
                }
            }


            String timestamp = "";
            String mime_type = "";
            RequestBody requestFileInsp;
            Iterator<FotoModel> it = arquivosTemp.iterator();
            //Variável para itinerar a lista
            FotoModel fotoModel;


            while (it.hasNext()) {
                fotoModel = it.next();

                if (isVistoriaCancelada()) {
                    return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
                }


                // Files already sent or without a hash are not uploaded but still fall through to
                // count++. With 3 files, one of them already sent, the count can still reach 3.
                if (!fotoModel.getEnviada() && !fotoModel.getHashImagem().equals("")) {
                    timestamp = "";
                    processou = false;
                    naoProcessada = true;
                    mime_type = "image/*";
                    RequestBody requestFileTemp = null;
                    MultipartBody.Part fotoEnviar = null;
                    File fileTemp = null;
                    byte[] imagem = null;
                    MultipartBody.Part fileEditada = null;
                    boolean isVideo = fotoModel.getVideo();
                    // For videos, the description gets a leading "_" and its spaces removed. Photo
                    // descriptions keep their spaces and only lose the accent.
                    descricao = fotoModel.getDescricao().replace("í", "i");

                    descricao = (isVideo ? "_" : "") + descricao;
                    if (descricao.contains(" ") && isVideo) descricao = descricao.replace(" ", "");

                    // Each metadata field becomes its own form-data part, and all of them are
                    // passed in the same order to the multipart call.
                    RequestBody descricaoReq = RequestBody.create(MediaType.parse("multipart/form-data"), descricao);
                    RequestBody hashImagemReq = RequestBody.create(MediaType.parse("multipart/form-data"), fotoModel.getHashImagem());
                    RequestBody posicaoReq = RequestBody.create(MediaType.parse("multipart/form-data"), fotoModel.getPosicao());
                    RequestBody precoVeiculoReq = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fotoModel.getIdCategoriaFoto()));
                    String teste1 = fotoModel.getInformacaoAdicional() == null ? "" : String.valueOf(fotoModel.getInformacaoAdicional());
                    RequestBody informacaoAdicionalReq = RequestBody.create(MediaType.parse("multipart/form-data"), teste1);
                    RequestBody idFonteCapturaImagemReq = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fotoModel.getIdFonteCapturaImagem()));
                    RequestBody aplicavelReq = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fotoModel.getAplicavel()));
                    RequestBody reenvioReq = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fotoModel.isReenvio()));
                    // A null reutilizada flag is sent as "false".
                    RequestBody reutilizadaReq = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fotoModel.getReutilizada() == null ? false : fotoModel.getReutilizada()));
                    RequestBody amostraReq = RequestBody.create(MediaType.parse("multipart/form-data"), Integer.toString(fotoModel.getNumeroAmostra()));
                    // The file name falls back to the file path when it is null or empty.
                    RequestBody nomeArquivoReq = RequestBody.create(MediaType.parse("multipart/form-data"), (fotoModel.getNomeArquivo() == null || fotoModel.getNomeArquivo() == "" || fotoModel.getNomeArquivo().isEmpty()) ? fotoModel.getFilePath() : fotoModel.getNomeArquivo());

                    // Any path containing ".mp4" is treated as a video. It is read straight from
                    // the file system and checked for existence before its hash is compared.
                    if (fotoModel.getFilePath().contains(".mp4")) {
                        mime_type = "video/*";
                        fileTemp = new File(fotoModel.getFilePath());
                        imagem = FileHelper.getByte(fileTemp);

                        if (!fileTemp.exists())
                            return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroArquivo(fotoModel.getDescricao(), false));

                        hash = MD5Helper.getHashMD5(imagem);
                        if (!hash.equals(fotoModel.getHashImagem()))
                            return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroHash(fotoModel.getDescricao(), false));

                        requestFileTemp = RequestBody.create(MediaType.parse(mime_type), fileTemp);
                        timestamp = fileTemp.getName();
                        fotoEnviar = MultipartBody.Part.createFormData("file", timestamp, requestFileTemp);
                    } else if (fotoModel.getAplicavel()) {
                        //Itens não aplicáveis são enviados sem arquivo

                        imagem = FileHelper.getByte(context, fotoModel.getFilePath());
                        if (imagem == null)
                            return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroArquivo(fotoModel.getDescricao(), false));

                        hash = MD5Helper.getHashMD5(imagem);
                        if (!hash.equals(fotoModel.getHashImagem()))
                            return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroHash(fotoModel.getDescricao(), false));

                        requestFileTemp = RequestBody.create(MediaType.parse(mime_type), imagem);
                        timestamp = fotoModel.getFilePath();
                        fotoEnviar = MultipartBody.Part.createFormData("file", timestamp, requestFileTemp);

                        //Caso tenha uma imagem a ser enviada como editada
                        if (!fotoModel.getFilePathImagemEditada().equals("")) {
                            imagem = FileHelper.getByte(context, fotoModel.getFilePathImagemEditada());
                            if (imagem == null)
                                return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, getErroArquivo(fotoModel.getDescricao(), true));

                            requestFileTemp = RequestBody.create(MediaType.parse("image/*"), imagem);
                            fileEditada = MultipartBody.Part.createFormData("fileCropped", fotoModel.getFilePathImagemEditada(), requestFileTemp);
                        }

                    }

                    // The inspection code is wrapped as a form-data part and sent with every file.
                    requestFileInsp = RequestBody.create(MediaType.parse("multipart/form-data"), codInspecao);

                    // Progress is computed before the upload from the files handled so far. With 2
                    // of 8 files done and an offset of 25, the result is (0.25 × 75) + 25 = 43.75,
                    // which the cast truncates to 43.
                    progressoAtualImg = (int) (((double) count / (double) totalArquivos) * 75) + incremento;
                    listener.onProgress(progressoAtualImg);

                    // Makes up to three attempts and stops at the first success. When all three
                    // fail, naoProcessada stays true.
                    for (int i = 1; i <= 3 && naoProcessada; i++) {

                        responseImg = vistoriaApi.PostFilesMultiPart(fotoEnviar, requestFileInsp, descricaoReq, hashImagemReq, posicaoReq, precoVeiculoReq, informacaoAdicionalReq, idFonteCapturaImagemReq, aplicavelReq, reenvioReq, amostraReq, nomeArquivoReq, reutilizadaReq, fileEditada).execute();
                        // Each failed attempt shows the server error and marks the file as unsent
                        // in the video or photo table. A success marks it as sent.
                        if (responseImg.errorBody() != null && !responseImg.isSuccessful()) {
                            ExceptionHelper.showErrorMessage(responseImg.errorBody(), context, true);
                            if (isVideo) DAOVideo.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), false);
                            else DAOFoto.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), false);
                        } else if (responseImg.isSuccessful()) {
                            if (isVideo) DAOVideo.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), true);
                            else DAOFoto.getInstace(context).setStatusEnvio(fotoModel.getCodFoto(), true);

                            naoProcessada = false;
                        }
                    }

                    //Arquivo não enviado após as tentativas não entra na contagem
                    if (naoProcessada)
                        continue;
                }
                count++;
            }


            // One failed file aborts the whole upload before the completion call, with this message.
            if (totalArquivos != count) {
                return new RetornoWS(HttpURLConnection.HTTP_BAD_REQUEST, context.getString(R.string.msg_erro_envio_imagens_vistoria));
            }


            // A cancel seen after all files are handled still stops the task before the completion
            // call.
            if (isVistoriaCancelada()) {
                return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
            }


            // Uses the code set on the entity in doInBackground to tell the server that every file
            // is in.
            responseImg = vistoriaApi.AtualizarEnvioImagensCompleto(vistoria.getCodInspecaoMovelUGC()).execute();
            retornoWSImg = new RetornoWS();
            // A failure gives a 400 result and shows its message. Any other response sets the
            // success flag and gives a 200 result.
            if (responseImg.errorBody() != null && !responseImg.isSuccessful()) {
                retornoWSImg.setCodRetorno(HttpURLConnection.HTTP_BAD_REQUEST);
                retornoWSImg.setMensagemRetorno("Erro ao atualizar o envio de vistoria.");
                ExceptionHelper.showErrorMessage(retornoWSImg.getMensagemRetorno(), context, true);
            } else {
                this.todasImagensEnviadas = true;
                retornoWSImg.setCodRetorno(HttpURLConnection.HTTP_OK);
            }


            // A cancel found after the completion call replaces even a successful result with 407.
            if (isVistoriaCancelada()) {
                return new RetornoWS(HttpURLConnection.HTTP_PROXY_AUTH, "Vistoria Cancelada");
            }

            return retornoWSImg;


        } catch (Exception e) {
            // Logs with String.valueOf so a null exception message is logged as text.
            Log.e("exceptionsendvistoria", String.valueOf(e.getMessage()), e);
            // A null result is passed straight to the listener, which reports it as the internet
            // error.
            return null;
        }
    }

    /**
     * Shows the message to the user and also returns it, so the caller can place it in the result.
     * The flag selects the wording for the edited image.
     */
    private String getErroArquivo(String nomeArquivo, boolean editada) {
        String mensagem = "Arquivo de " + nomeArquivo + (!editada ? " não existe." : " editada não existe.");
        ExceptionHelper.showErrorMessage(mensagem, context, true);
        return mensagem;
    }

    /**
     * Shows and returns the hash mismatch message. The flag adds "editado" for the edited image.
     */
    private String getErroHash(String nomeArquivo, boolean editada) {
        String mensagem = "Hash do arquivo " + nomeArquivo + (!editada ? "" : " editado") + " não confere com o armazenado.";
        ExceptionHelper.showErrorMessage(mensagem, context, true);
        return mensagem;
    }

    /**
     * Runs on the UI thread. It clears the sending flag and reports 100 even on failure, cancel or
     * a null result, then passes the result to the listener unchanged.
     */
    @Override
    public void onPostExecute(final RetornoWS result) {

        VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
        listener.onProgress(100);
        listener.onTaskCompleted(result);

        super.onPostExecute(result);
    }

}
