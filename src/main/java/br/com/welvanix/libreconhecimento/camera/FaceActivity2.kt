/*
 * Runs a camera screen that captures one face photo. It reads its settings from the launching
 * Intent and binds CameraX preview, still-capture and analysis use cases once the view is laid
 * out. Analysis frames go to a face analyzer on a dedicated handler thread, and the analyzer
 * drives the screen through a listener: it can request focus at a point, trigger a single capture,
 * or close with a message. The JPEG is saved to directory/name.jpg and rewritten upright from its
 * EXIF orientation. It is then returned at once, or shown for confirmation in register mode.
 * Camera, thread and display listener are released in onDestroy.
 */
package br.com.welvanix.libreconhecimento.camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.hardware.display.DisplayManager
import android.media.ExifInterface
import android.net.Uri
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
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.com.welvanix.libreconhecimento.camera.analyzer.MainAnalyzer
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.executor.MainExecutor
import br.com.welvanix.libreconhecimento.camera.utils.executor.ThreadExecutor
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding
import br.com.welvanix.libreconhecimento.dicas.ActivityDicas
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FaceActivity2 : AppCompatActivity() {
    /**
     * Intent extra keys the caller uses to configure the capture; KEY_REGISTER turns on the
     * confirmation preview after capture.
     */
    companion object {
        const val TAG = "FaceActivity"
        const val KEY_NEGATIVE_MAX = "NEGATIVE_MAX"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
        const val KEY_REGISTER = "register"
        const val KEY_DIRECTORY = "directory"
        const val KEY_NAME = "name"
        const val KEY_NAME_FOTO = "nameFoto"
        const val KEY_INSIDE_MIN = "insideMin"
        const val KEY_OUTSIDE_MIN = "outsideMin"
        const val KEY_ANTISPOOFING_ENABLED = "antiSpoofingEnabled"
    }

    private lateinit var binding: ActivityFaceBinding

    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener
    private lateinit var directory: String
    private lateinit var name: String
    private var nameFoto: String? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var preview: Preview? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var instanceCamera: Camera? = null
    private var faceAnalyzer: MainAnalyzer? = null
    /**
     * Value handed to the analyzer; it becomes 20 when the extra is absent.
     */
    private var negativeMax = 0f
    private lateinit var graphicController: GraphicController
    /**
     * True in register mode, where the saved photo is shown with confirm, cancel and retry buttons
     * instead of returning immediately.
     */
    private var showPreview = false
    /**
     * Set on the first capture request and never cleared in this class, so each activity instance
     * captures at most one photo however often the analyzer asks.
     */
    private var capturou: Boolean = false
    /**
     * Target resolution shared by preview, capture and analysis, replaced by the KEY_WIDTH and
     * KEY_HEIGHT extras when present.
     */
    private var width = 360
    private var height = 640
    /**
     * Holds the same analysis use case as imageAnalysis; this field is the one bound to the camera
     * and re-rotated by the display listener.
     */
    private var imageAnalyzer: ImageAnalysis? = null


    /**
     * Publicly readable but only set here, from the KEY_INSIDE_MIN and KEY_OUTSIDE_MIN extras,
     * falling back to the AreaValidator constants.
     */
    var insideMin = AreaValidator.INSIDE_MIN
        private set
    var outsideMin = AreaValidator.OUTSIDE_MIN
        private set
    var isAntiSpoofingEnabled = true
        private set


    /**
     * Stays -1 until the view finder is laid out, so onDisplayChanged ignores every display event
     * before then.
     */
    private var displayId: Int = -1
    /**
     * Also decides whether capture metadata mirrors the photo horizontally in captureImage.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Started at construction so its looper exists before setAnalyzer wraps it; analysis callbacks
     * run here, off the main thread.
     */
    private val analyzerThread = HandlerThread("LuminosityAnalysis").apply { start() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceBinding.inflate(layoutInflater)

        setContentView(binding.root)

        displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayListener = object : DisplayManager.DisplayListener {

            override fun onDisplayAdded(displayId: Int) {}

            override fun onDisplayRemoved(displayId: Int) {}

            // Keeps capture and analysis output aligned with the screen when this display rotates,
            // while the preview stays at ROTATION_0; events before both use cases exist are
            // ignored.
            override fun onDisplayChanged(displayId: Int) {
                binding.root.let { view ->
                    if (displayId == this@FaceActivity2.displayId) {
                        if (imageCapture == null || imageAnalyzer == null) {
                            return
                        }
                        if (view.display != null) {
                            val rotation = view.display.rotation

                            imageCapture?.targetRotation = view.display.rotation
                            imageAnalyzer?.targetRotation = view.display.rotation
                        }
                    }
                }
            }
        }
        // A null handler delivers display callbacks on the calling thread's looper, here the main
        // thread.
        displayManager.registerDisplayListener(displayListener, null)

        // Together these form the output path directory/name.jpg that captureImage writes and
        // deleteFile removes.
        directory = intent.getStringExtra(KEY_DIRECTORY) ?: ""
        name = intent.getStringExtra(KEY_NAME) ?: ""
        nameFoto = intent.getStringExtra(KEY_NAME_FOTO)

        showPreview = intent.getBooleanExtra(KEY_REGISTER, false)
        negativeMax = intent.getFloatExtra(KEY_NEGATIVE_MAX, 20.0f)
        width = intent.getIntExtra(KEY_WIDTH, 360)
        height = intent.getIntExtra(KEY_HEIGHT, 640)
        insideMin = intent.getIntExtra(KEY_INSIDE_MIN, AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra(KEY_OUTSIDE_MIN, AreaValidator.OUTSIDE_MIN)
        isAntiSpoofingEnabled = intent.getBooleanExtra(KEY_ANTISPOOFING_ENABLED, true)

        binding.btnTutorial.setOnClickListener {
            val intent = Intent(this, ActivityDicas::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }

        // Removes any photo already written and returns result 0, the same value as
        // RESULT_CANCELED, with no message extra.
        binding.btnFechar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        // Copied to a local so the null and empty checks smart-cast on a mutable property.
        val foto = nameFoto
        if (foto != null && foto.isNotEmpty()) {
            binding.textName.visibility = View.VISIBLE
            binding.textName.text = foto
        } else {
            binding.textName.visibility = View.GONE
        }

        // Posting waits for layout, so root width and height and the view finder's display are
        // available; setUpCamera must follow, because setAnalyzer hands graphicController to the
        // analyzer.
        binding.viewFinder.post {
            graphicController = GraphicController(binding.root.width, binding.root.height, this, binding.graphicOverlay)
            displayId = binding.viewFinder.display.displayId
            setUpCamera()
        }
    }

    /**
     * The analyzer calls this from its handler thread; launching on Main serializes the guard
     * check and the capture start on the UI thread.
     */
    private fun takePictureMain(): Job = lifecycleScope.launch(Dispatchers.Main) {
        if (!capturou) {
            capturou = true
            captureImage()
        }
    }



    /**
     * Returns RESULT_CANCELED with the analyzer's text under the "mensagem" extra, finishing on
     * the main thread.
     */
    private fun closeReconhecimento(message: String): Job = lifecycleScope.launch(Dispatchers.Main) {
        try{
            intent.putExtra("mensagem", message)
            setResult(RESULT_CANCELED, intent)
            finish()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * The provider resolves asynchronously; its listener runs on the main executor, and on failure
     * a snackbar is shown and nothing is bound.
     */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                try {
                    cameraProvider = cameraProviderFuture.get()
                } catch (e: InterruptedException) {
                    showToast("Error starting camera")
                    return@addListener
                } catch (e: ExecutionException) {
                    showToast("Error starting camera")
                    return@addListener
                }

                bindAllCameraUseCases()
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun bindAllCameraUseCases() {
        // Only reached after cameraProviderFuture.get succeeded, so the provider is set in normal
        // flow.
        val provider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        startCamera(provider)
    }

    private fun showToast(message: String) {
        // Posted to the UI thread so the snackbar can be requested from any thread.
        runOnUiThread {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }
    }


    /**
     * All three use cases target the same size at ROTATION_0; KEEP_ONLY_LATEST makes slow analysis
     * drop stale frames rather than queue them, and unbindAll makes a repeat call replace the
     * bound set rather than add to it.
     */
    private fun startCamera(localCameraProvider: ProcessCameraProvider) {
        preview = Preview.Builder().setTargetRotation(Surface.ROTATION_0).setTargetResolution(Size(width, height)).build()
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).setTargetRotation(Surface.ROTATION_0).setTargetResolution(Size(width, height)).build()

        val analysis = ImageAnalysis.Builder().setTargetRotation(Surface.ROTATION_0).setTargetResolution(Size(width, height)).setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        setAnalyzer(analysis = analysis)
        imageAnalyzer = analysis

        localCameraProvider.unbindAll()

        bindToLifecycle(localCameraProvider)
    }



    private fun setAnalyzer(analysis: ImageAnalysis){
        imageAnalysis = analysis
        // The analyzer is built once and reused if startCamera runs again; its listener maps
        // analyzer events to focus, capture and close.
        if (faceAnalyzer == null) {
            faceAnalyzer = MainAnalyzer(
                this,
                negativeMax,
                graphicController,
                binding,
                lensFacing,
                object : FaceCameraListener {
                    override fun onFocusChange(point: PointF) {
                        setFocus(point.x, point.y)
                    }

                    override fun takePicture() {
                        takePictureMain()
                    }

                    override fun close(message: String) {
                        closeReconhecimento(message)
                    }
                }
            )
        }
        // Frames are delivered on analyzerThread through a ThreadExecutor wrapping its handler.
        imageAnalysis!!.setAnalyzer(ThreadExecutor(Handler(analyzerThread.looper)), faceAnalyzer!!)
    }

    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider) {
        try {
            // Binding to this activity's lifecycle lets CameraX start and stop with it; a failure
            // is only logged, which leaves instanceCamera null.
            instanceCamera = localCameraProvider.bindToLifecycle(this, lensFacing, preview, imageCapture, imageAnalyzer)
            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

        } catch (exc: Exception) {
            Log.e(TAG, "Failed to bind use cases", exc)
        }
    }

    /**
     * Coordinates go through the view finder's metering point factory, so x and y are taken in
     * view finder space; the bound camera must exist or instanceCamera!! throws.
     */
    private fun setFocus(x: Float, y: Float) {
        val focusPoint = binding.viewFinder.meteringPointFactory.createPoint(x, y)
        val focusAction = FocusMeteringAction.Builder(focusPoint).build()
        instanceCamera!!.cameraControl.startFocusAndMetering(focusAction)
    }

    /**
     * Reads the EXIF orientation of the file and rotates to match, so ORIENTATION_ROTATE_90 on a
     * 640x360 bitmap yields 360x640; untagged or other values return the same bitmap unchanged.
     */
    @Throws(IOException::class)
    private fun rotateImageIfRequired(img: Bitmap, selectedImage: String): Bitmap {
        // Detect rotation
        val ei = ExifInterface(selectedImage)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> rotateAndFlipImage(img, 0f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> rotateAndFlipImage(img, 180f)
            ExifInterface.ORIENTATION_TRANSPOSE -> rotateAndFlipImage(img, 90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> rotateAndFlipImage(img, -90f)
            else -> img
        }
    }

    /**
     * Builds a new filtered bitmap and recycles the source, so callers must use only the returned
     * bitmap afterwards.
     */
    private fun rotateImage(img: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    private fun rotateAndFlipImage(img: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        matrix.postScale(-1f, 1f)
        val flippedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return flippedImg
    }

    /**
     * Overwrites the saved JPEG in place at quality 100; Bitmap.compress writes no EXIF tags, so
     * the rewritten file carries no orientation and a later rotateImageIfRequired on it returns it
     * unrotated.
     */
    private fun saveRotatedImage(filePath: Uri){
        val bitmap = BitmapFactory.decodeFile(filePath.path)
        val rotatedPhoto = rotateImageIfRequired(bitmap, filePath.path!!)
        val out = FileOutputStream(filePath.path!!)
        rotatedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
    }

    private fun captureImage() {
        val imageCapture = imageCapture ?: throw IllegalStateException("Camera initialization failed.")
        // Horizontal mirroring is requested only when the front camera is selected.
        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        val file = File(directory, "$name.jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file)
            .setMetadata(metadata)
            .build()

        // Save callbacks run on MainExecutor, so onImageSaved can rewrite the file and then touch
        // views.
        imageCapture.takePicture(
            outputOptions,
            MainExecutor(),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    val msg = "Photo capture failed: ${exc.message}"
                    showToast(msg)
                    Log.e(TAG, msg)
                    exc.printStackTrace()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // With no saved URI nothing happens and the screen stays open.
                    output.savedUri?.let {
                        // Rotaciona e salva a imagem na orientação correta
                        saveRotatedImage(it)
                        // Mostra o preview
                        showPreview(it)
                    }
                }
            }
        )
    }

    /**
     * Outside register mode the activity returns result 1 immediately; otherwise it swaps the
     * camera layout for the preview layout and waits for a button.
     */
    private fun showPreview(uri: Uri) {
        if (!showPreview) {
            setResult(1, intent)
            finish()
            return
        }

        binding.mainLayout.visibility = View.GONE
        binding.previewLayout.visibility = View.VISIBLE

        try {
            // Carrega e rotaciona a imagem para exibição na orientação correta
            val bitmap = BitmapFactory.decodeFile(uri.path)
            val rotatedPhoto = rotateImageIfRequired(bitmap, uri.path!!)

            // Caching is disabled so a retake written to the same file name is never served from a
            // stale cache.
            Glide.with(this)
                .load(rotatedPhoto)
                .apply(getRequestOptions())
                .into(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Result codes seen by the caller: 1 confirmed, 2 if setting the result threw,
        // RESULT_CANCELED on cancel, 3 to retry.
        binding.btnConfirmar.setOnClickListener {
            try {
                setResult(1, intent)
            } catch (e: Exception) {
                e.printStackTrace()
                setResult(2, intent)
            } finally {
                finish()
            }
        }

        binding.btnCancelar.setOnClickListener {
            deleteFile()
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        binding.btnTentarNovamente.setOnClickListener {
            deleteFile()
            setResult(3, intent)
            finish()
        }
    }

    /**
     * Tries File.delete first, then Context.deleteFile with the bare name, which targets a file of
     * that name in the app's private files directory; any exception is printed and swallowed.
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
                deleteFile(file.name)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun getRequestOptions(): RequestOptions {
        val requestOptions = RequestOptions()
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        requestOptions.skipMemoryCache(true)
        // The signature changes on every call, so together with the disabled caches Glide always
        // decodes the bitmap again.
        requestOptions.signature { System.currentTimeMillis().toString() }
        return requestOptions
    }

    override fun onDestroy() {
        close()

        super.onDestroy()
    }

    /**
     * Each release step has its own try, so one failure, such as a null analyzer when the camera
     * never started, does not skip the ones after it.
     */
    private fun close() {
        displayManager.unregisterDisplayListener(displayListener)
        analyzerThread.quitSafely()
        try {
            analyzerThread.quitSafely()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        try {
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
            if (cameraProvider != null) {
                cameraProvider!!.unbindAll()
            }

            Glide.with(applicationContext)
                .clear(binding.imgPreview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back returns RESULT_CANCELED but, unlike the close and cancel buttons, leaves any saved
     * photo on disk.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, intent)
        finish()
    }

}
