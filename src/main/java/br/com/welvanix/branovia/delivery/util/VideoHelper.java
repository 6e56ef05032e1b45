package br.com.welvanix.branovia.delivery.util;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.model.VideoModel;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoHelper
{
    private Vistoria mVistoria;
    private ApplicationContext mContext;

    public VideoHelper(Vistoria vistoria, ApplicationContext context)
    {
        this.mVistoria = vistoria;
        this.mContext = context;
    }

    /**
     * Returns true and stores coordinates cut to 11 characters when a location is available.
     * Otherwise it shows the GPS settings dialog and returns false without changing the video.
     */
    public static boolean setGPSPosition(Context context, Video video)
    {
        GPSTracker mGPS = new GPSTracker(context);

        if (mGPS.canGetLocation())
        {
            video.setLatitude(GpsUtil.recortar(String.valueOf(mGPS.getLatitude()), 11));
            video.setLongitude(GpsUtil.recortar(String.valueOf(mGPS.getLongitude()), 11));

            mGPS.stopUsingGPS();

            return true;
        }
        else
        {
            SharedUtil u = new SharedUtil();
            DialogHelper helper = new DialogHelper(context, u.sharedPreferences);
            helper.showGPSSettingDialog();
        }

        return false;
    }

    /**
     * Collects the .mp4 file names that videos and photos of this inspection still reference as
     * applicable, then deletes the other .mp4 files in the folder. With no referenced name at all,
     * nothing is deleted.
     */
    public void verificarArquivos()
    {
        List<Video> videos = DAOVideo.getInstace(mContext).buscarVideosPorIdVistoria(mVistoria.getId());
        List<Foto> fotos = DAOFoto.getInstace(mContext).getList(mVistoria.getId());
        ArrayList<String> nomes = new ArrayList<>();

        if (videos != null)
        {
            for (int i = 0; i < videos.size(); i++)
            {
                Video video = videos.get(i);
                if (video.getNomeArquivo().contains(".mp4") && video.getAplicavel()) nomes.add(video.getNomeArquivo());
            }
        }

        // Unlike videos, the photo list is not null-checked here.
        for (int i = 0; i < fotos.size(); i++)
        {
            Foto f = fotos.get(i);
            if (f.getNomeArquivo().contains(".mp4") && f.getAplicavel()) nomes.add(f.getNomeArquivo());
        }

        if (nomes.size() != 0) apagarVideos(nomes);
    }

    private void apagarVideos(ArrayList<String> nomes)
    {
        try
        {
            File file = new File(GetPath.getVistoriaPath(mVistoria));

            if (file.isDirectory())
            {
                ArrayList<VideoModel> arquivos = VideoModel.toList(file.list());

                for (int i = 0; i < arquivos.size(); i++)
                {
                    VideoModel arquivo = arquivos.get(i);

                    // Stops at the first exact name match. If no name matches, the flag ends false
                    // and the file counts as unreferenced.
                    for (int j = 0; j < nomes.size(); j++)
                    {
                        String nome = nomes.get(j);
                        arquivo.setContem(arquivo.getNome().equals(nome));
                        if (arquivo.isContem()) break;
                    }

                    // Any .mp4 file in the inspection folder that is not in the list is deleted;
                    // other files, photos included, are kept.
                    if (!arquivo.isContem() && arquivo.getNome().contains(".mp4")) (new File(file, arquivo.getNome())).delete();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
