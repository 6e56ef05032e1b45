/*
 * Copies one bundled asset into the directory returned by GetPath.getBranoViaPath, and creates
 * that directory or a per-inspection directory on demand. criar and criarPasta each make the base
 * directory if it is absent before doing anything else. criarPastaVistoria calls criarPasta first,
 * so the base directory is attempted before the inspection directory is made with a single-level
 * mkdir. Failures surface differently: criar logs the cause and throws a localized message,
 * criarPasta only prints the stack trace, and criarPastaVistoria replaces any failure with one
 * fixed message.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.util.Log;

import br.com.welvanix.branovia.delivery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies bundled asset files into the shared BranoVia folder and makes the folders that
 * inspections are stored in.
 */
public class ArquivoUtil {

    /**
     * The target path is the base path concatenated with the asset name, with no separator added,
     * so the base path must already end in one. An existing file with that name is overwritten.
     */
    public static void criar(Context context, String nomeArquivo) throws Exception {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            String caminhoPastaBranoViaCheckList = GetPath.getBranoViaPath();
            File file = new File(caminhoPastaBranoViaCheckList);
            if (!file.exists()) {
                // mkdir creates one level only, and its result is ignored here. If the directory
                // is still missing, opening the FileOutputStream fails and the failure is reported
                // through the catch below.
                file.mkdir();
            }
            File arquivo = new File(GetPath.getBranoViaPath() + nomeArquivo);
            inputStream = context.getAssets().open(nomeArquivo);
            fileOutputStream = new FileOutputStream(arquivo);
            // Copies in 64 KiB chunks. read returns -1 at the end of the stream, which ends the
            // loop because the test is > 0.
            byte[] buff = new byte[1024 * 64];
            int read;
            while ((read = inputStream.read(buff)) > 0) {
                fileOutputStream.write(buff, 0, read);
            }
            fileOutputStream.flush();
            // Streams are closed here on success and again in finally. The second close is wrapped
            // so it cannot change the outcome.
            fileOutputStream.close();
            inputStream.close();
        } catch (Exception ex) {
            Log.e("BRANOVIA CHECKLISTS", String.valueOf(ex.getMessage()));
            // The original exception is only logged, so callers receive the localized message
            // without the cause.
            throw new Exception(context.getString(R.string.msg_erro_criar_arquivo_checklist));
        } finally {
            // Runs on both the success and failure paths, so a copy that fails partway still
            // releases both streams.
            if (fileOutputStream != null) try { fileOutputStream.close(); } catch (Exception ignored) { }
            if (inputStream != null) try { inputStream.close(); } catch (Exception ignored) { }
        }
    }

    public static void criarPasta() {
        try {
            String caminhoPastaBranoViaCheckList = GetPath.getBranoViaPath();
            File file = new File(caminhoPastaBranoViaCheckList);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void criarPastaVistoria(String caminhoPastaVistoria) throws Exception {
        criarPasta();
        try {
            File file = new File(caminhoPastaVistoria);
            if (!file.exists()) {
                // mkdir returns false when the parent is missing or creation fails. This throw is
                // caught below and rethrown with the same message.
                if (!file.mkdir()) {
                    throw new Exception("Não foi possível criar a pasta da Vistoria.");
                }
            }
        } catch (Exception ex) {
            // Also covers exceptions raised by the File calls themselves, so callers always see
            // this single message.
            throw new Exception("Não foi possível criar a pasta da Vistoria.");
        }
    }

}
