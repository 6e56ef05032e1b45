/*
 * Static inspection helpers. Two boolean flags in SharedPreferences mark a send in progress, and
 * getReenvioCompleto resets the sent state of stored photos and videos. setPosition fills
 * coordinates from GPSTracker. The validators turn missing samples into a list of descriptions,
 * and the type checks group TipoVistoriaEnum values.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.CategoriaVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VistoriaUtil
{

    private static final String TAG = "VistoriaUtil";
    /**
     * Preference keys: shared backs the single-inspection flag and sharedList the list flag.
     */
    final private static String shared = "isEnviandoVistoria";
    final private static String sharedList = "isEnviandoVistoriaList";

    public static boolean isEnviando(SharedPreferences sharedPreferences)
    {
        // Reports only the list flag. The single-inspection flag is read through
        // isEnviandoVistoria.
        return isEnviandoList(sharedPreferences);
    }

    public static void setEnviandoList(SharedPreferences sharedPreferences, boolean newValue)
    {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after already sees the new value.
        sharedPreferences.edit().putBoolean(sharedList, newValue).apply();
    }

    public static boolean isEnviandoList(SharedPreferences sharedPreferences)
    {
        return sharedPreferences.getBoolean(sharedList, false);
    }

    public static boolean isEnviandoVistoria(SharedPreferences sharedPreferences)
    {
        return sharedPreferences.getBoolean(shared, false);
    }

    public static void setEnviandoVistoria(SharedPreferences sharedPreferences, boolean newValue)
    {
        sharedPreferences.edit().putBoolean(shared, newValue).apply();
    }


    /**
     * Sets enviada and reenvio to false on every photo and video of the inspection and saves each
     * through its DAO. It then marks the full resend, sets dataFim to now and attaches both lists.
     * The inspection is changed in place and returned, not saved here.
     */
    public static Vistoria getReenvioCompleto(ApplicationContext app, Vistoria vistoria)
    {
        List<Foto> fotos = DAOFoto.getInstace(app).getList(vistoria.getId());
        List<Video> videos = DAOVideo.getInstace(app).buscarVideosPorIdVistoria(vistoria.getId());

        vistoria.setReenvioCompleto(true);

        for (Foto foto : fotos)
        {
            foto.setEnviada(false);
            foto.setReenvio(false);
            DAOFoto.getInstace(app).edit(foto);
        }

        for (Video video : videos)
        {
            video.setEnviada(false);
            video.setReenvio(false);
            DAOVideo.getInstace(app).edit(video);
        }

        vistoria.setDataFim(new Date());
        vistoria.setFotos(fotos);
        vistoria.setVideos(videos);

        return vistoria;
    }

    public static boolean setPosition(Vistoria vistoria, Context context)
    {
        GPSTracker mGPS = new GPSTracker(context);

        // The coordinates go to GpsUtil.recortar as strings with 11. On failure the position is
        // left unchanged, a GPS settings dialog is shown and false is returned.
        if (mGPS.canGetLocation())
        {
            vistoria.setLatitude(GpsUtil.recortar(String.valueOf(mGPS.getLatitude()), 11));
            vistoria.setLongitude(GpsUtil.recortar(String.valueOf(mGPS.getLongitude()), 11));

            mGPS.stopUsingGPS();

            return true;
        }
        else
        {
            SharedUtil u = new SharedUtil();
            DialogHelper helper = new DialogHelper(context, u.sharedPreferences);
            helper.showGPSSettingDialog();

            return false;
        }
    }

    public static List<String> validaQuantidadeAmostras(List<CategoriaFoto> categorias, List<Foto> fotos)
    {
        // A null list is read as empty, so every category with at least one mandatory sample is
        // then reported.
        if (fotos == null) fotos = new ArrayList<>();

        List<String> lista = new ArrayList<>();

        // Only the first six photos, indices 0 to 5, are checked for a VIDEO-category entry with
        // no path.
        for (int i = 0; i <= 5 && i < fotos.size(); i++)
        {
            if (fotos.get(i).getCodCategoria() == CategoriaInspecaoMovelFotoEnum.VIDEO.getValue() && fotos.get(i).getCaminho().equals(""))
            {
                lista.add(fotos.get(i).getDescricao());
            }
        }

        for (CategoriaFoto categoria : categorias)
        {
            //Quantidade de amostras cadastrada
            int quantidade = 0;

            for (Foto foto : fotos)
            {
                if (foto.getCodCategoria() == categoria.getId())
                {
                    // Skips only photos that are applicable and have an empty path. Example: 3
                    // mandatory, with 2 photos that have paths, 1 empty and not applicable, and 1
                    // empty and applicable, gives quantidade 3, so the category passes.
                    if (!(foto.getCaminho().equals("") && foto.getAplicavel()))
                    {
                        quantidade++;
                    }
                }
            }

            // Category descriptions are added in input order, after any descriptions from the
            // first loop.
            if (quantidade < categoria.getObrigatorios())
            {
                lista.add(categoria.getDescricao());
            }
        }

        return lista;
    }

    public static List<String> validarVideos(List<CategoriaVideo> categorias, List<Video> videos)
    {
        List<String> lista = new ArrayList<>();

        for (CategoriaVideo categoria : categorias)
        {
            for (Video video : videos)
            {
                // Each video in the category with a null or empty path adds the category
                // description, so two such videos list it twice. A category with no videos is
                // never reported.
                if (video.getCodCategoria() == categoria.getId())
                {
                    if (video.getCaminho() == null || video.getCaminho().equals(""))
                    {
                        lista.add(categoria.getDescricao());
                    }
                }
            }
        }

        return lista;
    }

    public static boolean isVistoriaFixa(int tipoVistoria)
    {
        // True only for the four FIXA values listed.
        return tipoVistoria == TipoVistoriaEnum.FIXA.getValue() ||
                tipoVistoria == TipoVistoriaEnum.FIXA_PLACA_2_LETRAS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.FIXA_CORRECAO_BIN.getValue() ||
                tipoVistoria == TipoVistoriaEnum.FIXA_0_KM.getValue();
    }

    public static boolean isNovasModalidades(Vistoria v)
    {
        return isNovasModalidades(v.getTipoVistoria());
    }

    public static boolean isNovasModalidades(int tipoVistoria)
    {
        // Six types. Of the four FIXA values, only FIXA itself is left out here, so three overlap
        // with isVistoriaFixa.
        return tipoVistoria == TipoVistoriaEnum.FIXA_PLACA_2_LETRAS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.FIXA_0_KM.getValue() ||
                tipoVistoria == TipoVistoriaEnum.FIXA_CORRECAO_BIN.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_0_KM.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue();
    }

    public static boolean isNovaModalidadeComRegrasConsulta(int tipoVistoria)
    {
        // The three PESADO values, each of which also passes isNovasModalidades.
        return tipoVistoria == TipoVistoriaEnum.PESADO_0_KM.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue() ||
                tipoVistoria == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue();
    }

    public static boolean is16x5Mode(Vistoria vistoria, Foto f)
    {
        boolean b1 = VistoriaUtil.isNovasModalidades(vistoria);
        boolean b2 = f.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.CHASSI.getValue() ||
                f.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.MOTOR.getValue() ||
                f.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.NUMERO_MOTOR.getValue();

        // Both must hold. A MOTOR photo in a FIXA inspection gives false, because FIXA is not
        // among the new modalities.
        return b1 && b2;
    }
}
