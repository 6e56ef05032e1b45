/*
 * Plays a network video stream into a TextureView through VlcVideoLibrary, lets the user freeze
 * the current frame, and saves it as a JPEG under a directory and name taken from the launching
 * intent. onCreate reads the intent extras and may start a NativeSocketTask relay, in which case
 * playback is pointed at a local TCP address. It then waits for the texture surface, and its
 * arrival starts playback in configurarStream. Buffering at 99 percent hides the progress dialog.
 * The confirm button captures on its first press and saves on the next, finishing with result 1,
 * while every failure puts a "message" extra and finishes with RESULT_OK.
 */
package br.com.branovia.stream

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import br.com.branovia.stream.bfs.NativeSocketTask
import br.com.branovia.stream.databinding.ActivityStreamVlcBinding
import br.com.branovia.stream.helper.BitmapHelper
import br.com.branovia.stream.vlc.VlcListener
import br.com.branovia.stream.vlc.VlcVideoLibrary
import br.com.branovia.utils.files.FileHelper
import java.io.ByteArrayOutputStream
import java.io.File
import org.videolan.libvlc.MediaPlayer

class ActivityStreamVLC : AppCompatActivity(), TextureView.SurfaceTextureListener {

    private var vlcVideoLibrary: VlcVideoLibrary? = null
    private var surface: Surface? = null
    private lateinit var urlStream: String
    private lateinit var dialogFilmagem: ProgressDialog
    private lateinit var binding: ActivityStreamVlcBinding
    /**
     * Set true once buffering reaches 99 percent, and reset whenever playback is configured again
     * or stopped.
     */
    private var isIniciou = false
    /**
     * Decides what the confirm button does: false means it captures a frame, true means it saves
     * the stored frame.
     */
    private var capturou = false
    private var frame: Bitmap? = null
    private var isBoroscope = false
    private lateinit var directory: String
    /**
     * -1 means no limit; it stays -1 in preview mode because the extra is never read there.
     */
    private var timeLimit = -1
    private lateinit var name: String
    private var isPreview = false
    private var isBfs = false
    /**
     * Only assigned in bfs mode, where it keeps the camera address handed to NativeSocketTask
     * after urlStream has been redirected.
     */
    private lateinit var originalUrlStream: String
    private var nativeSocketTask: NativeSocketTask? = null
    private var isTest = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStreamVlcBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true //nunca apaga a tela
        setContentView(binding.root)

        // Must exist before config runs, because initBfs calls showProgress on this lateinit
        // dialog.
        dialogFilmagem = showProgressDialog(this, "", "Carregando...")
        showProgress()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Runs before config because config reads isTest, isBfs and isPreview, which are set here,
        // and after inflation because it touches txtContagem.
        initBundle()

        config()

        // Registered after config so that, when the surface becomes available, configurarStream
        // plays the possibly redirected urlStream.
        binding.textureView.surfaceTextureListener = this

        // Retake: clearing frame and capturou makes the next confirm press capture a new frame
        // instead of saving the old one.
        binding.btnNovamente.setOnClickListener {
            frame = null
            capturou = false
            setPreview(false)
        }

        binding.btnCancelar.setOnClickListener {
            finish()
        }

        binding.btnVoltar.setOnClickListener {
            finish()
        }

