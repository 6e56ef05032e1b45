/*
 * Runs a camera screen that shows a live preview, feeds frames to a face analyzer and takes one
 * photo when the analyzer asks for it, saving it as a JPEG before finishing with a result code.
 * onCreate reads the launch extras. Once the layout is measured, it builds the overlay controller
 * and starts CameraX, which configures the preview, capture and analysis use cases and binds them
 * to this activity's lifecycle. The analyzer reports back through a listener: takePicture triggers
 * a single capture, close finishes with a message, and onFocusChange moves the focus point. A
 * successful capture writes directory/name.jpg and returns RESULT_FIRST_USER, every other exit
 * returns RESULT_CANCELED, and onDestroy stops the analysis thread and unbinds the camera.
 */
package br.com.welvanix.libreconhecimento.camera

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.com.welvanix.libreconhecimento.camera.analyzer.FaceBackAnalyzer
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.camera.utils.executor.MainExecutor
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding
import br.com.welvanix.libreconhecimento.dicas.ActivityDicas
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalGetImage
class FaceBackActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFaceBinding
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    private var instanceCamera: Camera? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var imageAnalysis: ImageAnalysis? = null
    private lateinit var directory: String
    private lateinit var name: String
    /**
     * Optional label drawn over the preview; when it is null or empty the text view is hidden.
     */
    private var nameFoto: String? = null
    private var showPreview = false
    private var faceAnalyzer: FaceBackAnalyzer? = null
    /**
     * Set once by takePictureMain and never cleared, so this activity instance issues at most one
     * capture request however often the analyzer signals.
     */
    private var capturou = false
    /**
     * Threshold handed to FaceBackAnalyzer when it is built; it defaults to 20 when the extra is
     * absent, and later changes do not reach an analyzer that already exists.
     */
    private var NEGATIVE_MAX  = 0f
    private lateinit var graphicController: GraphicController
    /**
     * Target resolution requested for the preview, capture and analysis use cases alike; the
     * 360x640 defaults are replaced by the launch extras in onCreate.
     */
    private var width = 360
    private var height = 640
    /**
     * Display rotation in degrees, recorded at bind time and subtracted when the saved photo is
     * rotated.
     */
    private var currentDisplayRotation = 0
    /**
     * Area limits taken from the extras, falling back to the AreaValidator constants, and exposed
     * through the public getters below.
     */
    private var insideMin: Int = AreaValidator.INSIDE_MIN
    private var outsideMin: Int = AreaValidator.OUTSIDE_MIN
    private var antiSpoofingEnabled: Boolean = true // true por padrão

    /**
     * Started when the activity is constructed so its looper already exists when setAnalyzer
     * builds the executor; analyzer callbacks therefore run here, not on the main thread.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").also { it.start() }

    public fun isAntiSpoofingEnabled() = antiSpoofingEnabled
    public fun getInsideMin() = insideMin
    public fun getOutsideMin() = outsideMin

    /**
     * Intent extra keys; a caller puts its values under these keys before launching this activity.
     */
    companion object {
        const val TAG = "FaceBackActivity"
        const val KEY_DIRECTORY = "directory"
        const val KEY_NAME = "name"
        const val KEY_NAME_FOTO = "nameFoto"
        const val KEY_REGISTER = "register"
        const val KEY_NEGATIVE_MAX = "NEGATIVE_MAX"
        const val KEY_BACK_CAMERA = "backCamera"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
        const val KEY_OUTSIDE_MIN = "outsideMin"
        const val KEY_INSIDE_MIN = "insideMin"
        const val KEY_ANTISPOOFING_ENABLED = "antiSpoofingEnabled"
    }

    /**
     * Passed both to bindToLifecycle and to the analyzer, so both use the same lens.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA //Selecionar a camera traseira como padrao


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up the view binding object
        binding = ActivityFaceBinding.inflate(layoutInflater)

        // Set up the view
        setContentView(binding.root)
        // Missing directory or name extras become empty strings, so the photo path File(directory,
        // "$name.jpg") is always built without a null check.
        directory = intent.getStringExtra(KEY_DIRECTORY).orEmpty()
        name = intent.getStringExtra(KEY_NAME).orEmpty()
        nameFoto = intent.getStringExtra(KEY_NAME_FOTO)
        showPreview = intent.getBooleanExtra(KEY_REGISTER, false)
        NEGATIVE_MAX = intent.getFloatExtra(KEY_NEGATIVE_MAX, 20f)

        width = intent.getIntExtra(KEY_WIDTH, 360)
        height = intent.getIntExtra(KEY_HEIGHT, 640)

        insideMin = intent.getIntExtra(KEY_INSIDE_MIN, AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra(KEY_OUTSIDE_MIN, AreaValidator.OUTSIDE_MIN)

        // Get antiSpoofingEnabled - default true if not provided
        antiSpoofingEnabled = intent.getBooleanExtra(KEY_ANTISPOOFING_ENABLED, true)


        // Opens the tips screen in a new task; this activity keeps running underneath.
        binding.btnTutorial.setOnClickListener {
            val intent = Intent(this, ActivityDicas::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        // Removes any photo already saved under directory/name.jpg before returning
        // RESULT_CANCELED.
        binding.btnFechar.setOnClickListener {
            deleteFile()
            setResult(Activity.RESULT_CANCELED, intent)
            this.finish()
        }

        if (nameFoto != null && nameFoto!!.isNotEmpty()) {
            binding.textName.visibility = View.VISIBLE
            binding.textName.text = nameFoto
        } else {
            binding.textName.visibility = View.GONE
        }

        // Posting defers the work until the view is laid out, so root width and height are real
        // sizes; graphicController must exist before startCamera, because setAnalyzer passes it to
        // the analyzer.
        binding.viewFinder.post {
            // Set up the camera and its use cases
            val previewWidth = binding.root.width
            val previewHeight = binding.root.height
            graphicController = GraphicController(
                previewWidth,
                previewHeight,
                this,
                binding.graphicOverlay
            )

            startCamera()
        }
    }

    /**
     * Running on Dispatchers.Main serializes the check-and-set of capturou, so repeated requests
     * from the analyzer thread cannot both reach captureImage.
     */
    private fun takePictureMain() = lifecycleScope.launch(Dispatchers.Main) {
        if (!capturou) {
            capturou = true
            captureImage()
        }
    }


    /**
     * Reuses the launching intent and adds the reason under "mensagem", so the caller receives it
     * with RESULT_CANCELED.
     */
    private fun closeReconhecimento(string: String) = lifecycleScope.launch(Dispatchers.Main) {
        try {
            val intent = intent
            intent.putExtra("mensagem", string)
            setResult(Activity.RESULT_CANCELED, intent)
            this@FaceBackActivity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Initialize CameraX, and prepare to bind the camera use cases
     */
    private fun startCamera() {
        //This is the CameraX PreviewView where the camera will be rendered
        val viewFinder = binding.viewFinder

        // Create an instance of the ProcessCameraProvider
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor; if getting the provider fails, it shows a
        // snackbar and returns without binding anything.
        cameraProviderFuture.addListener({
            cameraProvider = try {
                cameraProviderFuture.get()
            } catch (e: Exception) {
                showToast("Error starting camera")
                return@addListener
            }

            // CameraProvider
            val cameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            //The Configuration of camera preview
            preview = Preview.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width,height))
                .build()

            //The Configuration of image capture
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width,height))
                .build()

            //CPU intensive and should be off-loaded from UI thread
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width,height))
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // The analyzer is attached before binding; STRATEGY_KEEP_ONLY_LATEST drops frames that
            // arrive while the analyzer is still busy.
            setAnalyzer(imageAnalysis)
            this.imageAnalyzer = imageAnalysis

            // Must unbind all use-cases before rebinding them
            cameraProvider.unbindAll()
            bindToLifecycle(cameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Shows a Snackbar rather than a toast; runOnUiThread lets callers on any thread use it.
     */
    private fun showToast(string: String) {
        runOnUiThread {
            Snackbar.make(binding.root, string, Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Creates the FaceBackAnalyzer only once and reuses it, but attaches it each time through a
     * new executor backed by analyzerThread's looper.
     */
    private fun setAnalyzer(imageAnalysis: ImageAnalysis) {
        this.imageAnalysis = imageAnalysis

        if (faceAnalyzer == null) {
            faceAnalyzer =
                FaceBackAnalyzer(
                    this,
                    NEGATIVE_MAX,
                    graphicController,
                    binding,
                    lensFacing,
                    object : FaceCameraListener {
                        // Listener calls come from the analyzer; takePicture and close hop to the
                        // main thread through coroutines.
                        override fun takePicture() {
                            takePictureMain()
                        }

                        override fun close(string: String) {
                            closeReconhecimento(string)
                        }

                        override fun onFocusChange(point: PointF) {
                            setFocus(point.x, point.y)
                        }
                    }
                )
        }

        // Analysis runs on the dedicated analyzer thread
        val executor: Executor = ThreadExecutor(Handler(analyzerThread.looper))
        // The non-null assertion holds because the block above assigns faceAnalyzer whenever it is
        // null.
        imageAnalysis.setAnalyzer(executor, faceAnalyzer!!)

    }


    /**
     * Binds [androidx.camera.core.ImageAnalysis],
     * [androidx.camera.core.Preview] and
     * [androidx.camera.core.ImageCapture] to the lifecycle of this activity.
     */
    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, viewFinder: PreviewView) {
        // Failures are only printed, which leaves instanceCamera null; setFocus and captureImage
        // dereference it and so assume binding succeeded.
        try {
            instanceCamera = localCameraProvider
                .bindToLifecycle(
                    this, lensFacing, preview, imageCapture, imageAnalyzer
                )
            //Connect the preview to the PreviewView surface
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)

            // Surface rotation constants run 0 to 3, so multiplying by 90 gives degrees:
            // ROTATION_90 (1) becomes 90.
            currentDisplayRotation = display!!.rotation * 90
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The coordinates are in PreviewView space, because the metering point factory belongs to
     * viewFinder.
     */
    private fun setFocus(x: Float, y: Float) {
        val factory = binding.viewFinder.meteringPointFactory
        val autoFocusPoint = factory.createPoint(x, y)

        val action = FocusMeteringAction.Builder(autoFocusPoint).build()
        instanceCamera!!.cameraControl.startFocusAndMetering(action)

    }

    /**
     * Capture a photo via the ImageCapture use case
     */
    private fun captureImage() {
        val imageCapture = imageCapture
            ?: throw IllegalStateException("Camera initialization failed.")

        // The capture callback is delivered through MainExecutor.
        imageCapture.takePicture(
            MainExecutor(),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(imageProxy: ImageProxy) {
                    try {
                        // Transform ImageProxy to Bitmap
                        val originalBitmap = ImageUtil.imageProxyToBitmap(imageProxy)

                        // Get the rotation degrees from the ImageProxy
                        val rotationDegrees = imageProxy.imageInfo.rotationDegrees

                        // Difference between the image rotation and the sensor rotation
                        val rotationForFrontCamera =
                            rotationDegrees - instanceCamera?.cameraInfo!!.sensorRotationDegrees

                        // The angle simplifies to sensor - display + (rotationDegrees - sensor) =
                        // rotationDegrees - display; for example, rotationDegrees 270 with display
                        // 0 gives 270, and with display 90 gives 180.
                        val correctedBitmap = ImageUtil.rotateImageIfRequired(
                            originalBitmap,
                            instanceCamera!!.cameraInfo.sensorRotationDegrees - currentDisplayRotation + rotationForFrontCamera * 1
                        )
                        // Save the bitmap to a file
                        ImageUtil.saveBitmapToFile(correctedBitmap,
                            File(directory, "$name.jpg")
                        )
                        // The success code tells the caller the photo now exists at
                        // directory/name.jpg.
                        setResult(Activity.RESULT_FIRST_USER, intent)
                        this@FaceBackActivity.finish()
                    } finally {
                        // Closing in finally releases the frame buffer back to CameraX even if
                        // conversion or saving throws.
                        imageProxy.close() // Ensure the ImageProxy is closed after use
                    }
                }

                // capturou stays true here, so this instance makes no further automatic capture
                // after a failure.
                override fun onError(exception: ImageCaptureException) {
                    val error = "Photo capture failed: ${exception.message}"
                    showToast(error)
                    Log.e(TAG, error)
                    exception.printStackTrace()
                }
            })
    }

    /**
     * Tries File.delete first; if the file is still present, it falls back to Context.deleteFile
     * with the bare name, which acts on the app's private files directory. Any exception is
     * printed and swallowed.
     */
    private fun deleteFile() {
        try {
            val file = File(directory, "$name.jpg")
            if (file.exists()) {
                Log.i(TAG, "deleteFile deletando 1: ")
                file.delete()
            }
            if (file.exists()) {
                Log.i(TAG, "deleteFile deletando 2: ")
                this@FaceBackActivity.deleteFile(file.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Releases the analyzer thread, analyzer and camera before the activity is torn down.
     */
    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each release step has its own try block, so a failure in one, such as a null provider when
     * the camera never started, does not skip the rest.
     */
    private fun close() {
        analyzerThread.quitSafely()
        try {
            analyzerThread.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Either non-null assertion throws if the camera was never set up; the catch absorbs
            // it.
            faceAnalyzer!!.onDestroy()
            imageAnalysis!!.clearAnalyzer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraProvider!!.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraProvider?.unbindAll()
            // Clears any pending or displayed Glide load for imgPreview so it is not held after
            // destruction.
            val requestManager = Glide.with(applicationContext)
            requestManager.clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Back acts as a cancel but, unlike the close button, leaves any saved photo in place.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }
}
