package br.com.branovia.stream.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import br.com.branovia.stream.StreamListener
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shows an MJPEG stream (multipart/x-mixed-replace of JPEG frames) read over HTTP from the url given
 * to setUrl. A background thread reads the frames; each decoded frame is kept as [bitmap] and drawn.
 * The listener gets onSucess for every frame and onError once when the stream fails or ends, both
 * on the reading thread.
 */
class MjpegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The last frame received, or null before the first one. */
    @Volatile
    var bitmap: Bitmap? = null
        private set

    private var url: String? = null
    private var mode = MODE_STRETCH
    private var listener: StreamListener? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destRect = Rect()

    @Volatile
    private var running = false
    @Volatile
    private var thread: Thread? = null
    @Volatile
    private var connection: HttpURLConnection? = null

    /** MODE_STRETCH fills the whole view; MODE_FIT keeps the frame's aspect ratio, centred. */
    fun setMode1(mode: Int) {
        this.mode = mode
        postInvalidate()
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setListener(listener: StreamListener) {
        this.listener = listener
    }

    /** Opens the stream on a background thread; does nothing if it is already running. */
    fun start() {
        val streamUrl = url ?: throw IllegalStateException("MjpegView: url not set.")
        if (running) return
        running = true
        val t = Thread({ readStream(streamUrl) }, "MjpegView")
        thread = t
        t.start()
    }

    /** Stops reading and closes the connection; the last frame stays in [bitmap]. */
    fun stop() {
        running = false
        val conn = connection
        connection = null
        thread?.interrupt()
        thread = null
        // Closing the socket unblocks the reading thread; done off the caller's (UI) thread.
        if (conn != null) Thread { conn.disconnect() }.start()
    }

    private fun isCurrentReader(): Boolean = running && thread === Thread.currentThread()

    private fun readStream(streamUrl: String) {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(streamUrl).openConnection() as HttpURLConnection
            conn.connectTimeout = TIMEOUT
            conn.readTimeout = TIMEOUT
            conn.doInput = true
            connection = conn
            conn.connect()
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP ${conn.responseCode} ${conn.responseMessage ?: ""}".trim())
            }
            val input = BufferedInputStream(conn.inputStream, BUFFER)
            while (isCurrentReader()) {
                val jpeg = readFrame(input)
                val frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: continue
                if (!isCurrentReader()) break
                bitmap = frame
                postInvalidate()
                listener?.onSucess()
            }
        } catch (e: Exception) {
            if (isCurrentReader()) {
                Log.e(TAG, "readStream: ", e)
                running = false
                listener?.onError(e.message ?: e.toString())
            }
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Reads the next JPEG of the multipart stream. The part headers before the image are scanned
     * for Content-Length; with it the image is read by size, otherwise up to the end marker FF D9.
     */
    private fun readFrame(input: InputStream): ByteArray {
        val header = ByteArrayOutputStream()
        var previous = -1
        while (true) {
            val b = input.read()
            if (b < 0) throw EOFException("Fim do stream.")
            if (previous == 0xFF && b == 0xD8) break
            if (previous >= 0 && header.size() < MAX_HEADER) header.write(previous)
            previous = b
        }
        val frame = ByteArrayOutputStream()
        frame.write(0xFF)
        frame.write(0xD8)
        val length = contentLength(header.toString(Charsets.ISO_8859_1.name()))
        if (length != null && length > 2) {
            val data = ByteArray(length - 2)
            var read = 0
            while (read < data.size) {
                val n = input.read(data, read, data.size - read)
                if (n < 0) throw EOFException("Fim do stream.")
                read += n
            }
            frame.write(data)
        } else {
            previous = -1
            while (true) {
                val b = input.read()
                if (b < 0) throw EOFException("Fim do stream.")
                frame.write(b)
                if (previous == 0xFF && b == 0xD9) break
                previous = b
            }
        }
        return frame.toByteArray()
    }

    private fun contentLength(header: String): Int? {
        for (line in header.split("\n")) {
            val separator = line.indexOf(':')
            if (separator > 0 && line.substring(0, separator).trim().equals("Content-Length", true)) {
                return line.substring(separator + 1).trim().toIntOrNull()
            }
        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = bitmap ?: return
        if (frame.isRecycled) return
        if (mode == MODE_FIT) {
            val scale = minOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
            val w = (frame.width * scale).toInt()
            val h = (frame.height * scale).toInt()
            val left = (width - w) / 2
            val top = (height - h) / 2
            destRect.set(left, top, left + w, top + h)
        } else {
            destRect.set(0, 0, width, height)
        }
        canvas.drawBitmap(frame, null, destRect, paint)
    }

    companion object {
        private const val TAG = "MjpegView"
        const val MODE_STRETCH = 0
        const val MODE_FIT = 1
        private const val TIMEOUT = 10000
        private const val BUFFER = 64 * 1024
        private const val MAX_HEADER = 4096
    }
}
