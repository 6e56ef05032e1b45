/*
 * Runs in three stages on two threads: doInBackground fetches and writes the file on a worker
 * thread, while onProgressUpdate and onPostExecute run on the main thread and hand each percentage
 * and the final Boolean to the listener, which may be null. A task that is cancelled ends through
 * AsyncTask's onCancelled instead of onPostExecute, so the listener then receives no completion
 * call.
 */
package br.com.branovia.utils.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import br.com.branovia.utils.callback.IAsyncTaskCompleted;

/**
 * Downloads url into directory/name in the background.
 *
 * <p>The body is written to name + ".part" first and renamed only when complete, so an
 * interrupted download never leaves a file that looks finished. Progress (0-100) is reported while
 * the server sends a length; the task completes with {@code Boolean.TRUE} when the file is in
 * place and {@code Boolean.FALSE} on any failure (HTTP status other than 2xx, I/O error).
 */
public class DownloaderTask extends AsyncTask<Void, Integer, Boolean> {
    private static final String TAG = "DownloaderTask";
    private static final int TIMEOUT_MS = 30000;

    private final String directory;
    private final String name;
    private final String url;
    private final IAsyncTaskCompleted listener;

    public DownloaderTask(String directory, String name, String url, IAsyncTaskCompleted listener) {
        this.directory = directory;
        this.name = name;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File dir = new File(directory);
        File target = new File(dir, name);
        File part = new File(dir, name + ".part");
        HttpURLConnection connection = null;
        try {
            // mkdirs returns false for a folder that already exists, so it is called only when the
            // folder is missing; its failure goes down the common error path.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Não foi possível criar a pasta " + dir.getAbsolutePath());
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            // getResponseCode sends the request and waits for the headers, following redirects;
            // any code outside 200-299 fails the task before a byte is written.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " ao baixar " + url);
            }
            // The value is -1 when the server sends no length, which turns percentage reporting
            // off below.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per chunk; raising it as an IOException sends cancellation
                    // through the same cleanup that deletes the .part file.
                    if (isCancelled()) {
                        throw new IOException("Download cancelado");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Computed in long so done * 100 cannot overflow; 4096 of 8192 bytes gives
                        // 50, and lastPercent makes each value go out only once.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            }
            // The old file is removed before renaming, since File.renameTo may refuse to overwrite
            // an existing target.
            if (target.exists() && !target.delete()) {
                throw new IOException("Não foi possível substituir " + target.getAbsolutePath());
            }
            if (!part.renameTo(target)) {
                throw new IOException("Não foi possível gravar " + target.getAbsolutePath());
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + e.getMessage(), e);
            part.delete();
            return Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && values.length > 0) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onTaskCompleted(result);
        }
    }
}
