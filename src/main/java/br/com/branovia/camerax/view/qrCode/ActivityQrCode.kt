/*
 * Runs a back-camera session that scans QR codes and hands the first decoded text back to the
 * calling activity. onCreate reads the required "name" and "directory" extras, creating the
 * directory if needed, then waits for the viewfinder to be laid out before starting the camera.
 * startCamera gets the ProcessCameraProvider on the main thread, builds preview, capture and
 * analysis use cases, and binds them to this activity's lifecycle. Analysis frames go to a
 * ZXingAnalyzer on a dedicated HandlerThread, and that analyzer is given onResult as its callback.
 * onDestroy quits that thread and unbinds the camera.
 */
package br.com.branovia.camerax.view.qrCode

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.R
import br.com.branovia.camerax.analyzer.ZXingAnalyzer
import br.com.branovia.camerax.databinding.ActivityQrCodeBinding
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.branovia.camerax.utils.toggleButton
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class ActivityQrCode : AppCompatActivity() {
    lateinit var binding: ActivityQrCodeBinding
    /**
     * Started when the activity is constructed, so its looper already exists when setTextAnalyzer
     * builds an executor from it. It is quit in close.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis")
        .apply { start() }

    private var displayId = -1

    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var analyzer: ZXingAnalyzer
    private var fileName = ""
    private var directory = ""
    private var qrCodeFileDirectory: File? = null
    /**
     * Latches after the first found result, so later frames that also report a match cannot set a
     * second result or call finish again.
     */
    private var isTaken = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Must be assigned before startCamera runs, because setTextAnalyzer passes this instance
        // to the analysis use case.
        analyzer = ZXingAnalyzer(::onResult)
        initBundle()

        with(binding) {
            btnFlash.setOnClickListener { toggleFlash() }

            btnSkip.setOnClickListener { finish() }

            // Wait for the views to be properly laid out
            viewFinder.post {
                // The view's display is only available once the view is attached, so both the
                // display id and the camera start are deferred to this posted block.
                displayId = viewFinder.display.displayId
                startCamera()
            }
        }

    }


    /**
     * Reuses the launching intent as the result data and adds the decoded text under
     * VAL_SHARED_RESULT. The result code is RESULT_FIRST_USER rather than RESULT_OK, so callers
     * must check for that value.
     */
    internal fun onResult(found: Boolean, text: String?) {
        if (found && !isTaken) {
            isTaken = true
            val returnIntent = intent
            returnIntent.putExtra(VAL_SHARED_RESULT, text)
            setResult(Activity.RESULT_FIRST_USER, returnIntent)
            finish()
        }
    }

    private fun initBundle() {
        // A missing extra throws here and aborts onCreate. A directory that cannot be created is
        // only logged, and startup continues.
        fileName = intent?.getStringExtra("name") ?: throw IllegalStateException("Parameter 'fileName' is null.")
        directory = intent?.getStringExtra("directory") ?: throw IllegalStateException("Parameter 'directory' is null.")

        qrCodeFileDirectory = File(directory)
        if (qrCodeFileDirectory?.exists() == false) {
            if (qrCodeFileDirectory?.mkdirs() == false) {
                Log.e("Erro", "Não foi possível criar o diretório")
            }
        }
    }


    /** Sets up the camera use cases and binds them to this activity's lifecycle. */
    private fun startCamera() {
        val localViewFinder = binding.viewFinder

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so reading the viewfinder's display and binding
        // use cases both happen on the main thread.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (exeption: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            }


            // Get screen metrics used to setup camera for full screen resolution
            val metrics = DisplayMetrics().also { localViewFinder.display.getRealMetrics(it) }
            // The ratio is long side over short side, so orientation does not matter. For example,
            // 1080x2340 gives about 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so 16:9 is
            // chosen.
            val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

            val rotation = localViewFinder.display.rotation

            // CameraProvider
            val localCameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            // Preview
            preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            // ImageAnalysis
            imageAnalyzer = ImageAnalysis.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build().also(::setTextAnalyzer)

            // Must unbind the use-cases before rebinding them
            localCameraProvider.unbindAll()

            bindToLifecycle(
                localCameraProvider = localCameraProvider,
                localViewFinder = localViewFinder
            )
        }, ContextCompat.getMainExecutor(this)) // Executor that runs on main thread.
    }


    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        // Every frame is delivered on analyzerThread, one at a time. With
        // STRATEGY_KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped,
        // and only the newest is kept.
        val analyzerExecutor = ThreadExecutor(Handler(analyzerThread.looper))
        imageAnalysis.setAnalyzer(analyzerExecutor, analyzer)
    }


    /**
     * Any failure from binding is only logged, which leaves the screen without a preview. The
     * surface provider is attached only after the bind call succeeds.
     */
    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, localViewFinder: PreviewView) {
        try {
            // A variable number of use-cases can be passed here - camera provides access to CameraControl & CameraInfo
            localCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalyzer)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(localViewFinder.surfaceProvider)
        } catch (exeption: Exception) {
            Log.e(TAG, "Failed to bind use cases", exeption)
        }
    }


    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // An exact tie between the two distances resolves to 4:3 because the comparison uses <=.
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /** Toggles the torch and updates the flash button. */
    private fun toggleFlash() {
        val flashOff = R.drawable.ic_flash_off
        val flashOn = R.drawable.ic_flash_on

        // flashMode 1 means the torch is on and 2 means it is off. The callback's flag becomes the
        // new mode. If the camera is not bound yet, the null-safe chain skips the torch call, but
        // the mode and icon still change.
        binding.btnFlash.toggleButton(flashMode == 1, 360f, flashOff, flashOn) { flag ->
            flashMode = if (flag) 1 else 2

            imageCapture
                ?.camera
                ?.cameraControl
                ?.enableTorch(flashMode == 1)
        }
    }

    /**
     * Starts at 2 (off). The observer only runs on later assignments, so the initial icon comes
     * from the layout, and every change after that swaps the drawable.
     */
    private var flashMode: Int by Delegates.observable(2) { _, _, newValue ->
        binding.btnFlash.setImageResource(if (newValue == 1) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    override fun onDestroy() {
        close()

        super.onDestroy()
    }

    /**
     * Each step has its own try, so a failure in one still lets the other run. If the camera
     * provider was never obtained, the !! throws, and that exception is caught and printed.
     */
    private fun close() {
        try {
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The key callers use to read the decoded QR text from the result intent.
         */
        const val VAL_SHARED_RESULT = "VAL_SHARED_RESULT"
        private const val TAG = "VPCameraX-ActivityOcrNew"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
