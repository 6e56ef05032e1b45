/*
 * An Android activity that opens a CameraX session on the front or back lens, captures one JPEG to
 * a directory and name given by the caller, rotates it from its EXIF orientation and shows it so
 * the user can confirm, cancel or retry. Intent extras read in onCreate set the file target, the
 * resolution, the lens, and whether a FaceAnalyzer fires the capture instead of the shutter
 * button. Binding waits until the view finder is laid out so the display id is known. The provider
 * callback then builds the preview, capture and analysis use cases and binds them to this
 * activity's lifecycle. The isTaken flag lets only one capture run until retry clears it, and
 * onDestroy quits the analyzer thread and unbinds the camera.
 */
package br.com.branovia.camerax.view.face

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.display.DisplayManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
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
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import br.com.branovia.camerax.analyzer.FaceAnalyzer
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.branovia.utils.files.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

class ActivityFace : AppCompatActivity() {


    /**
     * Started at construction so its looper exists before setTextAnalyzer builds the analysis
     * executor on it; close() quits it.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }

    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener

    private var imageAnalyzer: ImageAnalysis? = null

    private var imageCapture: ImageCapture? = null

    private var preview: Preview? = null

    /**
     * When true, the FaceAnalyzer callback calls takePicture and the shutter button is hidden;
     * when false, capture comes only from the button.
     */
    private var recognizeFace: Boolean = false
    /**
     * Stays -1 until the view finder is laid out; until then no display change matches, so
     * rotation updates are ignored.
     */
    private var displayId: Int = -1

    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    private var isBackCamera = false

    private lateinit var binding: ActivityOcrBinding

    private var cameraProvider: ProcessCameraProvider? = null

    private var directory: String = ""

    /**
     * Blocks repeated triggers from the analyzer or the button so at most one capture runs at a
     * time; only the retry button clears it.
     */
    private var isTaken = false
    private var fileName: String = ""

    private var analyzer: FaceAnalyzer? = null

    /**
     * Passed to every use case as Size(width, height), so the defaults ask for a 1080 wide by 1920
     * tall portrait target.
     */
    private var height: Int = 1920
    private var width: Int = 1080

    fun takePicture() {
        captureImage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Must run before configurateView and the analyzer creation, because both read
        // recognizeFace and lensFacing, which it sets.
        initBundle()

        configurateView()

        if (recognizeFace)
            // Created only in face mode; setTextAnalyzer later dereferences it with !!, and it is
            // safe from null only because that call has the same recognizeFace guard.
            analyzer = FaceAnalyzer(binding, lensFacing) {
                takePicture()
            }

        binding.txtStatus.visibility = View.GONE
        binding.txtPlaca.visibility = View.GONE

        displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager

        displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {}

            override fun onDisplayRemoved(displayId: Int) {}

            // Keeps capture and analysis rotation in step when the display rotates; the preview
            // rotation is not updated here, and nothing happens until both use cases exist.
            override fun onDisplayChanged(displayId: Int) {

                view?.let { view ->

                    if (displayId == this@ActivityFace.displayId) {

                        imageCapture?.let { imageCapture ->
                            imageAnalyzer?.let { imageAnalyzer ->

                                view.display?.let { display ->

                                    val rotation = display.rotation
                                    imageCapture.setTargetRotation(view.display.rotation)
                                    imageAnalyzer.setTargetRotation(view.display.rotation)
                                }
                            }
                        }
                    }
                }
            }
        }

        // With a null handler, callbacks arrive on the looper of the calling thread, here the main
        // thread.
        displayManager.registerDisplayListener(displayListener, null)

        binding.btnSkip.visibility = View.GONE
        binding.btnFlash.visibility = View.GONE
        binding.btnTakePicture.setOnClickListener { takePicture() }

