package br.com.welvanix.branovia.delivery.util;

import br.com.branovia.utils.files.PathUtil;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;

/**
 * Folders and file names of the inspections.
 * <ul>
 * <li>Folders (absolute, ending in a slash): the shared BranoVia folder (PathUtil's public folder),
 * which holds the checklist XML files and the face/OCR captures, and inside it one folder per
 * inspection, "Vistoria_&lt;id&gt;/", which holds the inspection's XML files and the temporary
 * captures.</li>
 * <li>Photo and video files are app-private (FileHelper.savePrivate/getByte), so their names have
 * no folder: "&lt;vistoria&gt;_&lt;foto&gt;_&lt;categoria&gt;.jpg", the edited one with a "cropped_" prefix
 * (as XMLHandler reports it).</li>
 * </ul>
 */
public class GetPath {

    public static String getBranoViaPath() {
        return PathUtil.getPublicPath();
    }

    public static String getBranoViaImagemUsuarioMiniatura() {
        return getBranoViaPath() + "imagemUsuario.jpg";
    }

    public static String getVistoriaPath(Vistoria vistoria) {
        return getBranoViaPath() + "Vistoria_" + vistoria.getId() + "/";
    }

    /**
     * Name of the capture the camera writes into the inspection folder, e.g. "12_40_3_temp.jpg"
     * (the camera is given it without ".jpg").
     */
    public static String getFotoTempFilename(Vistoria vistoria, Foto foto) {
        return vistoria.getId() + "_" + foto.getId() + "_" + foto.getCodCategoria() + "_temp.jpg";
    }

    /**
     * Name of the crop result of the photo editor, next to the copy named by getFotoTempFilename.
     */
    public static String getFotoFilenameEditadaTemp(Vistoria vistoria, Foto foto) {
        return "cropped_" + getFotoTempFilename(vistoria, foto);
    }

    public static String getFotoFilename(Vistoria vistoria, Foto foto) {
        return vistoria.getId() + "_" + foto.getId() + "_" + foto.getCodCategoria() + ".jpg";
    }

    /**
     * The edited photo (with the footer) of the same inspection, named like getFotoFilename with
     * the "cropped_" prefix.
     */
    public static String getFotoFilenameEditada(Foto foto) {
        return "cropped_" + foto.getCodVistoria() + "_" + foto.getId() + "_" + foto.getCodCategoria() + ".jpg";
    }

    /**
     * Private file of a reused video's image; one per video category of the inspection. It has no
     * ".mp4" in its name, so it is read back as a private file and not as a recorded video.
     */
    public static String getVideoFilename(Vistoria vistoria, Video video) {
        return vistoria.getId() + "_video_" + video.getCodCategoria() + ".jpg";
    }

    public static String getNomeArquivoDadosVistoria(Vistoria vistoria) {
        return "DadosVistoria_" + vistoria.getId() + ".xml";
    }

    public static String getNomeArquivoChecklistVistoria(Vistoria vistoria) {
        return "CheckListVistoria_" + vistoria.getId() + ".xml";
    }

    public static String getFaceFilename() {
        return PathUtil.getFaceFilename();
    }

    public static String getFacePath() {
        return getBranoViaPath() + getFaceFilename();
    }

    public static String getOcrFilename() {
        return PathUtil.getOcrFilename();
    }

    public static String getOcrPath() {
        return getBranoViaPath() + getOcrFilename();
    }
}
