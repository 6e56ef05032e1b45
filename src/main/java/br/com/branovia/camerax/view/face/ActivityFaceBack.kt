/*
 * Runs a back-camera capture screen that photographs into a file named by the caller and lets the
 * user confirm, cancel or retake it. onCreate reads the intent, wires the view, and registers a
 * display listener, then startCamera builds the preview, capture and analysis use cases and binds
 * them to this activity's lifecycle. A capture starts from the button or, when recognizeFace is
 * set, from FaceBackAnalyzer through takePicture. Each picture is decoded, rotated upright,
 * written as JPEG and shown in the preview layout. The isTaken flag, shared by those paths, lets
 * only one capture run at a time.
 */
package br.com.branovia.camerax.view.face

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.display.DisplayManager
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import br.com.branovia.camerax.analyzer.FaceBackAnalyzer
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.branovia.utils.files.FileHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Results go back to the caller as RESULT_FIRST_USER on confirm or RESULT_CANCELED on cancel, each
 * carrying the original intent.
 */
class ActivityFaceBack : AppCompatActivity() {

    private lateinit var binding: ActivityOcrBinding

    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var preview: Preview? = null
    /**
     * The thread is started here, when the activity is constructed, and quit in close; the
     * analyzer executor posts to its looper.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }
    private var cameraProvider: ProcessCameraProvider? = null

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /**
     * Holds -1 until the view finder is laid out, so no real display matches it before startCamera
     * runs.
     */
    private var displayId: Int = -1

    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener
    /**
     * True from the start of a capture until it fails or the user retakes; after a successful
     * capture it stays true, so the analyzer cannot fire another capture behind the preview.
     */
    private var isTaken: Boolean = false
    private var recognizeFace: Boolean = false

    /**
     * Used as Size(width, height) for all three use cases; the 1080 by 1920 default asks for a
     * portrait resolution.
     */
    private var width: Int = 1080
    private var height: Int = 1920
    private var fileName: String = ""
    private var directory: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initBundle has to run first because configurateView and the analyzer check below both
        // read recognizeFace.
        initBundle()
        configurateView()

        if(recognizeFace) {
            // The analyzer must exist before startCamera, which hands it to the ImageAnalysis use
            // case with a non-null assertion.
            analyzer = FaceBackAnalyzer(binding, ::takePicture)
        }

        binding.txtStatus.visibility = View.GONE
        binding.txtPlaca.visibility = View.GONE

        displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {}
            override fun onDisplayRemoved(displayId: Int) {}
            // Keeps capture and analysis rotation in step with the screen, but only for the
            // display that shows this view and only after both use cases are built.
            override fun onDisplayChanged(displayId: Int) = binding.root.let { view ->
                if (displayId == this@ActivityFaceBack.displayId && imageCapture != null
                    && imageAnalyzer != null && view.display != null) {
                    imageCapture?.targetRotation = view.display.rotation
                    imageAnalyzer?.targetRotation = view.display.rotation
                }
            }
        }

        displayManager.registerDisplayListener(displayListener, null)
        binding.btnSkip.visibility = View.GONE
        binding.btnFlash.visibility = View.GONE

        binding.btnTakePicture.setOnClickListener {
            takePicture()
        }

        // The view finder's display can be read only once it is attached, so the camera setup
        // waits until after layout.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId
            startCamera()
        }
    }

    fun takePicture() {
        captureImage()
    }

    private fun initBundle() {
        // name and directory are required: if either is missing, the exception ends onCreate. The
        // keys match KEY_NAME, KEY_DIRECTORY and the other constants in the companion.
        fileName = intent?.getStringExtra("name")
            ?: throw IllegalStateException("Parameter 'fileName' is null.")
        directory = intent?.getStringExtra("directory")
            ?: throw IllegalStateException("Parameter 'directory' is null.")

        recognizeFace = intent!!.getBooleanExtra("recognizeFace", false)

        height = intent!!.getIntExtra("height", 1920)
        width = intent!!.getIntExtra("width", 1080)
    }

    private fun configurateView() {
        // In recognition mode the manual button is hidden, so captures come only from the
        // analyzer.
        if(!recognizeFace) {
            binding.apply {
                view.visibility = View.VISIBLE
                btnTakePicture.visibility = View.VISIBLE
            }
        }
        else{
            binding.apply {
                view.visibility = View.GONE
                btnTakePicture.visibility = View.GONE
            }
        }
    }

    private fun startCamera() {
        val viewFinder = binding.viewFinder
        val cameraFuture = ProcessCameraProvider.getInstance(this)
        cameraFuture.addListener({
            // As in ActivityFace: if the provider future fails, a toast is shown and setup stops.
            cameraProvider = try {
                cameraFuture.get()
            } catch (e: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            }
            val localCameraProvider =
                cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

            // All three use cases ask for the same resolution and ROTATION_0; the display listener
            // changes rotation later.
            val preview = Preview.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .setTargetRotation(Surface.ROTATION_0)
                .build()

            val imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .build()


            val imageAnalyzer = ImageAnalysis.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // Without recognizeFace the ImageAnalysis use case is bound but has no analyzer
            // attached.
            if(recognizeFace) {
                setTextAnalyzer(imageAnalyzer)
            }

            this.preview = preview
            this.imageCapture = imageCapture
            this.imageAnalyzer = imageAnalyzer

            // Unbinding first clears any earlier bindings, so this bind cannot fail because of use
            // cases bound before.
            localCameraProvider.unbindAll()
            bindToLifecycle(localCameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {
        val executor = ThreadExecutor(Handler(analyzerThread.looper))
        imageAnalysis.setAnalyzer(executor, analyzer!!)
    }

    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, viewFinder: PreviewView) {
        try {
            val cameraSelector =
                CameraSelector.Builder().requireLensFacing(lensFacing).build()

            localCameraProvider
                .bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalyzer
                )

            // The surface is attached after binding; if binding throws, the error is logged and
            // the preview stays blank.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    private var analyzer: FaceBackAnalyzer? = null

    private fun captureImage() {

        // Guards against a second capture while one is in flight, since the button and the
        // analyzer callback can both trigger capture; the flag is cleared when no capture starts,
        // when a capture fails, or by the retry button in showPreview.
        if(isTaken)
            return

        isTaken = true

        // If the camera is not ready yet, the flag is reset so a later press or analyzer call can
        // try again.
        val localImageCapture =
            imageCapture ?: run { isTaken = false; return }

        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = false
        }

        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            File(directory, "${fileName}.jpg")
        ).setMetadata(metadata).build()

        localImageCapture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(imageProxy: ImageProxy) {
                    // rotationDegrees is how far the sensor image must turn to be upright, such as
                    // 90 on a phone held in portrait.
                    val rotationDegrees = imageProxy.imageInfo.rotationDegrees

                    val image = imageProxy.image!!

                    val flipNeeded = false
                    val bitmap = convertImageToBitmap(image, rotationDegrees, flipNeeded)
                    // The file is written before showPreview so Glide loads this capture and not
                    // the one before it. The same path is overwritten on every capture.
                    saveRotatedImage(bitmap)
                    // The proxy is closed only after the bytes are copied into a Bitmap, since
                    // closing releases the Image buffer.
                    imageProxy.close()
                    showPreview(Uri.fromFile(File(directory, "${fileName}.jpg")))
                }

                // Clears isTaken so the button or analyzer can start a new capture after a
                // failure.
                override fun onError(exc: ImageCaptureException) {
                    isTaken = false
                    val msg = "Photo capture failed: ${exc.message}"
                    Toast.makeText(this@ActivityFaceBack, msg, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, msg)
                    exc.printStackTrace()
                }
            })
    }

    private fun saveRotatedImage(bitmap: Bitmap) {

        val imageStream = FileOutputStream(File(directory, "${fileName}.jpg"))
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
        imageStream.flush()
        imageStream.close()
    }

    /**
     * Switches between the camera layout and the preview layout, so exactly one of the two is
     * shown.
     */
    private fun previewVisibility(visible: Boolean) {
        if (visible) {
            binding.mainLayout.visibility = View.GONE
            binding.previewLayout.visibility = View.VISIBLE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.previewLayout.visibility = View.GONE
        }
    }

    private fun showPreview(file: Uri) {
        previewVisibility(true)
        try {
            Glide.with(this).load(file).apply(getRequestOptions()).into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listeners are set again on each preview; each call replaces the previous listener,
        // so buttons never stack up handlers.
        binding.btnConfirmar.setOnClickListener {
            setResult(Activity.RESULT_FIRST_USER, intent)
            finish()
        }
        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        // Retake deletes the file, clears isTaken and shows the camera again; in recognition mode
        // it also resets the analyzer so it can trigger once more.
        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            isTaken = false
            previewVisibility(false)
            if(recognizeFace) {
                analyzer?.reset()
            }
            Glide.with(applicationContext).clear(binding.imgPreview)
        }
    }

    /**
     * Called by the cancel and retake buttons before they leave the preview.
     */
    private fun deleteFile() {
        FileHelper.deleteFile(this, "${directory}${fileName}.jpg")
    }

    /**
     * Disk and memory caching are turned off, so the file at the same path, rewritten on each
     * capture, is read fresh and not shown from an old cache entry.
     */
    private fun getRequestOptions(): RequestOptions {
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .signature {
                java.lang.String.valueOf(System.currentTimeMillis())
            }
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each step has its own try block, so a failure in one still lets the next one run.
     */
    private fun close() {
        try {
            analyzerThread.quitSafely()
            displayManager.unregisterDisplayListener(displayListener)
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
            Glide.with(applicationContext).clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "VPCameraX-FaceActivity"
        const val KEY_NAME = "name"
        const val KEY_DIRECTORY = "directory"
        const val KEY_RECOGNIZE_FACE = "recognizeFace"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"

        /**
         * Plane 0 of an in-memory ImageCapture image holds the encoded JPEG, so its bytes are
         * decoded as a file would be, not converted from YUV.
         */
        private fun convertImageToBitmap(
            image: Image,
            rotationDegree: Int,
            flipNeeded: Boolean
        ): Bitmap {
            val buffer = image.planes[0].buffer
            // rewind sets the position to zero, and the array is sized to the buffer's capacity,
            // so the whole JPEG is copied.
            buffer.rewind() // Ensure we start reading from the beginning of the buffer

            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)

            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            // Decode the bytes into a Bitmap using BitmapFactory
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

            // Apply rotation and optional flipping using Matrix
            val matrix = Matrix()
            // createBitmap applies the matrix to the cropped source. A 1920 by 1080 capture
            // rotated by 90 comes out as 1080 by 1920.
            matrix.postRotate(rotationDegree.toFloat())
            if (flipNeeded) {
                matrix.preScale(1f, -1f) // Vertically flip the image without rotating
            }

            // Create and return the rotated/flipped bitmap
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                min(image.width, bitmap.width),
                min(image.height, bitmap.height),
                matrix,
                flipNeeded
            )
        }

    }
}