        // Deferred until the view finder is attached and laid out, so its display is available for
        // reading the id before the camera starts.
        binding.viewFinder.post {

            displayId = binding.viewFinder.display.displayId

            startCamera()
        }
    }

    private fun initBundle() {

        // A missing name or directory throws here, so the activity fails during onCreate instead
        // of at capture time.
        fileName = intent?.getStringExtra(KEY_NAME)
            ?: throw IllegalStateException("Parameter 'fileName' is null.")
        directory = intent?.getStringExtra(KEY_DIRECTORY)
            ?: throw IllegalStateException("Parameter 'directory' is null.")
        recognizeFace = intent.getBooleanExtra(KEY_RECOGNIZE_FACE, false)
        // Defaults give the 1080 by 1920 portrait size used when the caller sends no dimensions.
        height = intent.getIntExtra(KEY_HEIGHT, 1920)
        width = intent.getIntExtra(KEY_WIDTH, 1080)
        isBackCamera = intent.getBooleanExtra(KEY_BACK_CAMERA, false)
        lensFacing = if (isBackCamera) CameraSelector.DEFAULT_BACK_CAMERA
        else CameraSelector.DEFAULT_FRONT_CAMERA
    }

    private fun configurateView() {
        if (!recognizeFace) {
            binding.view.visibility = View.VISIBLE
            binding.btnTakePicture.visibility = View.VISIBLE
        } else {
            binding.view.visibility = View.GONE
            binding.btnTakePicture.visibility = View.GONE
        }
    }

    private fun startCamera() {
        val viewFinder = binding.viewFinder

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Runs on the main executor, so building and binding the use cases happen on the main
        // thread.
        cameraProviderFuture.addListener({

            // If the provider future fails, a toast is shown and setup stops; imageCapture stays
            // null, so captureImage will throw on its null check.
            cameraProvider = try {
                cameraProviderFuture.get()
            } catch (e: Exception) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            }

            val localCameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            preview = Preview.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .setTargetRotation(Surface.ROTATION_0)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .build()

            // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so each analysis sees the
            // newest frame.
            val usecase = ImageAnalysis.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(width, height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            if (recognizeFace)
                setTextAnalyzer(usecase)

            imageAnalyzer = usecase

            // Clears earlier bindings so a repeat call to startCamera does not stack use cases.
            localCameraProvider.unbindAll()

            bindToLifecycle(localCameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun setTextAnalyzer(imageAnalysis: ImageAnalysis) {

        // The analysis executor is built on analyzerThread's looper, so face detection does not
        // run on the main thread.
        val executor = ThreadExecutor(Handler(analyzerThread.looper))

        imageAnalysis.setAnalyzer(executor, analyzer!!)
    }

    private fun bindToLifecycle(
        localCameraProvider: ProcessCameraProvider,
        viewFinder: PreviewView
    ) {
        try {

            // All three use cases are bound together to this activity; if binding throws, the
            // error is only logged and the preview never gets a surface.
            localCameraProvider.bindToLifecycle(
                this,
                lensFacing,
                preview,
                imageCapture,
                imageAnalyzer
            )

            // The surface provider is attached only after a successful bind.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)

        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    private fun captureImage() {

        // Set before any other work, so a second trigger arriving during the save returns at once.
        if (isTaken) return
        isTaken = true
        val localImageCapture = imageCapture
            ?: run { isTaken = false; return }

        val metadata = ImageCapture.Metadata().apply {
            // Front-lens captures are saved mirrored horizontally; back-lens captures are saved as
            // seen.
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // Both branches build identical file-based options for directory/fileName.jpg.
        val outputOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val cameraFile = File(directory, "$fileName.jpg")

            ImageCapture.OutputFileOptions.Builder(
                cameraFile
            )
        } else {

            val cameraFile = File(directory, "$fileName.jpg")

            ImageCapture.OutputFileOptions.Builder(
                cameraFile
            )
        }.setMetadata(metadata).build()

        localImageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    isTaken = false
                    val msg = "Photo capture failed: ${exc.message}"
                    Toast.makeText(this@ActivityFace, msg, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, msg)
                    exc.printStackTrace()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // With file-based output, savedUri points at that file; if it is null, the
                    // image is neither rotated nor previewed.
                    val savedUri = output.savedUri ?: return

                    saveRotatedImage(savedUri)

                    showPreview(savedUri)
                }
            })
    }

    /**
     * Decodes the saved JPEG, rotates the pixels per EXIF, and overwrites the same file at quality
     * 100; Bitmap.compress writes no EXIF, so the stored image is rotated in its pixels.
     */
    private fun saveRotatedImage(filePath: Uri) {

        val bm = BitmapFactory.decodeFile(filePath.path)

        val rotatedBitmap = rotateImageIfRequired(bm, filePath.path!!)

        val out = FileOutputStream(filePath.path!!)

        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

        out.flush()
        out.close()
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: String): Bitmap {

        val ei = ExifInterface(selectedImage)

        // Example: ROTATE_90 on a 1920x1080 bitmap yields 1080x1920; the flip values rotate and
        // then mirror horizontally. NORMAL and UNDEFINED return the input unchanged.
        return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {

            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)

            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)

            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> rotateImage(img, 0f, true)

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> rotateImage(img, 180f, true)

            ExifInterface.ORIENTATION_TRANSPOSE -> rotateImage(img, 90f, true)

            ExifInterface.ORIENTATION_TRANSVERSE -> rotateImage(img, -90f, true)

            else -> img
        }
    }

    private fun rotateImage(img: Bitmap, degree: Float, flip: Boolean = false): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        if (flip) matrix.postScale(-1f, 1f)
        // Returns a new rotated bitmap and recycles the source, so callers must not use img after
        // this call.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    /**
     * true shows the captured-image layout and hides the camera layout; false does the reverse.
     */
    private fun previewVisibility(aux: Boolean) {
        if (aux) {
            binding.mainLayout.visibility = View.GONE
            binding.previewLayout.visibility = View.VISIBLE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.previewLayout.visibility = View.GONE
        }
    }

    private fun showPreview(uri: Uri) {

        previewVisibility(true)

        try {
            Glide.with(this)
                .load(uri)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Confirm returns result code 1 and cancel returns 0, each with the launching intent as
        // data; cancel also deletes the file first.
        binding.btnConfirmar.setOnClickListener {
            setResult(1, intent)
            finish()
        }
        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }
        // Retry deletes the file, clears isTaken, returns to the camera view and resets the
        // analyzer, so face mode can trigger a new capture.
        binding.btnTentarNovamente.setOnClickListener {

            deleteFile()

            isTaken = false

            previewVisibility(false)

            if (recognizeFace)
                analyzer?.reset()

            Glide.with(applicationContext)
                .clear(binding.imgPreview)
        }
    }

    private fun deleteFile() {

        // Rebuilds the same path captureImage wrote to, directory/fileName.jpg.
        FileHelper.deleteFile(
            this,
            File(directory, "$fileName.jpg").path
        )
    }

    private fun getRequestOptions(): RequestOptions {

        // Disk and memory caching are turned off so a retaken photo at the same path is loaded
        // fresh instead of served from cache.
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .signature(object : Key {

                override fun updateDiskCacheKey(messageDigest: MessageDigest) {

                    System.currentTimeMillis().toString()
                }

            })
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /**
     * Each step has its own try/catch, so a failure in one does not skip the others.
     */
    private fun close() {

        try {

            analyzerThread.quitSafely()
            displayManager.unregisterDisplayListener(displayListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // Throws if the provider was never obtained; the exception is caught, and the
            // null-safe call below covers the same case.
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

        /**
         * Intent extra keys read by initBundle; name and directory are required, the others have
         * defaults.
         */
        const val KEY_NAME = "name"
        const val KEY_DIRECTORY = "directory"
        const val KEY_RECOGNIZE_FACE = "recognizeFace"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"
        const val KEY_BACK_CAMERA = "backCamera"
    }
}
