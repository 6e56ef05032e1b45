/*
 * Shows a live MJPEG stream from the intent's "url" extra, lets the user freeze one frame and
 * saves that frame as a JPEG. onCreate shows a loading dialog, then initBundle reads the extras
 * and config starts the stream. The stream listener's first success hides the dialog, and a stream
 * error closes the screen. The confirm button works in two steps: takePicture keeps a frame in
 * `frame` and switches to preview, and the next press passes it to onSuccessBitmap. Every failure
 * path ends in finishWithError, which stores a "message" extra and finishes.
 */
package br.com.branovia.stream

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import br.com.branovia.stream.databinding.ActivityStreamMjpegBinding
import br.com.branovia.stream.helper.BitmapHelper
import br.com.branovia.utils.files.FileHelper
import java.io.File

class ActivityStreamMjpeg : AppCompatActivity() {
    /**
     * When true the screen only watches the stream: directory and name are not read, and the
     * capture controls are hidden.
     */
    private var isPreview: Boolean = false
    /**
     * Decides whether the confirm button captures a frame or saves the frame already held; the
     * retry button sets it back to false.
     */
    private var capturou: Boolean = false
    private var frame: Bitmap? = null
    /**
     * Guards onSucess so the loading dialog is dismissed only on the first success after each
     * start.
     */
    private var isIniciou: Boolean = false
    private lateinit var dialogFilmagem: ProgressDialog
    private var isBoroscope: Boolean = false
    private var isTest: Boolean = false
    private lateinit var directory: String
    private lateinit var name: String
    private lateinit var urlStream: String
    private lateinit var binding: ActivityStreamMjpegBinding
    /**
     * Stays -1 unless the "timeLimite" extra is read, which happens only outside preview mode; -1
     * hides the counter text.
     */
    private var timeLimit: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreamMjpegBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        // The dialog must exist here, because showProgress on the next line only shows it.
        dialogFilmagem = showProgressDialog(this, "" , "Carregando...")

        showProgress()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.mjpegView.setLayerType(View.LAYER_TYPE_HARDWARE , null)
        binding.mjpegView.setMode1(1)
        // initBundle must run before config, because configurarStream reads urlStream and config
        // reads isTest and isPreview, all of which initBundle sets.
        initBundle()
        config()

        // Drops the held frame and returns to the live view, so the next confirm press captures
        // again.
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

        binding.btnConfirmar.isVisible = true
        binding.btnConfirmar.setOnClickListener {
            // First press captures a frame; once capturou is true, the next press saves it.
            if(!capturou) {
                takePicture()
            } else {
                try {
                    showProgress()
                    if (frame != null) {
                        onSuccessBitmap(frame)
                    } else {
                        finishWithError(7799)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // e.message can be null, in which case the generic save error message is
                    // returned instead.
                    finishWithError(e.message ?: getMensagemError(2001))
                }
            }
        }
    }

    /**
     * Compresses the bitmap into an in-memory JPEG at quality 100, writes the bytes to
     * directory/name.jpg and returns result code 1. For example, name "foto" in "/x" gives
     * "/x/foto.jpg". Exceptions thrown while saving reach the confirm handler's catch.
     */
    private fun onSuccessBitmap(bitmap: Bitmap?){
        if(bitmap != null) {
            val ram = java.io.ByteArrayOutputStream()
            BitmapHelper.createImage(bitmap , ram , 100)
            val name = name + ".jpg"
            FileHelper.savePublic(File(directory, name).absolutePath, ram.toByteArray())
            setResult(1)
            finish()
        } else {
            finishWithError(-1)
        }
    }

    private fun initBundle(){
        // The url is required in every mode; if it is missing, this throws and onCreate fails.
        urlStream = intent.getStringExtra("url") ?: throw IllegalStateException("Parâmetro de url nulo.")
        isPreview = intent.getBooleanExtra("preview" , false)
        // In preview mode directory and name stay uninitialized, so they must not be read there.
        if(!isPreview) {
            isBoroscope = intent.getBooleanExtra("boroscope" , false)
            directory = intent.getStringExtra("directory") ?: throw IllegalStateException("Parâmetro de ) nulo.")
            name = intent.getStringExtra("name") ?: throw IllegalStateException("Parâmetro de name nulo.")
            isTest = intent.getBooleanExtra("test", false)
            timeLimit = intent.getIntExtra("timeLimite", -1)
        }
        if(timeLimit == -1) {
            binding.txtContagem.isVisible = false
        }
    }

    private fun config(){
        if(isTest) {
            binding.btnCancelar.text = "Voltar"
        }
        configurarStream()
        if(isPreview) {
            binding.linearController.isVisible = false
            binding.btnVoltar.isVisible = true
        }
    }

