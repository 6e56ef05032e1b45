/*
 * Applies a batch of photo changes made on a camera screen to the stored Foto records of one
 * Vistoria. The constructor injects SharedPreferences first, because resolution, quality and
 * dark-mode settings are read from it. doInBackground then walks the FotoX list from the intent's
 * "list" extra. Changed entries marked padrao are reset to a placeholder; other changed entries
 * have their temp file resized and are then persisted by saveImage from the resizer's callback.
 * Failures lower sucesso, which onPostExecute reports after sending a progress of 100.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.CompressaoUtil;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.IOUtil;
import br.com.welvanix.branovia.delivery.util.MD5Helper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.branovia.camerax.models.FotoX;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import pyxis.uzuki.live.mediaresizer.MediaResizer;
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.ImageMode;
import pyxis.uzuki.live.mediaresizer.model.MediaType;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

public class ModoContinuoTask extends AsyncTask<String, Integer, Boolean> {

    //region vars
    private static final String TAG = "ModoContinuoTask";
    /**
     * Set by the injection call at the top of the constructor, before the settings below are read
     * from it.
     */
    @Inject public SharedPreferences sharedPreferences;
    private ApplicationContext context;
    private Vistoria vistoria;
    private Intent intent;
    
    private boolean isDarkAtivo;
    int width;
    int height;
    
    private IAsyncTaskCompleted listener;
    /**
     * JPEG quality is derived once from the configured resolution and used for every resize.
     */
    int quality;
    /**
     * Starts true and is only ever lowered. It is volatile so that a failure written from the
     * resize callback is seen by the thread that returns it.
     */
    private volatile boolean sucesso = true;
    
    public ModoContinuoTask(ApplicationContext context, Vistoria vistoria, Intent intent, IAsyncTaskCompleted listener) {
        ApplicationContext.getComponent().inject(this);
        String[] split = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Both entries must parse as integers, otherwise the constructor throws
        // NumberFormatException.
        this.width = Integer.parseInt(split[0]);
        this.height = Integer.parseInt(split[1]);
        this.isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);
        this.quality = CompressaoUtil.get(width, height);
        this.listener = listener;
        this.context = context;
        this.vistoria = vistoria;
        this.intent = intent;
    }
    //endregion

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            this.finalizar(intent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return sucesso;
    }
    

    private void finalizar(Intent data) throws InterruptedException {
        for (FotoX fotoX: FotoX.deserialize(data.getStringExtra("list"))) {
            // Each entry waits 400 ms before it is handled, so a list of 10 entries spends at
            // least 4 seconds sleeping.
            Thread.sleep(400);
            Log.i(TAG, "finalizarRambo: ");
            // Entries whose getChanged is false are left untouched.
            if (fotoX.getChanged()) {
                if (!fotoX.getPadrao()) processFoto(fotoX.getId());
                else processPadrao(fotoX.getId());
            }
        }
    }

    /**
     * Resets a photo to the bundled sem_foto placeholder. It deletes the original and edited
     * files, stores the placeholder compressed at the configured quality together with its MD5
     * hash, and marks the photo not applicable, not edited and not sent.
     */
    private void processPadrao(long id) {
        Foto foto = DAOFoto.getInstace(context).get(id);
        try {
            //excluir foto ->
            if (foto.getCaminho() != null && !foto.getCaminho().isEmpty()) {
                FileHelper.deleteFile(context, foto.getCaminho());
                foto.setCaminho("");
            }
            //excluir foto editada
            if (foto.getCaminhoEditada() != null && !foto.getCaminhoEditada().isEmpty()) {
                FileHelper.deleteFile(context, foto.getCaminhoEditada());
                foto.setCaminhoEditada("");
                foto.setHashEditada("");
            }
            byte[] bitmapResult = IOUtil.readBitmapAndRecycle(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.sem_foto)).getBitmap(), CompressaoUtil.get(width, height));

            foto.setHash(MD5Helper.getHashMD5(bitmapResult));
            foto.setFoto(bitmapResult);
            foto.setNomeArquivo("");
            foto.setAplicavel(false);
            foto.setEditada(false);
            foto.setEnviada(false);

            DAOFoto.getInstace(context).edit(foto);
        } catch (IOException e) {
            sucesso = false;
            e.printStackTrace();
        }
    }

    /**
     * Resizes the photo's temp file in place, since target and output are the same path, to the
     * configured width and height as JPEG. The callback ignores the result code and message and
     * always calls saveImage.
     */
    private void processFoto(Long fotoId) {
        Log.i(TAG, "processFoto: ");

        Foto foto = DAOFoto.getInstace(context).get(fotoId);
        File imageToSave = new File(GetPath.getVistoriaPath(vistoria) + GetPath.getFotoTempFilename(vistoria, foto));
        if (imageToSave.exists()) {

            ImageResizeOption imageResizeOption = new ImageResizeOption.Builder()
                    .setImageProcessMode(ImageMode.ResizeAndCompress)
                    .setImageResolution(width, height)
                    .setCompressQuality(quality)
                    .setBitmapFilter(false)
                    .setScanRequest(ScanRequest.FALSE)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build();
            
           ResizeOption resizeOption =  new ResizeOption.Builder()
                    .setMediaType(MediaType.IMAGE)
                    .setImageResizeOption(imageResizeOption)
                    .setTargetPath(imageToSave.getPath())
                    .setOutputPath(imageToSave.getAbsolutePath())
                    .setCallback((code, message) -> {
                        Log.i(TAG, "ta indo salvar foto: ");
                        saveImage(fotoId);
                    })
                    .build();
            MediaResizer.process(resizeOption);
        } else Log.i(TAG, "processFoto: ");
    }

    /**
     * Reloads the Foto by id so it works on the current record. It decodes the resized file,
     * persists it through BitmapHelper with a quality based on the decoded size, deletes the temp
     * file and then refreshes the Vistoria's package size.
     */
    private void saveImage(long fotoId) {
        Foto foto = DAOFoto.getInstace(context).get(fotoId);
        File imageToSave = new File(GetPath.getVistoriaPath(vistoria) + GetPath.getFotoTempFilename(vistoria, foto));
        if (imageToSave.exists()) {
            try {
                Bitmap result = BitmapHelper.getFromFile(imageToSave.getAbsolutePath());
                new BitmapHelper(context, sharedPreferences).persistImage(
                        result, 
                        foto, 
                        this.vistoria, 
                        CompressaoUtil.get(result.getWidth(), result.getHeight()), 
                        false);
                imageToSave.delete();
                vistoria.setTamanhoPacote(ProgressHelper.getVistoriaSize(context, vistoria));
                DAOVistoria.getInstace(context).edit(vistoria);

                // remove a flag de enviada do arquivo para enviar novamente
                if (foto.getEnviada()) {
                    foto.setReenvio(true);
                    foto.setEnviada(false);
                }

                foto.setAplicavel(true);
                foto.setEditada(false);
                DAOFoto.getInstace(context).edit(foto);

                // editar foto extra, marcando como pendente de envio, já as demais foto, não tem esse controle
                if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.EXTRA.getValue()) {
                    // remove a flag de enviada do arquivo para enviar novamente
                    DAOFoto.getInstace(context).editSituacaoEnvioFotosExtrasByIdVistoria(foto.getCodVistoria(), 0);
                }
            } catch (Exception e) {
                // Any failure from decoding onward lowers sucesso and skips the remaining updates
                // in this block.
                sucesso = false;
                e.printStackTrace();
            }
        } else {
            // Reached when the temp file is absent at callback time; this path shows the dialog
            // but does not lower sucesso.
            new DialogHelper(context, isDarkAtivo).showErrorDialog("Não foi possível salvar a foto.");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(Boolean success) {
        // Progress is set to 100 before completion, whatever the value of sucesso.
        listener.onProgress(100);
        listener.onTaskCompleted(success);
        super.onPostExecute(success);
    }
}
