package br.com.welvanix.branovia.delivery.util;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's file helper: everything of br.com.branovia.utils.files.FileHelper (getByte,
 * savePrivate, savePublic, deleteFile, ...) plus the few operations only the inspection screens
 * use.
 */
public class FileHelper extends br.com.branovia.utils.files.FileHelper {

    /**
     * Capture leftovers named by GetPath.getFotoTempFilename ("<vistoria>_<foto>_<categoria>_temp.jpg")
     * and GetPath.getFotoFilenameEditadaTemp (the same with a "cropped_" prefix).
     */
    private static final Pattern TEMP_CAPTURA = Pattern.compile("^(cropped_)?\\d+_\\d+_\\d+_temp\\.jpg$");

    /**
     * Same as deleteFile with the file's path; a null file (nothing was created) is ignored.
     */
    public static void deleteFile(Context context, File file) {
        if (file != null) {
            deleteFile(context, file.getAbsolutePath());
        }
    }

    /**
     * Deletes every file of the list, each one as deleteFile does.
     */
    public static void deleteFiles(Context context, List<String> filesPath) {
        for (String path : filesPath) {
            deleteFile(context, path);
        }
    }

    /**
     * Run when a capture was cancelled: deletes the temporary capture files left in the BranoVia
     * folder and in the inspection folders inside it. Face and OCR temp files are left alone.
     */
    public static void checkTemp(Context context) {
        File pasta = new File(GetPath.getBranoViaPath());
        File[] arquivos = pasta.listFiles();
        if (arquivos == null) {
            return;
        }
        for (File arquivo : arquivos) {
            if (arquivo.isDirectory()) {
                File[] arquivosVistoria = arquivo.listFiles();
                if (arquivosVistoria == null) {
                    continue;
                }
                for (File arquivoVistoria : arquivosVistoria) {
                    deleteTemp(context, arquivoVistoria);
                }
            } else {
                deleteTemp(context, arquivo);
            }
        }
    }

    private static void deleteTemp(Context context, File file) {
        if (file.isFile() && TEMP_CAPTURA.matcher(file.getName()).matches()) {
            deleteFile(context, file.getAbsolutePath());
        }
    }
}
