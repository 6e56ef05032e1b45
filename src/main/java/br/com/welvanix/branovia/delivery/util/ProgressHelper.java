/*
 * Colours progress bars and estimates how much data one inspection holds. It adds the sizes of its
 * photos, edited photos and videos, its checklist and data files, and the face and biometric byte
 * arrays it carries. The total is then converted to kilobytes.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;

import java.io.File;
import java.util.List;

public class ProgressHelper {

    public static void setColorOfProgressBar(ProgressBar progressBar, int color)
    {
        // Tints the indeterminate drawable in every case. The progress drawable is tinted only for
        // a determinate bar.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (!progressBar.isIndeterminate())
        {
            progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The size is summed in bytes as a long and returned as whole kilobytes, truncated. For
     * example, 3000 bytes gives 2.0, and anything under 1024 bytes gives 0.
     */
    public static double getVistoriaSize(Context context, Vistoria vistoria) {
        long size = 0;
        //Percorre as listas e atualiza o tamanho total
        List<Foto> fotos = DAOFoto.getInstace(context).getList(vistoria.getId());
        if (fotos != null) {
            for (Foto foto : fotos) {
                // Paths containing "mp4" are measured with File.length without reading them. Other
                // paths are read fully into memory through FileHelper.getByte just to take their
                // length.
                if (foto.getCaminho().contains("mp4")) {
                    File file = new File(foto.getCaminho());
                    size += file.length();
                } else {
                    if (!foto.getCaminho().equals("")) {
                        size += FileHelper.getByte(context, foto.getCaminho()).length;
                    }
                    if (!foto.getCaminhoEditada().equals("")) {
                        // The edited-photo branch reads getCaminhoEditada, so it adds the edited
                        // photo's size.
                        size += FileHelper.getByte(context, foto.getCaminhoEditada()).length;
                    }
                }
            }
        }
        // Only the video lookup is guarded. An exception there keeps the photo total already
        // summed and skips the remaining videos.
        try{
            List<Video> videos = DAOVideo.getInstace(context).buscarVideosPorIdVistoria(vistoria.getId());
            if (videos != null) {
                for (Video video : videos) {
                    if (video.getCaminho().contains("mp4")) {
                        File file = new File(video.getCaminho());
                        size += file.length();
                    } else {
                        if (!video.getCaminho().equals("")) {
                            size += FileHelper.getByte(context, video.getCaminho()).length;
                        }
                    }
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        if (GetPath.getNomeArquivoChecklistVistoria(vistoria) != null && GetPath.getNomeArquivoChecklistVistoria(vistoria) != "") {
            File file = new File(GetPath.getNomeArquivoChecklistVistoria(vistoria));
            size += file.length();
        }
        if (GetPath.getNomeArquivoDadosVistoria(vistoria) != null && GetPath.getNomeArquivoDadosVistoria(vistoria) != "") {
            File file = new File(GetPath.getNomeArquivoDadosVistoria(vistoria));
            size += file.length();
        }
        // These byte arrays are held on the inspection itself, so their lengths count directly.
        if (vistoria.getFaceInicio() != null) {
            size += vistoria.getFaceInicio().length;
        }
        if (vistoria.getFaceFim() != null)
        {
            size += vistoria.getFaceFim().length;
        }
        if (vistoria.getBiometriaFim() != null)
        {
            size += vistoria.getBiometriaFim().length;
        }

        if (size > 0)
        {
            // Integer division on the long, so the fractional kilobyte is dropped before the
            // widening to double.
            size = size / 1024;
        }
        return size;
    }
}
