// Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here: only what this app calls.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

private val client: OkHttpClient by lazy { OkHttpClient() }

/**
 * The file that download() writes for this url: the last segment of the url's path, in the
 * folder "rxdownload4" of the temporary directory (the app's cache on Android).
 */
fun String.file(): File {
    val name = substringBefore('#').substringBefore('?').trimEnd('/').substringAfterLast('/')
    return File(File(System.getProperty("java.io.tmpdir"), "rxdownload4"), name.ifEmpty { "download" })
}

/**
 * Downloads this url with OkHttp on the io scheduler into file(). Emits the progress whenever the
 * whole percent changes, and completes once the file is complete in place; a failed or cancelled
 * download leaves no file behind.
 */
fun String.download(): Flowable<Progress> {
    val url = this
    return Flowable.create<Progress>({ emitter ->
        val target = url.file()
        target.parentFile?.mkdirs()
        val temp = File(target.parentFile, target.name + ".download")
        val call = client.newCall(Request.Builder().url(url).build())
        emitter.setCancellable { call.cancel() }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code} ${response.message}")
                }
                val body = response.body ?: throw IOException("Resposta sem conteúdo.")
                val total = body.contentLength()
                var done = 0L
                var lastPercent = -1
                emitter.onNext(Progress(done, total))
                body.byteStream().use { input ->
                    FileOutputStream(temp).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (!emitter.isCancelled) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val progress = Progress(done, total)
                            val percent = progress.percent().toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                emitter.onNext(progress)
                            }
                        }
                    }
                }
                if (emitter.isCancelled) {
                    temp.delete()
                    return@use
                }
                if (total >= 0 && done != total) {
                    throw IOException("Download incompleto: $done de $total bytes.")
                }
                if (target.exists()) target.delete()
                if (!temp.renameTo(target)) {
                    throw IOException("Não foi possível gravar ${target.absolutePath}.")
                }
                emitter.onNext(Progress(done, if (total >= 0) total else done))
                emitter.onComplete()
            }
        } catch (e: Exception) {
            temp.delete()
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
}
