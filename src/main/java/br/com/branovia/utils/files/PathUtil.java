/*
 * Builds the file names and absolute paths the app uses. Shared files live in a branovia folder,
 * which is placed under Documents on Android 10 and later and under the external storage root
 * before that. Each path getter appends a fixed file name to that folder. The profile-image paths
 * are instead resolved against the app's private files directory. Because they are absolute,
 * FileHelper.deleteFile treats them as paths rather than bare names.
 */
package br.com.branovia.utils.files;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class PathUtil {
    public static String getPublicPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The trailing slash lets file names be appended by plain string concatenation.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/branovia/";
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/branovia/";
        }
    }

    public static String getModelPath() {
        return getPublicPath() + getModelName();
    }

    public static String getDocumentPath() {
        return getPublicPath() + getDocumentFileName();
    }

    public static String getFacePath() {
        return getPublicPath() + getFaceFilename();
    }

    public static String getFaceCadastroPath() {
        return getPublicPath() + getFaceCadastroFilename();
    }

    public static String getFaceMaxPath() {
        return getPublicPath() + getFaceMaxFilename();
    }

    public static String getFaceMiniPath() {
        return getPublicPath() + getFaceMiniFilename();
    }

    public static String getUserImageMiniPath(Context context) {
        // The absolute path contains "/", so FileHelper.deleteFile deletes it as a path.
        return new File(context.getFilesDir(), getUserImgMiniName()).getAbsolutePath();
    }

    public static String getUserImagePath(Context context) {
        return new File(context.getFilesDir(), getUserImgName()).getAbsolutePath();
    }

    public static String getDocumentFileName() {
        return "document_id.jpg";
    }

    public static String getFaceCadastroFilename() {
        return "face_cadastro_temp.jpg";
    }

    public static String getFaceFilename() {
        return "face_temp.jpg";
    }

    public static String getFaceMaxFilename() {
        return "face_temp_max.jpg";
    }

    public static String getFaceMiniFilename() {
        return "face_mini_temp.jpg";
    }

    public static String getModelName() {
        return "dlib_face_model.dat";
    }

    public static String getOcrFilename() {
        return "ocr_temp.jpg";
    }

    public static String getUserImgMiniName() {
        return "perfil_img_mini.jpg";
    }

    public static String getUserImgName() {
        return "perfil_img.jpg";
    }

    public static String getReconhecimentoTestePath() {
        // Ends with "/" so file names can be appended to this subfolder the same way.
        return getPublicPath() + "teste_reconhecimento/";
    }

    // TESTES
    public static String getTeste1_Path() {
        return getPublicPath() + "teste_mg.jpg";
    }

    public static String getTeste2_Path() {
        return getPublicPath() + "perfil_exemplo.jpg";
    }
}
