/*
 * Reads and writes app-private files through the Context and public-storage files through full
 * paths, decodes images with BitmapFactory, and passes raw byte work to IOUtil. Private-storage
 * methods take a bare file name resolved against the app's files directory, while public ones take
 * complete paths such as those PathUtil builds. Every method except the two folder creators
 * catches its exceptions, prints the stack trace and returns null, a partly filled array or
 * nothing, so callers get no failure signal. The folder creators instead rethrow a generic
 * Exception with a fixed message.
 */
package br.com.branovia.utils.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileHelper {
    public static void savePrivate(Context context, String filename, byte[] data) {
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        // MODE_PRIVATE replaces any earlier content of the private file; a failed write is only
        // printed.
        try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same write as savePrivate, without the preceding delete.
     */
    public static void savePrivateOld(Context context, String filename, byte[] data) {
        try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePublic(String docFrente_path, byte[] data) {
        try {
            File file = new File(docFrente_path);
            // IOUtil.writeToFile catches its own IOException, so this catch only sees runtime
            // failures.
            IOUtil.writeToFile(file, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the private file does not exist, or when the content cannot be decoded as
     * an image; the input stream is closed after decoding.
     */
    public static Bitmap getFile(Context context, String filename) {
        FileInputStream fis;
        try {
            fis = context.openFileInput(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The name must be a full path; decodeFile returns null when the file is missing or cannot be
     * decoded as an image.
     */
    public static Bitmap getFile(String filename) {
        try {
            Bitmap bmFrente = BitmapFactory.decodeFile(filename);
            return bmFrente;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static byte[] getByte(File f) {
        // The array is sized from the file length before reading; the int cast assumes the file is
        // under 2 GB.
        byte[] bytes = new byte[(int) f.length()];
        try (FileInputStream ios = new FileInputStream(f)) {
            //convert file into array of bytes
            byte[] buffer = new byte[bytes.length];
            // Math.max turns a -1 end-of-stream result into 0, so an empty stream leaves the whole
            // array to the loop below. For a 10-byte file whose first read returns 6, remaining
            // starts at 4 and the next chunk is copied in at offset 6.
            int len = Math.max(ios.read(bytes, 0, bytes.length), 0);
            if (len < bytes.length) {
                int readed;
                // keep reading until the remaining bytes have been filled in
                for (int remaining = bytes.length - len; remaining > 0; remaining -= readed) {
                    // If read returns -1 at end of stream, only the bytes read so far are
                    // returned.
                    readed = ios.read(buffer, 0, remaining);
                    if (readed < 0) {
                        return Arrays.copyOf(bytes, bytes.length - remaining);
                    }
                    System.arraycopy(buffer, 0, bytes, bytes.length - remaining, readed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a caught exception the array keeps its full length, with zeros wherever nothing
        // was read.
        return bytes;
    }

    public static byte[] getByte(Context context, String filename) {
        byte[] bytes = null;
        try {
            FileInputStream fis = context.openFileInput(filename);
            // Stays null if the open fails or toByteArray returns null.
            bytes = IOUtil.toByteArray(fis);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Deletar um arquivo pertencente a aplicacao.
     *
     * @param context
     * @param filename
     */
    public static void deleteFile(Context context, String filename) {
        try {
            // A name containing "/" is treated as a path. If the file still exists after delete, a
            // private file with the same base name is deleted through the Context.
            if (filename.contains("/")) {
                File f = new File(filename);
                f.delete();
                if (f.exists()) {
                    context.deleteFile(f.getName());
                }

            } else {
                File dir = new File(context.getFilesDir(), filename);
                dir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void criarPasta() throws Exception {
        // The Documents folder is made first because mkdir creates only the last path segment, and
        // on Android 10 and later the app folder sits inside Documents.
        if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).exists()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdir();
        }

        try {
            String pasta = PathUtil.getPublicPath();
            File file = new File(pasta);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            // mkdir reports failure through its return value, which is not checked; only thrown
            // exceptions reach here and are replaced by this fixed message.
            throw new Exception("Não foi possível criar a pasta do BranoVia.");
        }
    }

    public static void criarPasta(String path) throws Exception {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            throw new Exception("Não foi possível criar a pasta do BranoVia.");
        }
    }
}
