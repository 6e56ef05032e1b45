/*
 * Uploads a list of local inspections (vistorias) to a web service on a background thread, one
 * after another, and records each one's progress and final status in the local database. For each
 * item, doInBackground loads its photos and videos, then either posts the inspection data through
 * SendData to obtain a server code or reuses a code already stored. It then calls SendFiles, which
 * uploads recognition photos, uploads each file with up to three attempts, and finally marks the
 * image upload as complete. Cancellation is checked against the database copy between steps and
 * reported as code 407, success as 200, and anything else as an error status. When the whole list
 * is done, onPostExecute calls the ReenvioCallback.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.VistoriaApi;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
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
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.ReenvioCallback;

import com.glidebitmappool.GlideBitmapPool;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * AsyncTask that processes each inspection in the given list in order on a background thread. One
 * failed or cancelled inspection does not stop the ones after it.
 */
public class SendVistoriaListTask extends AsyncTask<String, Integer, String> {

    private static final String TAG = "SendVistoriaTask";
    private final Context context;
    private final ArrayList<Vistoria> vistoriaArrayList;
    private final ReenvioCallback reenvioCallback;
    boolean processou;
    private String hash;

    /**
     * Filled by the injection call in the constructor; doInBackground reads the camera resolution
     * and the login from it, so the constructor must run that call first.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    byte[] newFoto = null;

    private int width = 0;
    private int height = 0;


    /**
     * Injection happens here rather than in onPreExecute, so sharedPreferences is set before the
     * task is executed.
     */
    public SendVistoriaListTask(ArrayList<Vistoria> vistoria, Context context,
                                ReenvioCallback reenvioCallback) {
        ApplicationContext.getComponent().inject(this);
        this.context = context;
        this.vistoriaArrayList = vistoria;
        this.reenvioCallback = reenvioCallback;
    }

    /**
     * Reads the stored copy by id rather than trusting the in-memory object, so a cancellation
     * written elsewhere while this task runs is seen here. An item counts as cancelled only when
     * its error text equals that exact message.
     */
    private boolean isVistoriaCancelada(Vistoria vistoria) {
        Vistoria v = DAOVistoria.getInstace(context).buscarVistoriaPorID(vistoria.getId());
        return v.getErroEnvioVistoriaMovel().equals("Vistoria cancelada pelo usuário");
    }