    /**
     * Resets the capture state and the live view, then points the view at urlStream and starts it.
     * Code 10004 from onError has no entry in getMensagemError, so it reports the fixed 3007 text.
     */
    private fun configurarStream(){
        frame = null
        isIniciou = false
        setPreview(false)
        try {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            binding.mjpegView.setUrl(urlStream)
            binding.mjpegView.setListener(object : StreamListener {
                override fun onSucess() {
                    if(!isIniciou) {
                        isIniciou = true
                        dismissProgress()
                    }
                }

                override fun onError(message: String) {
                    isIniciou = false
                    dismissProgress()
                    finishWithError(10004)
                }
            })
            binding.mjpegView.start()
        }catch (e: Exception){
            e.printStackTrace()
            finishWithError(7797)
        }
    }

    /**
     * runOnUiThread lets listener callbacks on any thread show or hide the dialog.
     */
    private fun showProgress(){
        runOnUiThread{
            dialogFilmagem.show()
        }
    }

    private fun dismissProgress() {
        runOnUiThread{
            dialogFilmagem.dismiss()
        }
    }


    /**
     * Errors return RESULT_OK with a "message" extra on the activity's own intent, which differs
     * from the success code 1 that carries no data.
     */
    private fun finishWithError(error: String) {
        Log.e(TAG, "showError: $error" )
        val i = intent
        i.putExtra("message", error)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Maps the code to text first; for example, 7799 becomes "7799 - Erro ao gerar imagem.".
     */
    private fun finishWithError(error: Int) {
        Log.e(TAG, "showError: $error" )
        val i = intent
        i.putExtra("message", getMensagemError(error))
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * true shows the frozen image, the retry button and "Confirmar". false shows the live stream
     * and labels the button "Capturar"; it hides retry with isInvisible, so the button keeps its
     * layout space.
     */
    private fun setPreview(b: Boolean) {
        runOnUiThread{
            if(b){
                binding.imgPreview.isVisible = true
                binding.btnNovamente.isVisible = true
                binding.mjpegView.isVisible = false
                binding.btnConfirmar.text = "Confirmar"
            } else {
                binding.btnNovamente.isInvisible = true
                binding.mjpegView.isVisible = true
                binding.imgPreview.isVisible = false
                binding.btnConfirmar.text = "Capturar"
            }
        }
    }

    /**
     * If the view returns no bitmap, nothing changes and the screen stays live. In test mode both
     * buttons are hidden and disabled after the capture.
     */
    private fun takePicture() {
        frame = binding.mjpegView.bitmap
        if(frame != null) {
            binding.imgPreview.setImageBitmap(frame)
            capturou = true
            setPreview(true)
            if(isTest){
                binding.btnConfirmar.isInvisible = true
                binding.btnNovamente.isInvisible = true
                binding.btnNovamente.isEnabled = false
                binding.btnConfirmar.isEnabled = false
            }
        }
    }

    /**
     * Exceptions from stop are swallowed so that onDestroy still reaches dismissProgress and
     * super.onDestroy.
     */
    private fun fecharStream() {
        try{
            isIniciou = false
            binding.mjpegView.stop()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        fecharStream()
        dismissProgress()
        super.onDestroy()
    }

    /**
     * Each listed code yields "code - text". Any other code yields the fixed 3007 text, which
     * drops the original code.
     */
    private fun getMensagemError(media: Int): String {
        return when(media){
            -1010 -> "$media - Bitstream não suportado."
            -1007 -> "$media - Erro de Bitstream."
            -1004 -> "$media - Erro de conexão."
            -200 -> "$media - Erro no índice do vídeo."
            -110 -> "$media - Timeout nas operações."
            -100 -> "$media - Erro de conexão durante stream."
            -1 -> "$media - Erro ao manipular imagem. Tente novamente"
            1 -> "$media - Erro de conexão ou na reprodução."
            2000 -> "${media} - Erro ao redimensionar imagem."
            2001 -> "${media} - Erro ao salvar a imagem."
            2002 -> "${media} - Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."
            7797 -> "${media} - Erro ao configurar stream."
            7798 -> "${media} - Erro ao encontrar surface."
            7799 -> "${media} - Erro ao gerar imagem."
            7800 -> "${media} - Erro encerrar conexão."
            else -> "3007 - Câmera IP sem acesso."
        }
    }

    companion object {

        private const val TAG = "CameraStreamvlc"

        /**
         * The dialog is not cancelable, so the back key cannot close it; only dismissProgress
         * does.
         */
        fun showProgressDialog(context: Context, title: String, msg: String): ProgressDialog {
            val pd = ProgressDialog(context)
            pd.isIndeterminate = true
            pd.setTitle(title)
            pd.setMessage(msg)
            pd.setCancelable(false)
            return pd
        }
    }
}
