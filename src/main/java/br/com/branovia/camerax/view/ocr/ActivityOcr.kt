/*
 * Runs a CameraX screen that shows a live preview, sends frames to an OcrAnalyzer on a background
 * looper thread, and captures one JPEG into the directory and file name given by the launching
 * intent. A capture starts either from the analyzer's callback with a string or from the
 * take-picture and skip buttons without one, and the isTaken flag lets only one capture run at a
 * time. When a string is present, the saved image is shown in a preview layout where the user
 * confirms, cancels or retries. Without a string, the activity finishes at once with its own
 * result code.
 */
package br.com.branovia.camerax.view.ocr

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
import androidx.camera.core.ImageCapture.FLASH_MODE_OFF
import androidx.camera.core.ImageCapture.FLASH_MODE_ON
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.R
import br.com.branovia.camerax.analyzer.OcrAnalyzer
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.branovia.camerax.utils.toggleButton
import br.com.branovia.utils.files.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class ActivityOcr : AppCompatActivity() {
    /**
     * Dedicated looper thread for frame analysis, started when the activity is constructed.
     * setTextAnalyzer wraps its looper in an executor and close() quits it.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }
    private var displayId = -1
    private var lensFacing = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Assigning a new value also swaps the flash button icon, so binding must be initialized
     * before any assignment. The initial value does not trigger the observer.
     */
    private var flashMode by Delegates.observable(FLASH_MODE_OFF) { _, _, newValue ->
        val resId = when (newValue) {
            FLASH_MODE_ON -> R.drawable.ic_flash_on
            else -> R.drawable.ic_flash_off
        }
        binding.btnFlash.setImageResource(resId)
    }
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var ocrFileDirectory: File? = null
    private var fileName = ""
    private var directory = ""
    /**
     * Set by takePicture and cleared by the retry button, a failed capture or a camera that is not
     * ready yet, so at most one capture runs at a time.
     */
    private var isTaken = false
    private lateinit var analyzer: OcrAnalyzer
    lateinit var binding: ActivityOcrBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The analyzer's callback goes through takePicture, so it shares the isTaken guard with
        // both buttons.
        analyzer = OcrAnalyzer(binding) { takePicture(it) }

        // Throws IllegalStateException if the "name" or "directory" extra is missing, which aborts
        // onCreate before the camera is started.
        initBundle()

        binding.btnFlash.setOnClickListener { toggleFlash() }
        binding.btnTakePicture.setOnClickListener { takePicture() }
        binding.btnSkip.setOnClickListener { takePicture() }

        // Posted so the view is attached and has a display before its displayId and metrics are
        // read.
        binding.viewFinder.post {
            // Keep track of the display in which this view is attached
            displayId = binding.viewFinder.display.displayId
            startCamera()
        }
    }

    /**
     * Only the first call after a reset captures. Later calls, such as the analyzer firing again
     * while a save is in progress, are ignored. A null plate leads to finishing without a preview.
     */
    fun takePicture(placa: String? = null) {
        if (!isTaken) {
            isTaken = true
            captureImage(placa)
        }
    }

    private fun initBundle() {
        fileName = intent?.getStringExtra("name")
            ?: throw IllegalStateException("Parameter 'fileName' is null.")

        directory = intent?.getStringExtra("directory")
            ?: throw IllegalStateException("Parameter 'directory' is null.")

        ocrFileDirectory = File(directory)

        // A failed mkdirs is only logged and execution continues.
        if (!ocrFileDirectory!!.exists()) {
            if (!ocrFileDirectory!!.mkdirs()) {
                Log.e("Erro", "Não foi possível criar o diretório")
            }
        }
    }

    // ##############################################
    // ############## Metodos de camera ##############
    // ##############################################

    private fun startCamera() {
        val viewFinder = binding.viewFinder
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so touching views and binding use cases here
        // happens on the main thread.
        cameraProviderFuture.addListener({
            // CameraProvider
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            }

            val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
            // Matches the preview and capture ratio to the physical screen. aspectRatio shows how
            // the ratio is picked.
            val aspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

            val rotation = viewFinder.display.rotation

            val localCameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            // Preview
            preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()

            // The analysis target size is fixed rather than following the screen ratio.
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy.
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setTargetRotation(rotation)
                .setBackpressureStrategy(STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // The analyzer is attached before binding, so frames reach it as soon as the camera
            // starts.
            setTextAnalyzer(imageAnalysis)
            imageAnalyzer = imageAnalysis
            // Unbind use cases before rebinding
            localCameraProvider.unbindAll()

            // Bind use cases to camera
            bindToLifecycle(localCameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        val executor = ThreadExecutor(Handler(analyzerThread.looper))
        imageAnalysis.setAnalyzer(executor, analyzer)
    }

    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, viewFinder: PreviewView) {
        try {
            // Binds all three use cases to this activity's lifecycle, so the camera stops and
            // resumes with it. A failure is only logged, leaving the preview blank.
            localCameraProvider.bindToLifecycle(this, lensFacing, preview, imageCapture, imageAnalyzer)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    private fun aspectRatio(width: Int, height: Int): Int {
        // Picks whichever of 4:3 or 16:9 is closer. For example, 1080x2340 gives 2.167; its
        // distance to 1.333 is 0.833 and to 1.778 is 0.389, so RATIO_16_9 is chosen. For 1536x2048
        // the ratio is 1.333, so RATIO_4_3 is chosen.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun toggleFlash() {
        val btnFlash = binding.btnFlash
        val isEnabled = flashMode == FLASH_MODE_ON

        // The boolean passed to the callback sets flashMode, which updates the icon and switches
        // the torch through cameraControl. flashMode is never passed to ImageCapture, so the light
        // stays on during preview, not just at capture.
        btnFlash.toggleButton(isEnabled, ROTATION_360F, R.drawable.ic_flash_off, R.drawable.ic_flash_on) {
            flashMode = if (it) FLASH_MODE_ON else FLASH_MODE_OFF
            val enable = flashMode == FLASH_MODE_ON
            imageCapture?.camera?.cameraControl?.enableTorch(enable)
        }
    }

    // ###################################################
    // ################### Arquivo captura ###################
    // ###################################################
    private fun captureImage(placa: String? = null) {
        // Ignored, with the guard cleared, if the provider listener has not yet created the use
        // cases, for example when a button is tapped right after launch.
        val localImageCapture = imageCapture ?: run {
            isTaken = false
            return
        }

        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // Every capture uses the same name, so a retry overwrites the earlier file. deleteFile
        // builds its path by string concatenation, so it reaches this file only when directory
        // ends with a separator.
        val imageFile = File(ocrFileDirectory, "${fileName}.jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(imageFile)
            .setMetadata(metadata)
            .build()

        localImageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            // Errors are printed and the guard and analyzer are reset so another capture can run.
            override fun onError(error: ImageCaptureException) {
                error.printStackTrace()
                isTaken = false
                analyzer.reset()
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // Nothing happens if the library reports no saved URI.
                output.savedUri?.let { uri ->
                    placa?.let {
                        showPreview(uri, placa)
                    }?: run {
                        // Returns the launching intent with code 2, so the caller can tell a
                        // capture without a plate from one with a plate. The saved file is kept.
                        setResult(RESULT_CANCELED_WITHOUT_PLATE, intent)
                        finish()
                    }
                }
            }
        })
    }

    private fun previewVisibility(isVisible: Boolean) {
        when {
            isVisible -> {
                binding.mainLayout.visibility = View.GONE
                binding.previewLayout.visibility = View.VISIBLE
            }
            else -> {
                binding.mainLayout.visibility = View.VISIBLE
                binding.previewLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Switches to the preview layout and rebinds all three buttons on each call, so only the
     * latest plate and URI are used.
     */
    fun showPreview(uri: Uri, placa: String) {
        previewVisibility(true)
        binding.txtPlaca.text = placa
        try {
            Glide.with(this)
                .load(uri)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btnConfirmar.setOnClickListener {
            // The plate is added to the launching intent itself, which is returned with code 1.
            intent.putExtra("placa", placa)
            setResult(RESULT_PICTURE, intent)
            finish()
        }

        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }

        // Deletes the file, clears the guard, resets the analyzer and shows the camera layout
        // again, so the next recognized plate or button tap can capture.
        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            isTaken = false
            analyzer.reset()
            previewVisibility(false)
        }
    }

    /**
     * Unlike previewVisibility(false), also clears the image Glide loaded into the preview.
     */
    private fun hidePreview() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.previewLayout.visibility = View.GONE
        Glide.with(this).clear(binding.imgPreview)
    }

    private fun deleteFile() {
        FileHelper.deleteFile(this, "${directory}${fileName}.jpg")
    }

    private fun getRequestOptions(): RequestOptions {
        // Turns off both caches and gives each request a time-based signature, so a retaken image
        // at the same path is reloaded instead of served from cache.
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .signature { System.currentTimeMillis().toString() }
    }

    // ######################################################
    // ################### Metodos de vida ###################
    // ######################################################

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each step has its own try, so a failure such as cameraProvider being null when the camera
     * never started does not skip the later steps.
     */
    private fun close() {
        try {
            // Quit the analyzer thread
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Unbind use cases
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            cameraProvider?.unbindAll()
            Glide
                .with(applicationContext)
                .clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "VPCameraX-ActivityOcrNew"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        private const val ROTATION_360F = 360f
        /**
         * Custom result codes. Cancel uses Activity.RESULT_CANCELED (0), confirm returns 1 with
         * the "placa" extra, and a capture without a plate returns 2.
         */
        private const val RESULT_PICTURE = 1
        private const val RESULT_CANCELED_WITHOUT_PLATE = 2
    }

}
