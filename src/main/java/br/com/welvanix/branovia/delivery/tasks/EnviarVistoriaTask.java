/*
 * Prepares a Vistoria for upload and hands it to DAOFTP. enviarVistoria raises the shared sending
 * flag, resets progress, records the package size, writes the face, OCR and biometria byte arrays
 * as files in the Vistoria folder, attaches its videos and then starts the transfer. The callback
 * persists each progress value and, on completion, clears the flag and notifies the outcome.
 * enviarVistoriaList passes a batch straight to DAOFTP without touching the flag.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.persistence.DAOFTP;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.ReenvioCallback;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import com.glidebitmappool.GlideBitmapPool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EnviarVistoriaTask {

    public static void enviarVistoria(final ApplicationContext context, final SharedPreferences sharedPreferences,
                                      final Vistoria vistoria) {

        VistoriaUtil.setEnviandoVistoria(sharedPreferences, true);
        vistoria.setProgressoEnvio(0);
        // atualiza o tamanho do pacote final
        vistoria.setTamanhoPacote(ProgressHelper.getVistoriaSize(context, vistoria));
        // This is saved before the files are written, so the stored record already carries the new
        // size and a zero progress.
        DAOVistoria.getInstace(context).edit(vistoria);

        salvaImagensFace(vistoria, context);
        salvarImagem(vistoria, vistoria.getImagemOCR(), "ocr", ".jpg");
        salvarImagem(vistoria, vistoria.getBiometriaFim(), "biometria", ".wsq");

        // A failure loading videos is only printed; the upload then proceeds with whatever videos
        // the Vistoria already held.
        try {
            vistoria.setVideos(DAOVideo.getInstace(context).buscarVideosPorIdVistoria(vistoria.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DAOFTP daoFTP = new DAOFTP(context, sharedPreferences);
        daoFTP.enviarVistoria(vistoria, new IAsyncTaskCompleted() {

            @Override
            public void onProgress(int value) {
                vistoria.setProgressoEnvio(value);
                DAOVistoria.getInstace(context).edit(vistoria);
            }

            @Override
            public void onTaskCompleted(Object result) {
                RetornoWS retorno = (RetornoWS) result;

                // The flag is cleared for every outcome, including a null result.
                VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);

                // 200 is the only code that persists a new status. 407 and other codes only
                // notify, leaving the stored status as it was.
                if (retorno != null) {
                    if (retorno.getCodRetorno() == 200) {
                        vistoria.setStatus(StatusVistoriaEnum.ENVIADA.getValue());
                        DAOVistoria.getInstace(context).edit(vistoria);

                        NotificacaoStatus.notificarStatus(context, vistoria, "", StatusVistoriaEnum.ENVIADA);
                    } else if (retorno.getCodRetorno() == 407) {
                        NotificacaoStatus.notificarStatus(context, vistoria, retorno.getMensagemRetorno(), StatusVistoriaEnum.CANCELADA);
                    } else {
                        // mostra erro
                        NotificacaoStatus.notificarStatus(context, vistoria, retorno.getMensagemRetorno(), StatusVistoriaEnum.ERRO);
                    }

                    // Memory cleanup runs only when a result arrived, not on the null branch.
                    System.gc();
                    GlideBitmapPool.clearMemory();
                } else {
                    // A null result is reported with the connectivity message rather than a server
                    // message.
                    NotificacaoStatus.notificarStatus(context, vistoria, context.getString(R.string.msg_erro_envio_arquivos_vistoria_internet), StatusVistoriaEnum.ERRO);
                }
            }
        });

    }

    public static void enviarVistoriaList(final ApplicationContext context,
                                          final SharedPreferences sharedPreferences,
                                          final ArrayList<Vistoria> vistorias,
                                          final ReenvioCallback reenvioCallback) {

        DAOFTP daoFTP = new DAOFTP(context, sharedPreferences);
        // Unlike enviarVistoria, this does not set the sending flag, write image files or reset
        // progress before delegating.
        daoFTP.enviarVistoriaList(vistorias, reenvioCallback);
    }

    /**
     * Writes source to the Vistoria folder under nome + extensao, appended directly to
     * GetPath.getVistoriaPath with no separator added; for example, "ocr" and ".jpg" give ocr.jpg.
     * Null or empty arrays write nothing and leave any existing file alone.
     */
    private static void salvarImagem(Vistoria vistoria, byte[] source, String nome, String extensao) {
        BufferedOutputStream bos = null;

        try {
            if (source != null && source.length > 0) {
                File orig = new File(GetPath.getVistoriaPath(vistoria) + nome + extensao);
                bos = new BufferedOutputStream(new FileOutputStream(orig));
                bos.write(source);
                bos.flush();
                // Errors are only printed; the stream is closed in finally.
                bos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void salvaImagensFace(Vistoria vistoria, ApplicationContext context) {
        // The index advances even for a null image, so the start image is always named face1.jpg
        // and the end image face2.jpg.
        ArrayList<byte[]> images = new ArrayList<>();
        int index = 1;

        // imagens da face
        images.add(vistoria.getFaceInicio());
        images.add(vistoria.getFaceFim());

        for (byte[] img : images) {
            salvarImagem(vistoria, img, "face" + index, ".jpg");
            index++;
        }
    }
}