        binding.btnConfirmar.visibility = View.VISIBLE
        binding.btnConfirmar
            .setOnClickListener {
                if (!capturou) {
                    takePicture()
                } else {
                    try {
                        showProgress()
                        // A null frame reports code 7799 ("Erro ao gerar imagem.").
                        frame?.let { onSuccessBitmap(it) } ?: finishWithError(7799)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Falls back to the exception text when it has no message.
                        finishWithError(ex.message ?: ex.toString())
                    }
                }
            }
    }

    /**
     * Encodes the bitmap at quality 100 into memory, writes the bytes to directory/name.jpg (name
     * "foto1" gives "foto1.jpg") and finishes with result code 1. A null bitmap finishes with code
     * -1. It uses directory and name, which are set only outside preview mode.
     */
    private fun onSuccessBitmap(frame: Bitmap?) {
        frame?.let { bitmap ->
            val baos = ByteArrayOutputStream()
            BitmapHelper.createImage(bitmap, baos, 100)
            FileHelper.savePublic(File(directory, "$name.jpg").absolutePath, baos.toByteArray())
            dismissProgress()
            setResult(1)
            finish()
        } ?: finishWithError(-1)
    }

    private fun initBundle() {
        // A missing "url" throws IllegalStateException through error(), in every mode.
        urlStream = intent.getStringExtra("url") ?: error("Parâmetro de url nulo.")
        isPreview = intent.getBooleanExtra("preview", false)
        // In preview mode directory and name stay uninitialized, so nothing may read them there.
        if (!isPreview) {
            isBoroscope = intent.getBooleanExtra("boroscope", false)
            directory = intent.getStringExtra("directory") ?: error("Parâmetro de ) nulo.")
            name = intent.getStringExtra("name") ?: error("Parâmetro de name nulo.")
            isBfs = intent.getBooleanExtra("bfs", false)
            isTest = intent.getBooleanExtra("test", false)
            // The extra key is "timeLimite", not "timeLimit".
            timeLimit = intent.getIntExtra("timeLimite", -1)
        }

        if (timeLimit == -1) {
            binding.txtContagem.visibility = View.GONE
        }
    }

    /**
     * Wrapped in runOnUiThread so VLC callbacks can call it off the main thread.
     */
    private fun showProgress() {
        runOnUiThread { dialogFilmagem.show() }
    }

    private fun dismissProgress() {
        runOnUiThread { dialogFilmagem.dismiss() }
    }

    private fun config() {
        if (isTest) {
            binding.btnCancelar.text = "Voltar"
        }

        if (isBfs) {
            originalUrlStream = urlStream
            // Playback reads from the local relay port instead of the camera directly.
            urlStream = "tcp://127.0.0.1:7060"
            initBfs()
        }

        if (isPreview) {
            binding.linearController.visibility = View.GONE
            binding.btnVoltar.visibility = View.VISIBLE
        }
    }

    private fun initBfs() {
        showProgress()
        // Starts before any surface exists, so the relay can begin connecting while the view is
        // still being laid out.
        nativeSocketTask = NativeSocketTask(this, originalUrlStream).also { it.execute() }
    }

    /**
     * Calls cancelar and then cancel(true), then clears the reference so that a second call does
     * nothing. Any exception is only printed.
     */
    private fun fecharBfs() {
        try {
            nativeSocketTask?.let {
                nativeSocketTask!!.cancelar()
                nativeSocketTask!!.cancel(true)
                nativeSocketTask = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // This Surface is handed to VlcVideoLibrary only when the library is first built.
        this.surface = Surface(surface)
        configurarStream()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false leaves releasing the SurfaceTexture to the app instead of the TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Resets the capture state and preview, then plays urlStream. An existing VlcVideoLibrary is
     * reused, so it keeps the surface it was built with. Any exception during setup finishes with
     * code 7797.
     */
    private fun configurarStream() {
        frame = null
        isIniciou = false
        setPreview(false)
        showProgress()

        try {
            val displayMetrics = DisplayMetrics()
            // The screen size in pixels becomes the player's output width and height.
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            if (vlcVideoLibrary == null)
                vlcVideoLibrary = VlcVideoLibrary(
                    this,
                    object : VlcListener {
                        override fun onComplete() {
                            Log.i(TAG, "onComplete: ")
                        }

                        override fun onError() {
                            Log.i(TAG, "onError: ")
                            // 3007 has no case of its own in getMensagemError, so it lands on the
                            // else text "3007 - Câmera IP sem acesso."
                            finishWithError(3007)
                        }

                        override fun onBuffering(event: MediaPlayer.Event?) {
                            event ?: return
                            Log.i(TAG, "onBuffering: " + event.buffering)
                            // For example, 98.5 keeps the dialog open, while 99 or 100 dismisses
                            // it and marks the stream as started.
                            if (event.buffering >= 99f) {
                                dismissProgress()
                                isIniciou = true
                            }
                        }

                        override fun onPositionChanging(event: MediaPlayer.Event?) {
                            Log.i(TAG, "onPositionChanging: ")
                        }

                        override fun onTimeChanging(event: MediaPlayer.Event?) {
                            Log.i(TAG, "onPositionChanging: ")
                        }
                    },
                    surface
                )

            vlcVideoLibrary?.also { vlc ->
                vlc.setHeight(displayMetrics.heightPixels)
                vlc.setWidth(displayMetrics.widthPixels)
                vlc.play(urlStream)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            finishWithError(7797)
        }
    }

    companion object {
        private const val TAG = "CameraStreamvlc"

        /**
         * Builds an indeterminate dialog that the user cannot cancel. It is not shown until show()
         * is called.
         */
        fun showProgressDialog(
            context: Context,
            title: String,
            msg: String
        ) =
            ProgressDialog(context).apply {
                isIndeterminate = true
                setTitle(title)
                setMessage(msg)
                setCancelable(false)
            }
    }

    /**
     * Passes the text through unchanged as the "message" extra.
     */
    private fun finishWithError(error: String) {
        Log.e(TAG, "showError: $error")
        intent.putExtra("message", error)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Maps the code to text first. Errors use RESULT_OK (-1), which differs from the success code
     * 1 set in onSuccessBitmap.
     */
    private fun finishWithError(error: Int) {
        Log.e(TAG, "showError: $error")
        intent.putExtra("message", getMensagemError(error))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Any code not listed falls to else, whose text always starts with "3007", whatever the input.
     * For example, 42 yields "3007 - Câmera IP sem acesso.".
     */
    private fun getMensagemError(error: Int) =
        when (error) {
            1 -> {
                "$error - Erro de conexão ou na reprodução."
            }
            2000 -> {
                "$error - Erro ao redimensionar imagem."
            }
            2001 -> {
                "$error - Erro ao salvar a imagem."
            }
            7797 -> "$error - Erro ao configurar stream."
            7798 -> "$error - Erro ao encontrar surface."
            7799 -> "$error - Erro ao gerar imagem."
            7800 -> "$error - Erro encerrar conexão."
            2002 -> "$error - Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."
            -1 -> "$error - Erro ao manipular imagem. Tente novamente"
            -200 -> {
                "$error - Erro no índice do vídeo."
            }
            -1010 -> {
                "$error - Bitstream não suportado."
            }
            -1007 -> {
                "$error - Erro de Bitstream."
            }
            -110 -> {
                "$error - Timeout nas operações."
            }
            -1004 -> {
                "$error - Erro de conexão."
            }
            -100 -> {
                "$error - Erro de conexão durante stream."
            }
            else -> "3007 - Câmera IP sem acesso."
        }

    /**
     * Switches between the live TextureView and the captured image. INVISIBLE on btnNovamente
     * keeps its layout space while it is hidden.
     */
    private fun setPreview(preview: Boolean) {
        runOnUiThread {
            if (preview) {
                binding.apply {
                    imgPreview.visibility = View.VISIBLE
                    btnNovamente.visibility = View.VISIBLE
                    textureView.visibility = View.GONE
                    btnConfirmar.text = "Confirmar"
                }
            } else {
                binding.apply {
                    btnNovamente.visibility = View.INVISIBLE
                    textureView.visibility = View.VISIBLE
                    imgPreview.visibility = View.GONE
                    btnConfirmar.text = "Capturar"
                }
            }
        }
    }

    private fun takePicture() {
        // Copies the TextureView's current content. It can be null if no surface is ready, and
        // that later leads to error 7799.
        frame = binding.textureView.bitmap
        binding.imgPreview.setImageBitmap(frame)
        capturou = true
        setPreview(true)
        // In test mode both buttons are hidden and disabled after a capture, so only cancel
        // remains.
        if (isTest) {
            binding.apply {
                btnConfirmar.visibility = View.INVISIBLE
                btnNovamente.visibility = View.INVISIBLE

                btnNovamente.isEnabled = false
                btnConfirmar.isEnabled = false
            }
        }
    }

    private fun fecharStream() {
        // Returns early if playback was never configured.
        vlcVideoLibrary ?: return
        try {
            isIniciou = false
            vlcVideoLibrary?.stop()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Closes the relay first, then stops playback, then dismisses the dialog before the activity
     * is torn down.
     */
    override fun onDestroy() {
        fecharBfs()
        fecharStream()
        dismissProgress()
        super.onDestroy()
    }

}
