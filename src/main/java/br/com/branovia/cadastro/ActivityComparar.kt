/*
 * Runs a face capture in FaceActivity2, then compares the captured face against the stored user
 * mini image and reports the outcome to the caller through a result code and extras. onCreate
 * reads and checks the launch extras, then starts the capture right away. When capture returns
 * code 1, it starts OpenCV and compares the images with MatchValidatorTask only if isEnabled is
 * already true at that point. The parsed score is checked against matchPorcentagem. Every exit
 * goes through onError or onSucess, which reuse the launching Intent as result data, add the score
 * when one was parsed, and finish.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.core.match.MatchValidatorTask
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.core.opencv.OpencvInstance
import br.com.branovia.utils.callback.IAsyncTaskCompleted
import br.com.branovia.utils.files.FileHelper
import br.com.branovia.utils.files.PathUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ActivityComparar : AppCompatActivity() {
    /**
     * Read from the "insideMin" extra, defaulting to AreaValidator.INSIDE_MIN, and forwarded
     * unchanged to FaceActivity2; outsideMin works the same way.
     */
    private var insideMin: Int? = null
    private var isDebug = false
    private var isEnabled = false
    private var outsideMin: Int? = null
    /**
     * -1 is the sentinel for missing; onCreate throws if the "porcentagem" extra is absent or
     * equal to -1, so comparisons always use a caller-supplied threshold.
     */
    private var matchPorcentagem: Int =  -1
    private val TAG: String = "ActivityReconhecimento"
    private var NEGATIVE_MAX:Float = 10.0f
    /**
     * -1.0 means no score has been parsed yet; onError and onSucess add the "resultado" extra only
     * once it has changed.
     */
    private var resultado: Double = -1.0
    private var width: Int = 360
    private var height: Int = 640
    private var antiSpoofingEnabled: Boolean = true

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    private val someActivityResultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            try {
                when(result.resultCode) {
                    // Activity.RESULT_CANCELED is 0, so a cancelled capture is forwarded as code 0
                    // with no message.
                    0 -> onError(Activity.RESULT_CANCELED, null)
                    1 -> {
                        // Code 1 is a successful capture, and only this branch proceeds to the
                        // comparison.
                        initOpenCv()
                        onProcessing("Recortando as fotos...")
                        if(isEnabled) {
                            verifyFaceMini()
                        }
                    }
                    2 -> onError(2, "Reconhecimento facial é obrigatório. Tente novamente.")
                    3 -> {
                        // Code 3 is passed through with this activity's own launching Intent, not
                        // with result.data.
                        setResult(3, intent)
                        finish()
                    }
                    else -> {
                        // A result with no Intent or no message falls back to the default message.
                        result.data?.getStringExtra("mensagem")?.let { message ->
                            onError(4, message)
                        } ?: onError(4, "Reconhecimento facial é obrigatório. Tente novamente.")
                    }
                }
            }
            catch (ex: Exception) {
                // Exceptions here are only printed, so no result is set and the activity stays
                // open.
                ex.printStackTrace()
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflate = View.inflate(this, R.layout.activity_acitivity_reconhecimento, null)
        // Keeps the screen on while the capture and comparison run.
        inflate.keepScreenOn = true
        setContentView(inflate)
        matchPorcentagem = intent.getIntExtra("porcentagem", -1)
            .takeIf { it != -1 } ?: throw IllegalStateException("Porcentagem nulo")
        // Throws when "register" is true, because this screen only compares faces; the capture is
        // also launched with register set to false.
        intent.getBooleanExtra("register", false).takeIf { !it } ?: throw IllegalStateException("Não pode ser cadastro")
        // A missing "width" extra yields 340, replacing the field's initial 360.
        width = intent.getIntExtra("width", 340)
        height = intent.getIntExtra("height", 640)
        NEGATIVE_MAX = intent.getFloatExtra("NEGATIVE_MAX", 10.0f)
        insideMin = intent.getIntExtra("insideMin", AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra("outsideMin", AreaValidator.OUTSIDE_MIN)
        antiSpoofingEnabled = intent.getBooleanExtra("antiSpoofingEnabled", true)

        // The test output folder is created only in debug mode, where saveTemp writes into it.
        if(isDebug) {
            FileHelper.criarPasta(PathUtil.getReconhecimentoTestePath())
        }
        this.startActivity()
    }
    private fun initOpenCv() {
        // The method reference makes OpencvInstance report availability through onOpencvResult,
        // which stores it in isEnabled.
        OpencvInstance(this, this::onOpencvResult).init()
    }

    fun onOpencvResult(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    private fun verifyFaceMini() {
        // Only the captured face file is checked for existence before the comparison starts.
        if(File(PathUtil.getFacePath()).exists()) {
            val face = File(PathUtil.getFacePath()).absolutePath
            val user = File(PathUtil.getUserImageMiniPath(applicationContext)).absolutePath
            comparar2(face, user)
        }
        else {
            // Code 3 is also used above for the pass-through case; here the error_mnsg extra is
            // what sets this case apart.
            onError(3, "Não foi possível encontrar a foto do rosto. Tente novamente ou entre em contato com o suporte!")
        }
    }

    private fun startActivity() {
        val intent = Intent(this, FaceActivity2::class.java)
        val faceFilename: String = PathUtil.getFaceFilename()
        // Every ".jpg" is removed from the filename, so "face.jpg" becomes "face".
        intent.putExtra("name", faceFilename.replace(".jpg", ""))
        intent.putExtra("NEGATIVE_MAX", NEGATIVE_MAX)
        intent.putExtra("directory", PathUtil.getPublicPath())
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("register", false)
        intent.putExtra("outsideMin", outsideMin)
        intent.putExtra("insideMin", insideMin)
        intent.putExtra("antiSpoofingEnabled", antiSpoofingEnabled)
        someActivityResultLauncher.launch(intent)
    }

    private fun comparar2(face: String, user: String) {
        onProcessing("Estamos comparando as imagens...")

        // Compares the two images using the model file at PathUtil.getModelPath(); the score comes
        // back as a String in onTaskCompleted.
        MatchValidatorTask(face, user, PathUtil.getModelPath(), null, object : IAsyncTaskCompleted{
            override fun onProgress(progress: Int) {

            }

            override fun onTaskCompleted(resultado: Any?) {
                if(isDebug) {
                    saveTemp()
                }

                (resultado as String?)?.let {
                    try {
                        // The score is stored before the check, so both outcomes send it back as
                        // the "resultado" extra.
                        this@ActivityComparar.resultado = it.toDouble()
                        val message = "Resultado: ${this@ActivityComparar.resultado}"

                        if(isDebug) {
                            showMessage(message)
                        }

                        // With matchPorcentagem 80, a score of "85.3" is approved, while "79.9"
                        // ends with code 125.
                        if(this@ActivityComparar.resultado >= matchPorcentagem) {
                            onProcessing("Reconhecimento de rosto aprovado!")
                            onSucess()
                        }
                        else {
                            onError(125, "Imagem não aprovada. Tente novamente.")
                        }
                    }
                    catch (ex: Exception) {
                        // If the string is not a number, resultado still holds its earlier value,
                        // so this prints -1.0 on the first attempt.
                        Exception(this@ActivityComparar.resultado.toString()).printStackTrace()
                        onError(125, "Face não reconhecida na foto capturada. Tente novamente.")
                    }

                } ?: run {
                    // A null result becomes code 954.
                    Log.e(TAG, "onTaskCompleted: Resultado não recebido")
                    onError(954, "Face não reconhecida na foto capturada. Tente novamente.")
                }
            }
        }).execute()
    }

    fun getDate(): String {
        return try {
            // The pattern yields a 15-character timestamp such as digits_digits, which keeps test
            // filenames distinct.
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
            simpleDateFormat.format(Date())
        }
        catch (ex: ParseException) {
            ex.printStackTrace()
            "null"
        }
    }

    private fun saveTemp() {
        // The suffix _1 marks the stored user mini image and _2 marks the captured face.
        val filename1 = "testeRecFacial_${getDate()}_1.jpg"
        val filename2 = "testeRecFacial_${getDate()}_2.jpg"
        val userByte = FileHelper.getByte(File(PathUtil.getUserImageMiniPath(applicationContext)))
        val faceByte = FileHelper.getByte(File(PathUtil.getFacePath()))
        FileHelper.savePublic(File(PathUtil.getReconhecimentoTestePath(), filename1).absolutePath, userByte)
        FileHelper.savePublic(File(PathUtil.getReconhecimentoTestePath(), filename2).absolutePath, faceByte)
    }

    private fun showMessage(message: String) {
    }

    private fun onProcessing(andamento: String?) {
        // A null message leaves the current status text unchanged.
        andamento?.let {
            findViewById<TextView>(R.id.txtView).text = it
        }
    }

    private fun onError(code: Int, message: String?) {
        // The launching Intent is reused as result data, so the caller gets its own extras back
        // along with error_mnsg and resultado.
        val intent = intent
        message?.let {
            intent.putExtra("error_mnsg", it)
            findViewById<TextView>(R.id.txtView).text = it
        }
        if(resultado != -1.0)
            intent.putExtra("resultado", resultado)
        // Codes seen here include 0 (cancel), 2 and 4 (capture failed), 3 (missing face), 125
        // (rejected or unreadable score) and 954 (no result).
        setResult(code, intent)
        finish()
    }

    private fun onSucess() {
        val intent = intent
        if(resultado != -1.0)
            intent.putExtra("resultado", resultado)
        // Approval is signalled with code 1 rather than RESULT_OK (-1), so callers must check for
        // 1.
        setResult(1, intent)
        setIntent(intent)
        finish()
    }

    /**
     * Only in debug mode, loads the full user image and the captured face into the two preview
     * ImageViews.
     */
    private fun setPreview() {
        if(isDebug) {
            val options = RequestOptions()
            // The disk and memory caches are skipped so that a new file at the same path is read
            // again instead of a cached copy being shown.
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
            options.skipMemoryCache(true)
            options.signature { System.currentTimeMillis().toString() }
            Glide.with(this)
                .load(PathUtil.getUserImagePath(applicationContext))
                .apply(options)
                .into(findViewById<ImageView>(R.id.imgPerfil))

            Glide.with(this)
                .load(PathUtil.getFacePath())
                .apply(options)
                .into(findViewById<ImageView>(R.id.imgNormal))
        }
    }
}