    @Override
    protected String doInBackground(String... params) {

        // The array holds the width at index 0 and the height at index 1. Both are parsed outside
        // the per-item try block.
        String arr[] = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        width = Integer.parseInt(arr[0]);
        height = Integer.parseInt(arr[1]);

        for (Vistoria vistoria : vistoriaArrayList) {

            //Inclui as informações necessárias para o envio da Vistoria.
            vistoria.setProgressoEnvio(0);
            // The package size is computed and saved together with progress 0 before anything is
            // sent, so progress can be shown against the full size from the start.
            vistoria.setTamanhoPacote(ProgressHelper.getVistoriaSize(context, vistoria));
            DAOVistoria.getInstace(context).edit(vistoria);
            // Login comes from preferences and is null when no "login" key is stored. Photos and
            // videos are then loaded from their own tables by the inspection id.
            vistoria.setLoginUsuario(sharedPreferences.getString("login", null));
            vistoria.setFotos(DAOFoto.getInstace(context).getList(vistoria.getId()));
            vistoria.setVideos(DAOVideo.getInstace(context).buscarVideosPorIdVistoria(vistoria.getId()));

            //Altera o status da vistoria e se necessário cria uma notificação.
            NotificacaoStatus.notificarStatus(context, vistoria, "", StatusVistoriaEnum.ENVIANDO);

            // Starts as an empty result; each path below replaces it or sets its code, and the
            // status decision after the try block reads it.
            RetornoWS retornoWS = new RetornoWS();
            VistoriaModel vistoriaModel = null;

            try {
                //Monta a vistoria no modelo de vistoria para ser enviado no Envio do WebService.
                vistoriaModel = new VistoriaModel(vistoria);
                // Conditions are cleared so they are never part of the posted model.
                vistoriaModel.Condicoes = null;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String result = null;

            try {

                // Without a server code, or when a full resend is requested, the data must be
                // posted first to obtain a code. Otherwise the stored code is reused and only the
                // files are sent.
                if (vistoria.getCodInspecaoMovelUGC() == null || vistoria.getReenvioCompleto()) {

                    //Verifica antes de iniciar o envio de imagens se a vistoria foi cancelada pelo usuário.
                    if (isVistoriaCancelada(vistoria)) {
                        // Cancellation here skips only this item. Any vistorias later in the list
                        // are still sent.
                        NotificacaoStatus.notificarStatus(context, vistoria,
                                "Vistoria Cancelada", StatusVistoriaEnum.CANCELADA);
                        continue;
                    }

                    retornoWS = SendData(vistoria, vistoriaModel);
                    // The data field is turned into text; for example, a numeric 123 becomes
                    // "123", which is then parsed and saved as the inspection's server code.
                    result = retornoWS.getData() != null
                            ? retornoWS.getData().toString()
                            : null;

                    // The text "null" is rejected as well as null and empty, because a missing
                    // value can come back from the service as that text.
                    if (result != null && !result.equals("null") && !result.equals("")) {
                        vistoria.setCodInspecaoMovelUGC(Integer.parseInt(result));
                        DAOVistoria.getInstace(context).edit(vistoria);
                    }
                } else {
                    result = String.valueOf(vistoria.getCodInspecaoMovelUGC());
                    // SendData is skipped on this path, so the combined list (videos first, then
                    // photos) it normally builds has to be built here for SendFiles.
                    vistoriaModel.Fotos = arquivosAEnviar(vistoriaModel);
                }
                if (result != null && !result.equals("null") && !result.equals("")) {
                    // Files are only sent when the combined list has entries. With an empty list,
                    // the result from SendData (or the empty result on the reuse path) decides the
                    // status.
                    if (vistoriaModel.Fotos.size() > 0) {

                        vistoria.setCodInspecaoMovelUGC(Integer.parseInt(result));
                        retornoWS = SendFiles(vistoria, vistoriaModel);
                    }
                }
            } catch (Exception ex) {
                // Any exception from either send step, including one rethrown by SendData, ends as
                // code 500 with the exception message, which leads to the error status below.
                retornoWS.setCodRetorno(500);
                retornoWS.setMensagemRetorno(ex.getMessage());
            }

            //Atualiza em 100% o progresso do envio da vistoria no banco de dados.
            setVistoriaProgresso(vistoria, 100);

            // SendFiles returns null when it catches an exception; that case is reported with the
            // internet error message instead of a service message.
            if (retornoWS != null) {

                //Atualiza o status da vistoria se a resposta do WS for diferente de OK e de cancelado então a vistoria está com erro.
                if (retornoWS.getCodRetorno() == 200) {
                    vistoria.setStatus(StatusVistoriaEnum.ENVIADA.getValue());
                    DAOVistoria.getInstace(context).edit(vistoria);
                    //Altera o status e notifica o usuário que a vistoria foi enviada.
                    NotificacaoStatus.notificarStatus(context, vistoria, "", StatusVistoriaEnum.ENVIADA);
                } else {
                    // 407 is the code the send methods return on cancellation, so it maps to the
                    // cancelled status; every other non-200 code maps to error.
                    if (retornoWS.getCodRetorno() == 407) { // Vistoria Cancelada
                        NotificacaoStatus.notificarStatus(context, vistoria,
                                retornoWS.getMensagemRetorno(), StatusVistoriaEnum.CANCELADA);
                    } else {
                        NotificacaoStatus.notificarStatus(context, vistoria,
                                retornoWS.getMensagemRetorno(), StatusVistoriaEnum.ERRO);
                    }
                }

                // Runs after each inspection, because whole files are read into byte arrays and
                // can build up memory across a long list.
                System.gc();
                GlideBitmapPool.clearMemory();
            } else {
                NotificacaoStatus.notificarStatus(context, vistoria,
                        context.getString(R.string.msg_erro_envio_arquivos_vistoria_internet), StatusVistoriaEnum.ERRO);
            }

        }
        // The returned empty string is what onPostExecute passes on to the callback.
        return "";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Atualiza o progresso do envio da vistoria no banco de dados.
     */
    private void setVistoriaProgresso(Vistoria vistoria, int progressoEnvio) {
        vistoria.setProgressoEnvio(progressoEnvio);
        DAOVistoria.getInstace(context).edit(vistoria);
    }

    /**
     * Os arquivos que SendFiles envia: os vídeos antes das fotos.
     */
    private static List<FotoModel> arquivosAEnviar(VistoriaModel vistoriaModel) {
        // Videos come first and photos follow; for example, videos [v1] and photos [f1, f2] give
        // [v1, f1, f2]. Videos may be null, and then only the photos are copied.
        List<FotoModel> fotoModelList = new ArrayList<>();
        if (vistoriaModel.Videos != null) {
            fotoModelList.addAll(vistoriaModel.Videos);
        }
        fotoModelList.addAll(vistoriaModel.Fotos);
        return fotoModelList;
    }

    /**
     * Envia a vistoria para o WebService e retorna o código da inspeção móvel que foi gerado no servidor.
     */
    private RetornoWS SendData(Vistoria vistoria, VistoriaModel EntVistoriaEnvio) throws Exception {
        RetornoWS retornoWS = new RetornoWS();
        try {
            // The data step covers progress 5 to 10; SendFiles then continues from 25 to 100.
            setVistoriaProgresso(vistoria, 5);

            Retrofit retrofit = new HeaderRetrofit().headerRetrofitMedia(EndpointUtil.getEndpoint(context), true);
            VistoriaApi vistoriaApiService = retrofit.create(VistoriaApi.class);

            // The files are taken out before the POST so the data request carries no file lists.
            // They are put back afterwards as one combined list in Fotos, which SendFiles reads,
            // while Videos stays null.
            List<FotoModel> fotoModelList = arquivosAEnviar(EntVistoriaEnvio);
            EntVistoriaEnvio.Fotos = null;
            EntVistoriaEnvio.Videos = null;

            Call<RetornoWS> Request = vistoriaApiService.Post(EntVistoriaEnvio);

            // Synchronous call, allowed because this runs on the AsyncTask background thread.
            Response<RetornoWS> response = Request.execute();
            retornoWS = response.body();

            EntVistoriaEnvio.Fotos = fotoModelList;

            setVistoriaProgresso(vistoria, 10);

            // A cancellation found right after the POST wins over the service's answer.
            if (isVistoriaCancelada(vistoria)) {
                return new RetornoWS(407, "Vistoria Cancelada");
            }

            // Any error body or non-2xx status is turned into a local 400 with a fixed message,
            // replacing whatever body was parsed.
            if (response.errorBody() != null || !response.isSuccessful()) {

                retornoWS = new RetornoWS();
                retornoWS.setData(null);
                retornoWS.setCodRetorno(400);
                retornoWS.setMensagemRetorno(context.getString(R.string.msg_erro_envio_vistoria));

            } else {

                if (retornoWS.getCodRetorno() == 200 && response.isSuccessful()) {
                    // The service returns the new code as text in the data field. It is parsed
                    // here and stored on the object, and doInBackground saves it.
                    vistoria.setCodInspecaoMovelUGC(Integer.parseInt((String) retornoWS.getData()));

                }

            }
        } catch (Exception e) {

            // The failure is rethrown with only its message, so the caller's catch turns it into
            // code 500 with that text.
            throw new Exception(e.getMessage());

        }

        // Checked once more so that a cancellation during the last steps is reported as 407 even
        // when the POST succeeded.
        if (isVistoriaCancelada(vistoria)) {
            retornoWS = new RetornoWS(407, "Vistoria Cancelada");
        }

        return retornoWS;
    }

    /**
     * Envia as fotos de reconhecimento e os arquivos (imagens e vídeos) da vistoria para o WebService,
     * estes através do MultiPart, e finaliza o envio das imagens.
     * Retorna null quando ocorre uma exceção.
     */
    private RetornoWS SendFiles(Vistoria vistoria, VistoriaModel EntVistoriaEnvio) throws Exception {
        RetornoWS retornoWS = null;
        try {
            setVistoriaProgresso(vistoria, 25);

            Retrofit retrofit = new HeaderRetrofit().headerRetrofitMedia(EndpointUtil.getEndpoint(context), true);
            VistoriaApi vistoriaService = retrofit.create(VistoriaApi.class);


            float increment_size = 75f;
            // Read just after progress was set to 25, so the file loop reports progress as 25 plus
            // a share of the remaining 75.
            int progressoVistoria = vistoria.getProgressoEnvio();

            //Envia as fotos do reconhecimento.
            for (FotoModel fotoModelRec : EntVistoriaEnvio.FotosRec) {


                //Verifica se a vistoria foi cancelada durante o processo de envio.
                if (isVistoriaCancelada(vistoria)) {
                    return new RetornoWS(407, "Vistoria Cancelada");
                }

                // Recognition photos with an empty hash are skipped without being sent.
                if (!fotoModelRec.getHashImagem().equals("")) {

                    // The description becomes the file name, with "í" replaced by "i" and spaces
                    // removed.
                    String fileName = fotoModelRec.getDescricao().replace("í", "i").replace(" ", "");
                    byte[] fotoOriginal = FileHelper.getByte(context, fotoModelRec.getFilePath());
                    byte[] fotoEditada = FileHelper.getByte(context, fotoModelRec.getFilePathImagemEditada());

                    // Both the original and the edited image must be readable; if either is
                    // missing, the method stops with 407 and no later file is sent.
                    if (fotoEditada != null && fotoOriginal != null) {

                        ReconhecimentoPost reconhecimentoPost = new ReconhecimentoPost();

                        reconhecimentoPost.setCodInspecaoMovel(vistoria.getCodInspecaoMovelUGC());
                        reconhecimentoPost.setCodInspecaoMovelRecFacial(0);
                        reconhecimentoPost.setDescricao(fileName);
                        reconhecimentoPost.setHashImagem(fotoModelRec.getHashImagem());
                        reconhecimentoPost.setPosicao(fotoModelRec.getPosicao());
                        reconhecimentoPost.setDataInsercao(DataHelper.dateToString(new Date()));
                        reconhecimentoPost.setDataReconhecimento(DataHelper.dateToString(fotoModelRec.getDataCadastro()));
                        reconhecimentoPost.setCodTipoFotoInspecao(fotoModelRec.getIdCategoriaFoto());

                        String hashLocal = MD5Helper.getHashMD5(fotoOriginal);
                        String hashBanco = fotoModelRec.getHashImagem();
                        String hashFotoEditadaLocal = MD5Helper.getHashMD5(fotoEditada);
                        String hashFotoEditadaBanco = fotoModelRec.getHashImagemEditada();

                        //Se verifica se o hash atual das fotos de reconhecimento são iguais aos que estão salvos no banco de dados
                        // antes de enviar para o WebService.
                        if (hashLocal.equals(hashBanco) && hashFotoEditadaLocal.equals(hashFotoEditadaBanco)) {

                            String stringImagem = Base64.encodeToString(fotoOriginal, Base64.DEFAULT);
                            String stringImagemEditada = Base64.encodeToString(fotoEditada, Base64.DEFAULT);

                            reconhecimentoPost.setBase64ImagemOriginal(stringImagem);
                            reconhecimentoPost.setBase64ImagemEditada(stringImagemEditada);

                            //Chama o WebService atulizar o rosto reconhecido da imagem.
                            Call<?> reconhecimentoRequest = vistoriaService.PostRec(reconhecimentoPost);
                            Response<?> reconhecimentoResponse = reconhecimentoRequest.execute();

                            // A successful response marks the photo as sent. A response with an
                            // error body that is not successful marks it as not sent and stops the
                            // whole upload with 400 and the service message.
                            if (reconhecimentoResponse.errorBody() == null || reconhecimentoResponse.isSuccessful()) {
                                if (reconhecimentoResponse.isSuccessful()) {
                                    DAOFoto.getInstace(context).setStatusEnvio(fotoModelRec.getCodFoto(), true);
                                }
                            } else {
                                DAOFoto.getInstace(context).setStatusEnvio(fotoModelRec.getCodFoto(), false);
                                String message = ExceptionHelper.getErrorMessage(reconhecimentoResponse.errorBody());
                                return new RetornoWS(400, "Erro Envio Reconhecimento: " + message);
                            }
                        } else {
                            return new RetornoWS(400, getErroHash(fotoModelRec.getDescricao(), false));
                        }
                    } else {
                        return new RetornoWS(407, "Imagens de reconhecimento não encontradas.");
                    }
                }
            }


            //Envia os arquivos (imagens e vídeos) um de cada vez.
            //Conta os arquivos já enviados ou sem hash e os enviados com sucesso.
            int progresso = 0;
            // Fotos here is the combined list of videos and photos.
            for (FotoModel foto : EntVistoriaEnvio.Fotos) {

                if (isVistoriaCancelada(vistoria)) {

                    return new RetornoWS(407, "Vistoria Cancelada");
                }

                // Files already sent or without a hash are not uploaded again, but they still
                // reach progresso++ and so count toward the completion check.
                if (!foto.getEnviada() && !foto.getHashImagem().equals("")) {

                    // Video descriptions are prefixed with "_". Spaces are removed only for
                    // videos; photos keep theirs and only have "í" replaced by "i".
                    String descricao = (foto.getVideo() ? "_" : "") + foto.getDescricao().replace("í", "i");
                    if (descricao.contains(" ") && foto.getVideo()) {
                        descricao = descricao.replace(" ", "");
                    }


                    final RequestBody CodInspecaoMovelUGC, Descricao, HashImagem, PosicaoFoto, CodCategoriaFoto, InformacaoAdicional,
                            FonteCapImagem, EDS_IsAplicavel, EDS_IsReenvio, numeroAmostra, FileName, Reutilizada;


                    // Each metadata field goes as a text part of the multipart request. Null
                    // additional info becomes an empty string and a null reused flag becomes
                    // false.
                    CodInspecaoMovelUGC = RequestBody.create(MediaType.parse("multipart/form-data"), Integer.toString(vistoria.getCodInspecaoMovelUGC()));
                    Descricao = RequestBody.create(MediaType.parse("multipart/form-data"), descricao);
                    HashImagem = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getHashImagem());
                    PosicaoFoto = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getPosicao());
                    CodCategoriaFoto = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getIdCategoriaFoto()));
                    InformacaoAdicional = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getInformacaoAdicional() == null ? "" : String.valueOf(foto.getInformacaoAdicional()));
                    FonteCapImagem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getIdFonteCapturaImagem()));
                    EDS_IsAplicavel = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getAplicavel()));
                    EDS_IsReenvio = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.isReenvio()));
                    Reutilizada = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getReutilizada() != null ? foto.getReutilizada() : false));
                    numeroAmostra = RequestBody.create(MediaType.parse("multipart/form-data"), Integer.toString(foto.getNumeroAmostra()));
                    // The file path is sent as the file name when no file name is stored or it is
                    // empty.
                    FileName = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getNomeArquivo() == null || foto.getNomeArquivo().isEmpty() ? foto.getFilePath() : foto.getNomeArquivo());

                    MultipartBody.Part fileToUpload = null;
                    MultipartBody.Part fileToUpload2 = null;

                    //Verifica a extensão do arquivo para customizar a rotina de envio do mesmo.
                    if (foto.getFilePath().contains(".mp4")) {
                        //Vídeos são enviados sem cópia editada.
                        File file = new File(foto.getFilePath());

                        byte[] video = FileHelper.getByte(file);
                        //Trata as rotinas de erros que poder ser disparadas.
                        if (!file.exists()) {
                            return new RetornoWS(400, getErroArquivo(foto.getDescricao(), false));
                        }

                        // The video's MD5 must equal the stored hash, or the upload stops with a
                        // hash error.
                        if (!MD5Helper.getHashMD5(video).equals(foto.getHashImagem())) {
                            return new RetornoWS(400, getErroHash(foto.getDescricao(), false));
                        }

                        //Associa o vídeo no objeto de multipart para enviar ao WebService de vistoria.
                        fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
                        fileToUpload2 = null;

                    } else if (foto.getAplicavel()) { //Verifica se a foto é aplicável.
                        //Inclusão das fotos.
                        byte[] _image = FileHelper.getByte(context, foto.getFilePath());

                        //Trata as rotinas de erros que poder ser disparadas.
                        if (_image == null) {
                            return new RetornoWS(400, getErroArquivo(foto.getDescricao(), false));
                        }

                        if (!MD5Helper.getHashMD5(_image).equals(foto.getHashImagem())) {
                            return new RetornoWS(400, getErroHash(foto.getDescricao(), false));
                        }

                        // The original image is sent as "file" and, only when an edited path is
                        // set, the edited image is sent as "fileCropped". A missing edited file
                        // stops the upload.
                        fileToUpload = MultipartBody.Part.createFormData("file", foto.getFilePath(), RequestBody.create(MediaType.parse("image/*"), _image));

                        if (!foto.getFilePathImagemEditada().equals("")) {

                            byte[] _image2 = FileHelper.getByte(context, foto.getFilePathImagemEditada());
                            if (_image2 == null) {
                                return new RetornoWS(400, getErroArquivo(foto.getDescricao(), true));
                            }

                            //Associa a imagem na no objeto de multipart para enviar ao WebService de vistoria.
                            fileToUpload2 = MultipartBody.Part.createFormData("fileCropped", foto.getFilePathImagemEditada(), RequestBody.create(MediaType.parse("image/*"), _image2));
                        }
                    }

                    //Atualiza o progresso do envio de imagens de vistoria pelo MultiPart.
                    int increment = (int) ((double) progresso / EntVistoriaEnvio.Fotos.size() * increment_size);
                    setVistoriaProgresso(vistoria, progressoVistoria + increment);

                    //Envio do arquivo para o WebService em até três tentativas, repetindo somente quando o envio não é realizado
                    // com sucesso.
                    boolean enviado = false;
                    // Each file gets at most three attempts. A failure with an error body shows
                    // the message and marks the file as not sent; the first success marks it as
                    // sent in its own table (videos or photos) and ends the attempts.
                    for (int i = 0; i < 3; i++) {

                        //Chama o WebService para enviar o arquivo.
                        Call<RetornoWS> request = vistoriaService.PostFilesMultiPart(
                                fileToUpload, CodInspecaoMovelUGC, Descricao, HashImagem, PosicaoFoto,
                                CodCategoriaFoto, InformacaoAdicional, FonteCapImagem, EDS_IsAplicavel,
                                EDS_IsReenvio, numeroAmostra, FileName, Reutilizada, fileToUpload2);

                        Response<RetornoWS> response = request.execute();

                        if (response.errorBody() != null && !response.isSuccessful()) {
                            ExceptionHelper.showErrorMessage(response.errorBody(), context, true);
                            if (foto.getVideo()) {
                                DAOVideo.getInstace(context).setStatusEnvio(foto.getCodFoto(), false);
                            } else {
                                DAOFoto.getInstace(context).setStatusEnvio(foto.getCodFoto(), false);
                            }
                        } else if (response.isSuccessful()) {
                            if (foto.getVideo()) {
                                DAOVideo.getInstace(context).setStatusEnvio(foto.getCodFoto(), true);
                            } else {
                                DAOFoto.getInstace(context).setStatusEnvio(foto.getCodFoto(), true);
                            }
                            enviado = true;
                            break;
                        }
                    }

                    // After three failed attempts the file is skipped without counting it, and the
                    // loop goes on with the remaining files.
                    if (!enviado) {
                        continue;
                    }
                }

                progresso++;
            }

            //Verifica se todos os arquivos foram enviados antes de finalizar o envio.
            if (EntVistoriaEnvio.Fotos.size() != progresso) {
                // Returned as an error so that the caller reports this message.
                return new RetornoWS(400, context.getString(R.string.msg_erro_envio_imagens_vistoria));
            }

            if (isVistoriaCancelada(vistoria)) {
                return new RetornoWS(407, "Vistoria Cancelada");
            }

            //Finaliza o envio da vistoria.
            Call<RetornoWS> requestAtualizar = vistoriaService.AtualizarEnvioImagensCompleto(vistoria.getCodInspecaoMovelUGC());
            Response<RetornoWS> responseAtualizarFoto = requestAtualizar.execute();

            retornoWS = new RetornoWS();
            if (responseAtualizarFoto.errorBody() != null && !responseAtualizarFoto.isSuccessful()) {

                retornoWS.setCodRetorno(400);
                retornoWS.setMensagemRetorno("Erro ao atualizar o envio de vistoria.");
                ExceptionHelper.showErrorMessage(
                        retornoWS.getMensagemRetorno(), context, true);
                // The exception is built from the error body text only to print its stack trace;
                // the 400 result is already set.
                Exception ex = new Exception(ExceptionHelper.getErrorMessage(responseAtualizarFoto.errorBody().string().trim()));
                ex.printStackTrace();

            } else {
                retornoWS.setCodRetorno(200);
            }

        } catch (Exception ex) {
            // Any exception in the whole file step, such as a network failure during execute, is
            // logged and turned into null for the caller.
            Log.e("exceptionsendvistoria", String.valueOf(ex.getMessage()));
            return null;
        }

        try {
            // A final cancellation check, so a cancel made during the completion call still ends
            // as 407.
            if (isVistoriaCancelada(vistoria)) {
                return new RetornoWS(407, "Vistoria Cancelada");
            }

            return retornoWS;
        } catch (Exception ex) {
            Log.e("exceptionsendvistoria", String.valueOf(ex.getMessage()));
            return null;
        }
    }

    /**
     * Monta e exibe a mensagem de erro de arquivo não encontrado.
     */
    private String getErroArquivo(String descricao, boolean isImagemEditada) {

        StringBuilder stringBuilder = new StringBuilder("Arquivo de ");
        stringBuilder.append(descricao);

        if (!isImagemEditada)
            stringBuilder.append(" não existe.");
        else
            stringBuilder.append(" editada não existe.");

        ExceptionHelper.showErrorMessage(stringBuilder.toString(), context, true);

        return stringBuilder.toString();
    }

    /**
     * Monta e exibe a mensagem de erro de divergência entre o hash do arquivo e o que está salvo no banco de dados.
     */
    private String getErroHash(String descricao, boolean isImagemEditada) {

        // For example, descricao "Frente" with isImagemEditada true gives "Hash do arquivo Frente
        // editado não confere com o armazenado."
        StringBuilder stringBuilder = new StringBuilder("Hash do arquivo ");
        stringBuilder.append(descricao);

        if (!isImagemEditada)
            stringBuilder.append("");
        else
            stringBuilder.append(" editado");

        stringBuilder.append(" não confere com o armazenado.");

        ExceptionHelper.showErrorMessage(stringBuilder.toString(), context, true);

        return stringBuilder.toString();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        reenvioCallback.onResponse(true, result);
    }
}
