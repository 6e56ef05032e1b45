/*
 * Runs a CameraX capture screen that previews the back camera, writes one JPEG named by the
 * fragment arguments into a given directory, and reports back to the hosting activity through
 * result codes. onViewCreated reads the arguments in initBundle and wires the buttons.
 * onPermissionGranted then starts the camera, and bindToLifecycle attaches the exposure and zoom
 * sliders, pinch zoom, tap-to-focus and a two-second press-to-capture. takePicture checks
 * position, the isTakePicture guard and the timer before captureImage writes the file.
 * onImageSaved then either shows the confirmation preview or, when a FotoX list is being walked in
 * continuous mode, marks the entry and advances position. Voice recognition restarts itself after
 * errors and calls takePicture when it hears a keyword.
 */
package br.com.branovia.camerax.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import br.com.branovia.camerax.R
import br.com.branovia.camerax.databinding.FragmentCameraXBinding
import br.com.branovia.camerax.enums.CameraTimer
import br.com.branovia.camerax.models.FotoX
import br.com.branovia.camerax.utils.SharedPrefsManager
import br.com.branovia.camerax.utils.circularClose
import br.com.branovia.camerax.utils.circularReveal
import br.com.branovia.camerax.utils.fitSystemWindows
import br.com.branovia.camerax.utils.mainExecutor
import br.com.branovia.camerax.utils.onWindowInsets
import br.com.branovia.camerax.utils.setBottomMargin
import br.com.branovia.camerax.utils.setEndMargin
import br.com.branovia.camerax.utils.setStartMargin
import br.com.branovia.camerax.utils.setStartPadding
import br.com.branovia.camerax.utils.setTopMargin
import br.com.branovia.camerax.utils.setTopPadding
import br.com.branovia.camerax.utils.toggleButton
import br.com.branovia.camerax.view.BaseFragment
import br.com.branovia.utils.GPSHelper
import br.com.branovia.utils.files.FileHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment bound to the fragment_camera_x layout. binding is overridden with a lazily inflated
 * instance, so the first access to binding, in initBundle, creates the views.
 */
class CameraFragment :
    BaseFragment<FragmentCameraXBinding>(R.layout.fragment_camera_x) {
    /**
     * Set from the "validarPosicao" argument. When true, GPSHelper is initialised and every
     * capture needs the GPS provider enabled and a location within raio of latitude and longitude.
     */
    private var validarPosicao = false
    private lateinit var gpsHelper: GPSHelper
    /**
     * Guards against overlapping captures. It is set when a capture starts and cleared only after
     * a continuous-mode save or by the retry button. While it is true, takePicture returns at once
     * and the shutter button stays disabled.
     */
    private var isTakePicture = false
    /**
     * Non-null only when a "list" argument was passed. Its presence switches on the list-walking
     * UI, and position indexes into it.
     */
    private var listFotos: ArrayList<FotoX>? = null
    private var position = 0
    private var idPhoto = 0
    /**
     * Becomes true once position reaches the last index. After that, nextRambo finishes the
     * activity instead of advancing.
     */
    private var lastItem = false
    private var modoContinuo = false
    /**
     * Base name of the output file, which is written as directory/namePhoto.jpg. nextRambo
     * replaces it with the next entry's name.
     */
    private var namePhoto = ""
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Passed to dentroDoRaio after toInt(), so only its Int range is used.
     */
    private var raio = 0L
    private var directory = ""
    /**
     * Target resolution for both Preview and ImageCapture. initBundle replaces these defaults only
     * when neither the height nor the width argument is -1.
     */
    private var width: Int = 1280
    private var height: Int = 720
    private var editButtonEnabled: Boolean = false
    /**
     * Set once any list entry has been saved. It decides whether the activity finishes with result
     * 5 plus the serialized list, or with result 1.
     */
    private var modoRamboIsUsed = false
    private var audioManager: AudioManager? = null

    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private val prefs: SharedPrefsManager by lazy {
        SharedPrefsManager.newInstance(requireContext())
    }
    /**
     * Stays -1 until onPermissionGranted reads the preview's display. displayListener ignores
     * every display whose id differs from this one.
     */
    private var displayId: Int = -1
    private var preview: Preview? = null
    /**
     * Always the back camera in this code, so the mirror flag in captureImage stays false.
     */
    private var lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var imageCapture: ImageCapture? = null

    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Starts as FLASH_MODE_OFF. It is read when ImageCapture is built and changed by
     * closeFlashAndSelect.
     */
    private var flashMode by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, _ ->

    }
    private var torchMode by Delegates.observable(false) { _, _, _ ->

    }
    /**
     * Overwritten from the "manualFocusEnabled" argument, with a default of true. When false, a
     * short tap on the preview does not focus.
     */
    private var manualFocusEnabled by Delegates.observable(true) { _, _, _ ->

    }

    private val bindingInstance by lazy { FragmentCameraXBinding.inflate(layoutInflater) }
    override val binding get() = bindingInstance
    private var selectedTimer = CameraTimer.OFF
    /**
     * Both stay 0 until the camera binds. Equal values mean zoom is unavailable: the zoom button
     * shows a toast, the zoom slider is left unconfigured and pinch gestures are ignored.
     */
    private var maxZoomRatio = 0f
    private var minZoomRatio = 0f
    private var hasGrid = false
    /**
     * initBundle must run first, because validarPosicao is read right after it to decide whether
     * GPS is initialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle()
        if (validarPosicao) {
            gpsHelper = GPSHelper.getInstance()
            gpsHelper.Inicializa(requireContext())
        }
        displayManager.registerDisplayListener(displayListener, null)
        binding.apply {
            viewFinder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    displayManager.registerDisplayListener(displayListener, null)
                }

                override fun onViewAttachedToWindow(v: View) {
                    displayManager.unregisterDisplayListener(displayListener)
                }

            })

            // The shutter button and the voice command both go through takePicture, so they share
            // the isTakePicture guard and the timer.
            btnTakePicture.setOnClickListener {
                takePicture()
            }
            btnProx.setOnClickListener {
                nextRambo()
            }

            btnModoContinuo.setOnClickListener {
                ramboTogle()
            }

            // Marks the current list entry as changed with padrao set to true, then advances
            // without taking a photo.
            btnPadrao.setOnClickListener {
                savePhotoRambo(true)
                nextRambo()
            }
            btnVoice.setOnClickListener {
                toggleVoice()
            }
            btnTorch.setOnClickListener {
                toggleTorch()
            }
            btnFoco.setOnClickListener {
                toggleFocus()
            }
            btnTimer.setOnClickListener {
                selectTimer()
            }
            btnGrid.setOnClickListener {
                toggleGrid()
            }
            btnFlash.setOnClickListener {
                selectFlash()
            }
            btnTimerOff.setOnClickListener {
                closeTimerAndSelect(CameraTimer.OFF)
            }
            btnTimer3.setOnClickListener {
                closeTimerAndSelect(CameraTimer.S3)
            }
            btnTimer10.setOnClickListener {
                closeTimerAndSelect(CameraTimer.S10)
            }
            btnFlashOff.setOnClickListener {
                closeFlashAndSelect(ImageCapture.FLASH_MODE_OFF)
            }
            btnFlashOn.setOnClickListener {
                closeFlashAndSelect(ImageCapture.FLASH_MODE_ON)
            }
            btnFlashAuto.setOnClickListener {
                closeFlashAndSelect(ImageCapture.FLASH_MODE_AUTO)
            }
            btnExposure.setOnClickListener {
                // The exposure and zoom sliders are mutually exclusive: opening one hides the
                // other.
                sliderExposure.visibility = if (sliderExposure.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Fechar o slider de zoom se estiver aberto
                if (sliderZoom.visibility == View.VISIBLE) {
                    sliderZoom.visibility = View.GONE
                }
            }

            btnZoom.setOnClickListener {
                // Before the camera binds, both ratios are 0, so this toast also appears if the
                // button is tapped early.
                if (maxZoomRatio == minZoomRatio) {
                    Toast.makeText(
                        requireContext(),
                        "Zoom não disponível neste dispositivo",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    sliderZoom.visibility = if (sliderZoom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    // Fechar o slider de exposição se estiver aberto
                    if (sliderExposure.visibility == View.VISIBLE) {
                        sliderExposure.visibility = View.GONE
                    }
                }
            }
        }
        initViews()
    }

    /**
     * The directory and name arguments are required and throw if missing. getBoolean and getInt
     * return their defaults, so the editable and id checks throw only when the arguments bundle
     * itself is null.
     */
    private fun initBundle() {
        directory = arguments?.getString("directory")
            ?: throw IllegalStateException("Parâmetro de directory nulo.")
        editButtonEnabled = arguments?.getBoolean("editable", false)
            ?: throw IllegalStateException("Parâmetro de editable nulo.")
        idPhoto = arguments?.getInt("id", 0)
            ?: throw IllegalStateException("Parâmetro de editable nulo.")
        namePhoto = arguments?.getString("name")
            ?: throw IllegalStateException("Parâmetro de fileName nulo.")
        // Removes any file already at this photo's path before the screen is used, so an earlier
        // image under the same name does not remain.
        deleteFile()
        // A caller passes -1 to keep 1280x720. For example, height 1080 and width 1920 both differ
        // from -1, so both are replaced.
        if (arguments?.getInt("height") != -1 && arguments?.getInt("width") != -1) {
            height =
                arguments?.getInt("height")!!
            width = arguments?.getInt("width")!!
        }
        arguments?.apply {
            manualFocusEnabled = this.getBoolean("manualFocusEnabled",true)
        }
        // In list mode the list is deserialized and the starting position is found from idPhoto.
        // The list layout is shown, while the next and padrao buttons stay hidden until continuous
        // mode is turned on.
        if (arguments?.getString("list") != null) {
            listFotos = FotoX.deserialize(
                arguments?.getString("list")!!
            )
            position = FotoX.getInitialPosition(listFotos!!, idPhoto)
            binding.modoContinuoLayout.visibility = View.VISIBLE
            binding.viewBgRambo.visibility = View.VISIBLE
            binding.btnProx.visibility = View.GONE
            binding.btnPadrao.visibility = View.GONE
            binding.txtFotoAtual.visibility = View.VISIBLE
            // Example: with four entries and position 3, the button reads "SAIR" and lastItem is
            // true from the start.
            if (position == listFotos?.size!! -1){
                binding.btnProx.text = "SAIR"
                lastItem = true
            }
            showFotoname()

        }

        validarPosicao = arguments?.getBoolean("validarPosicao", false)!!
        // The continuous-mode toggle appears only when a list exists and the current entry is not
        // the last. With four entries, position 2 shows it and position 3 hides it.
        if (listFotos != null && position != listFotos!!.size - 1) {
            binding.btnModoContinuo.visibility = View.VISIBLE
        } else {
            binding.btnModoContinuo.visibility = View.GONE
        }
        if (validarPosicao) {
            latitude = arguments?.getDouble("latitude", -1.0)
                ?: throw IllegalStateException("Parâmetro de latitude nulo.")

            longitude = arguments?.getDouble("longitude", -1.0)
                ?: throw IllegalStateException("Parâmetro de longitude nulo.")

            raio = arguments?.getLong("raio", 0L)
                ?: throw IllegalStateException("Parâmetro de editable nulo.")
        }
    }

    /**
     * Brings the grid icon and grid lines in line with hasGrid, which starts false, and then
     * applies the window insets.
     */
    private fun initViews() = with(binding) {
            btnGrid.setImageResource(if (hasGrid) R.drawable.ic_grid_on else R.drawable.ic_grid_off)
            groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE
            adjustInsets()
        }


    /**
     * Keeps controls clear of the system bars. In portrait the shutter moves up by the bottom
     * inset and the top controls down by the top inset; in landscape they move in from the right
     * and left insets. The option rows get padding instead of margin.
     */
    private fun adjustInsets(){
        activity?.window?.fitSystemWindows()
        binding.btnTakePicture.onWindowInsets { view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setBottomMargin(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            } else {
                view.setEndMargin(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).right
                )
            }
        }
        binding.btnTimer.onWindowInsets{ view, windowInsets ->
            if (view.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setTopMargin(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                )
            } else {
                view.setStartMargin(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left
                )
            }
        }
        binding.llTimerOptions.onWindowInsets{ view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setTopPadding(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                )
            } else {
                view.setStartPadding(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left
                )
            }
        }
        binding.llFlashOptions.onWindowInsets{ view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setTopPadding(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                )
            } else {
                view.setStartPadding(
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left
                )
            }
        }
    }
    /**
     * The branch is chosen from voiceEnabled, not from the callback flag. closeVoice clears
     * voiceEnabled on the main executor, and openVoice sets it.
     */
    fun toggleVoice(){
        binding.btnVoice.toggleButton(voiceEnabled, 180f, R.drawable.voice_off, R.drawable.voice_on){_flag->
            if (voiceEnabled){
                closeVoice()
            }else{
                openVoice()
            }
        }
    }

    /**
     * Only opens the timer row. The choice itself is applied in closeTimerAndSelect.
     */
    private fun selectTimer(){
        binding.llTimerOptions.circularReveal(binding.btnTimer)
    }
    private fun closeTimerAndSelect(timer: CameraTimer){
        // selectedTimer changes only inside the close-animation callback, so a capture started
        // during the animation still uses the previous timer.
        binding.llTimerOptions.circularClose(binding.btnTimer){
            selectedTimer = timer
            val icon = when(timer){
                CameraTimer.S3 -> R.drawable.ic_timer_3
                CameraTimer.S10 -> R.drawable.ic_timer_10
                CameraTimer.OFF -> R.drawable.ic_timer_off
            }
            binding.btnTimer.setImageResource(icon)
        }
    }

    /**
     * The AudioManager is fetched once and cached. Any failure is only logged, so the capture
     * continues without the click.
     */
    private fun clickSound() {
        try {
            if (audioManager == null) audioManager =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager!!.playSoundEffect(AudioManager.FX_KEY_CLICK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectFlash(){
        binding.llFlashOptions.circularReveal(binding.btnFlash)
    }
    private fun closeFlashAndSelect(flash: Int){
        // The new mode is applied to the bound ImageCapture, if there is one, and stored under
        // KEY_FLASH. The else branch covers FLASH_MODE_AUTO and any other value.
        binding.llFlashOptions.circularClose(binding.btnFlash){
            flashMode = flash
            val icon = when(flash){
                ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_on
                ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_flash_off
                else -> {
                    R.drawable.ic_flash_auto
                }
            }
            binding.btnFlash.setImageResource(icon)
            imageCapture?.flashMode = flashMode
            prefs.putInt(KEY_FLASH, flashMode)
        }
    }

    /**
     * The torch is switched through the camera control of the bound ImageCapture. Nothing happens
     * on the camera if it is not bound yet.
     */
    private fun toggleTorch(){

        binding.btnTorch.toggleButton(torchMode, 180f,  R.drawable.baseline_flashlight_off_24, R.drawable.baseline_flashlight_on_24){ flag->
            torchMode = flag
            prefs.putBoolean(KEY_TORCH, torchMode)
            imageCapture?.camera?.cameraControl?.enableTorch(torchMode)
        }
    }

    /**
     * Turning manual focus off triggers one centred autofocus through enableAutoFocus. Turning it
     * on again only restores tap-to-focus.
     */
    private fun toggleFocus() {
        binding.btnFoco?.let { btnFoco ->
            btnFoco.toggleButton(manualFocusEnabled, 180f, R.drawable.baseline_filter_center_focus_24, R.drawable.baseline_center_focus_weak_24) { flag ->
                manualFocusEnabled = flag
                if (!manualFocusEnabled)
                    enableAutoFocus()
            }
        }
    }


    /**
     * Stores the new grid state under KEY_GRID and shows or hides the grid lines to match.
     */
    private fun toggleGrid(){
        binding.btnGrid.toggleButton(hasGrid, 180f, R.drawable.ic_grid_off, R.drawable.ic_grid_on){ flag->
            hasGrid = flag
            prefs.putBoolean(KEY_GRID, hasGrid)
            binding.groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE
        }
    }

    override fun onPermissionGranted() {
        // post defers the work until viewFinder is attached, so its display can be read for
        // displayId, and startCamera can read the rotation.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId
            startCamera()
        }
    }

    /**
     * The provider future resolves on the main executor. Interruption or execution failure shows a
     * toast and stops. Any other exception is only logged, and then the null check below throws if
     * cameraProvider is still null.
     */
    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        val viewFinder = binding.viewFinder
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                Toast.makeText(requireContext(), "Erro ao iniciar Câmera", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
                return@addListener
            } catch (e: ExecutionException) {
                e.printStackTrace()
                // Handle any errors (including cancellation) here.
                Toast.makeText(requireContext(), "Error starting camera", Toast.LENGTH_SHORT)
                    .show()
                return@addListener
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The rotation is read once here. Later display rotations reach the use cases through
            // displayListener.
            val rotation = viewFinder.display.rotation

            val localCameraProvider =
                cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

            preview = Preview.Builder()
                .setTargetRotation(rotation)
                .setTargetResolution(Size(width, height))
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(flashMode)
                .setTargetRotation(rotation)
                .setTargetResolution(Size(width, height))
                .build()

            // Unbinding first means a repeated startCamera replaces the use cases instead of
            // adding a second set.
            localCameraProvider.unbindAll()

            bindToLifecycle(localCameraProvider, viewFinder)

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Rounds through BigDecimal with HALF_EVEN. For example, 1.23456f with 2 places gives 1.23,
     * and an exact tie such as 0.125f gives 0.12.
     */
    fun Float.limitDecimalPlaces(decimalPlaces: Int): Float {
        return BigDecimal(this.toDouble()).setScale(decimalPlaces, RoundingMode.HALF_EVEN)
            .toFloat()
    }

    /**
     * Binds the preview and capture use cases to viewLifecycleOwner and wires every gesture and
     * slider to the returned Camera. Any exception, including a null zoom state, is caught and
     * logged, which leaves the controls unconfigured.
     */
    private fun bindToLifecycle(localCameraProvider: ProcessCameraProvider, viewFinder: PreviewView) =
        try {
            val camera = localCameraProvider.bindToLifecycle(viewLifecycleOwner, lensFacing, preview, imageCapture)
            // Configuração do slider de controle manual
            val exposureState = camera.cameraInfo.exposureState
            // The exposure slider uses the device's compensation index range with a step of 1. For
            // example, a range of -12..12 gives a slider from -12 to 12, and each move sets that
            // integer index.
            val minIndex = exposureState.exposureCompensationRange.lower
            val maxIndex = exposureState.exposureCompensationRange.upper

            binding.apply {
                // Faixa do slider ajustada ao range do dispositivo
                sliderExposure.valueFrom = minIndex.toFloat()
                sliderExposure.valueTo = maxIndex.toFloat()
                sliderExposure.stepSize = 1f

                // Ajusta o valor inicial do slider com base na exposição atual
                sliderExposure.value = exposureState.exposureCompensationIndex.toFloat()

                // Adiciona o listener para controlar a exposição manualmente
                sliderExposure.addOnChangeListener { _, value, _ ->
                    camera.cameraControl.setExposureCompensationIndex(value.toInt())
                }
            }
            // The zoom state is read right after binding. Its min and max define the slider range
            // at 0.01 steps, starting from the current ratio.
            val zoomState = camera.cameraInfo.zoomState
            maxZoomRatio = zoomState.value!!.maxZoomRatio
            minZoomRatio = zoomState.value!!.minZoomRatio
            val currentZoom = zoomState.value!!.zoomRatio
            if(maxZoomRatio != minZoomRatio){
                binding.sliderZoom.valueFrom = minZoomRatio
                binding.sliderZoom.valueTo = maxZoomRatio
                binding.sliderZoom.stepSize = 0.01f
                binding.sliderZoom.value = currentZoom

                // Adiciona o listener para controlar o zoom manualmente
                binding.sliderZoom.addOnChangeListener { _, value, _ ->
                    // Verifica se o valor de zoom está dentro da faixa
                    if (value >= minZoomRatio && value <= maxZoomRatio) {
                        camera.cameraControl.setZoomRatio(value)
                    }
                }
            }

            // A pinch multiplies the current ratio by the scale factor and rounds the result to
            // two places, which keeps it on the slider's 0.01 step. For example, 2.0 × 1.05 gives
            // 2.1. If that is inside min..max, the slider is set and its change listener applies
            // the zoom; values out of range are ignored.
            val scaleGestureDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if(maxZoomRatio != minZoomRatio){
                        val newZoom = zoomState.value!!.zoomRatio * detector.scaleFactor
                        newZoom.limitDecimalPlaces(2).let {
                            if (it in minZoomRatio..maxZoomRatio) {
                                binding.sliderZoom.value = it // Atualiza o slider de zoom
                                return true
                            }
                        }
                    }
                    return false
                }
            })

            // Becomes true when the two-second hold fires. ACTION_UP then skips tap-to-focus.
            var touchReleased = false

            val handler = Handler()

            binding.apply {
                // Each event first goes to the scale detector so pinch zoom works, and
                // fingersInTheScreen records its pointer count before the action is handled.
                viewFinder.setOnTouchListener { v, event ->
                    scaleGestureDetector.onTouchEvent(event)
                    fingersInTheScreen = event.pointerCount
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            if (event.pointerCount > 1) {
                                false // gesto de zoom, não faz sentido focar edepois bater foto.
                            } else {
                                touchReleased = false // Define que o touch não foi liberado

                                // Holding one finger for 2000 ms without lifting it takes a
                                // picture.
                                handler.postDelayed({
                                    touchReleased = true
                                    // Só captura a imagem se o touch não foi liberado
                                    if (event.pointerCount == 1) {
                                        takePicture()
                                    }
                                }, 2000) // Aguarde 2 segundos
                                true
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // Lifting the finger cancels the pending hold capture, which is why a
                            // short tap only focuses.
                            handler.removeCallbacksAndMessages(null)

                            if (!touchReleased && manualFocusEnabled) {
                                val x: Float = event.x
                                val y: Float = event.y
                                // Centres the touch effect on the finger. For example, an 80 px
                                // wide view at x = 300 is placed at x = 260.
                                touchEffectView.x = x - (touchEffectView.width / 2)
                                touchEffectView.y = y - (touchEffectView.height / 2)

                                touchEffectView.visibility = View.VISIBLE
                                touchEffectView.animate()
                                    .scaleX(1.5f)
                                    .scaleY(1.5f)
                                    .alpha(0f)
                                    .setDuration(500) // Tempo de animação
                                    .withEndAction {
                                        touchEffectView.visibility = View.GONE
                                        touchEffectView.scaleX = 1f
                                        touchEffectView.scaleY = 1f
                                        touchEffectView.alpha = 1f
                                    }
                                    .start()

                                // Define o ponto de foco, onde a tela foi tocada
                                val meteringPoint =
                                    viewFinder.meteringPointFactory.createPoint(x, y)
                                val focusAction = FocusMeteringAction.Builder(meteringPoint).build()
                                camera.cameraControl.startFocusAndMetering(focusAction)
                            }
                            true
                        }

                        // A second finger starts a pinch, which cancels the pending hold capture.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            handler.removeCallbacksAndMessages(null)
                            false
                        }

                        else -> false
                    }
                }
            }

            // The surface provider is attached last, once the use cases are bound.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

    /**
     * Runs on the main dispatcher so the countdown can suspend with delay. The position checks
     * come before isTakePicture is set, so a rejected attempt does not lock the shutter.
     */
    fun takePicture() = lifecycleScope.launch(Dispatchers.Main) {
        if (isTakePicture) return@launch

        // Verificação inicial converter para um método
        if (validarPosicao) {
            val service = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showError(requireContext().getText(R.string.txt_gps_desligaod)) // Se o GPS estiver desligado, informa
                return@launch
            } else if (gpsHelper.location == null || !gpsHelper.dentroDoRaio(latitude, longitude, raio.toInt())) {
                showError(requireContext().getText(R.string.txt_fora_do_patio)) // Se a localização estiver fora do raio, informa
                return@launch
            }
        }

        isTakePicture = true
        binding.btnTakePicture.isEnabled = !isTakePicture
        binding.btnTakePicture.isClickable = !isTakePicture
        Log.i(TAG, "takePicture: ")

        // With S10 the counter shows 10 down to 1, one second each. With OFF the loop does not run
        // and the capture happens at once.
        if (selectedTimer != CameraTimer.OFF) {
            binding.tvCountDown.visibility = View.VISIBLE
        }

        val seconds = when(selectedTimer){
            CameraTimer.S3 -> 3
            CameraTimer.S10 -> 10
            else -> 0
        }
        // Countdown of the selected timer before capturing the image
        for (i in seconds downTo 1) {
            binding.tvCountDown.text = "$i"
            delay(1000)
        }
        binding.tvCountDown.text = ""
        binding.tvCountDown.visibility = View.GONE

        clickSound()
        captureImage()
    }

    private fun showError(sequence: CharSequence){
        Toast.makeText(requireContext(), sequence, Toast.LENGTH_SHORT).show()
    }

    /**
     * The toggle is only visible when listFotos exists. Turning it on shows the next button and
     * the padrao button; padrao becomes INVISIBLE rather than GONE when the current entry does not
     * allow it, so the layout keeps its space.
     */
    private fun ramboTogle() {
        binding.btnModoContinuo.toggleButton(modoContinuo, 180f, R.drawable.one_photo_mode, R.drawable.continuos_mode){flag->
            modoContinuo = flag
            if (!modoContinuo) {
                binding.btnPadrao.visibility = View.GONE
                binding.btnProx.visibility = View.GONE
            } else {
                binding.btnPadrao.visibility =
                    if (listFotos!![position].padraoIsEnabled) View.VISIBLE else View.INVISIBLE
                binding.btnPadrao.isEnabled = listFotos!![position].padraoIsEnabled
                binding.btnProx.visibility = View.VISIBLE
                showFotoname()
            }
        }
    }


    private fun showFotoname() {
        binding.txtFotoAtual.text = listFotos!![position].description
    }

    /**
     * Calls bindToLifecycle again with the same use cases to get the Camera handle, then starts
     * focus and metering at the preview centre. It does nothing if cameraProvider is null.
     */
    @SuppressLint("RestrictedApi")
    private fun enableAutoFocus() {
        val camera =
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, lensFacing, preview, imageCapture)
        camera?.cameraControl?.startFocusAndMetering(
            FocusMeteringAction.Builder(
                binding.viewFinder.meteringPointFactory.createPoint(
                    binding.viewFinder.width / 2f,
                    binding.viewFinder.height / 2f
                )
            ).build()
        )
    }

    /**
     * Advancing loads the next entry's id and name, so the next capture writes a new file.
     * Example: with three entries, position 1 becomes 2, and 2 + 1 >= 3 sets "SAIR", locks the
     * continuous toggle and marks lastItem.
     */
    private fun nextRambo() {
        if (lastItem) {
            finalizarWithRambo()
        } else {
            position++
            val foto = listFotos!![position]
            idPhoto = foto.id.toInt()
            namePhoto = foto.name
            showFotoname()
            binding.btnPadrao.visibility = if (foto.padraoIsEnabled) View.VISIBLE else View.INVISIBLE
            binding.btnPadrao.isEnabled = foto.padraoIsEnabled

            if (position + 1 >= listFotos!!.size) {
                binding.btnProx.text = "SAIR"
                binding.btnModoContinuo.isClickable = false
                lastItem = true
            }
        }
    }

    /**
     * Marks the entry at the current position as changed, with padrao set as given, which defaults
     * to false for a normal capture. It must run before nextRambo so the mark lands on the entry
     * that was just captured.
     */
    private fun savePhotoRambo(isPadrao: Boolean = false) {
        val foto = listFotos!![position]
        modoRamboIsUsed = true
        foto.setChanged(true)
        foto.setPadrao(isPadrao)
        listFotos!![position] = foto
    }

    /**
     * If any entry was saved, the "list" extra is replaced with the serialized list and the
     * activity finishes with result 5. Otherwise it finishes with result 1 and the original
     * intent. The return value mirrors which path was taken.
     */
    fun finalizarWithRambo(): Boolean {
        if (modoRamboIsUsed) {
            val intent = requireActivity().intent
            intent.removeExtra("list")
            intent.putExtra("list", FotoX.serialize(listFotos!!))
            requireActivity().setResult(5, intent)
            requireActivity().finish()
            return true
        } else {
            requireActivity().setResult(1, requireActivity().intent)
            requireActivity().finish()
            return false
        }
    }

    /**
     * Throws if the camera never bound. The image is written to File(directory, namePhoto +
     * ".jpg").
     */
    private fun captureImage() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture =
            imageCapture ?: run {
                isTakePicture = false
                binding.btnTakePicture.isEnabled = !isTakePicture
                binding.btnTakePicture.isClickable = !isTakePicture
                return
            }

        val metadata = ImageCapture.Metadata().apply {

            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
        }
        // Create output file to hold the image
        val photoFile = File(
            directory,
            "$namePhoto.jpg"
        )

        val contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI

        val captureMode: Int = Build.VERSION.SDK_INT

        // Create output options object which contains file + metadata
        val outputOptions =
            if (captureMode >= Build.VERSION_CODES.Q)
                ImageCapture.OutputFileOptions.Builder(photoFile)
                    .setMetadata(metadata).build()
            else ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metadata).build()

        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(outputOptions, requireContext().mainExecutor(),
            object : ImageCapture.OnImageSavedCallback {
                // Shows a toast, logs the failure and sets result 1 without finishing, so the user
                // stays on the camera screen.
                override fun onError(exc: ImageCaptureException) {
                    val msg = "Photo capture failed: ${exc.message}"
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, msg)
                    exc.printStackTrace()
                    requireActivity().setResult(1)
                    isTakePicture = false
                    binding.btnTakePicture.isEnabled = !isTakePicture
                    binding.btnTakePicture.isClickable = !isTakePicture
                }

                // Without continuous mode the saved image goes to the confirmation preview. In
                // continuous mode the entry is marked, the list advances, the voice listener
                // restarts without a toast and the shutter is enabled again for the next photo.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri ?: return
                    if (!modoContinuo)
                        showPreview(savedUri)
                    else {
                        modoRamboIsUsed = true
                        savePhotoRambo()
                        nextRambo()
                        resetVoice(false)
                        isTakePicture = false
                        binding.btnTakePicture.isEnabled = !isTakePicture
                        binding.btnTakePicture.isClickable = !isTakePicture
                    }
                }
            })
    }

    /**
     * Turns off both the memory and disk caches, so a file rewritten at the same path after a
     * retry is loaded fresh rather than from cache.
     */
    val requestOptions: RequestOptions
        get() = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

    /**
     * Swaps the camera layout for the preview, and the edit button is shown only when editable was
     * passed. Edit finishes with 2, confirm with 5 or 1, and cancel deletes the file and finishes
     * with 0. Retry deletes the file, restarts voice and re-enables the shutter. Each call
     * replaces the earlier listeners.
     */
    fun showPreview(uri: Uri) {
        binding.mainLayout.visibility = View.GONE
        binding.previewLayout.visibility = View.VISIBLE

        if (!editButtonEnabled)
            binding.btnEditar.visibility = View.GONE
        try {
            Glide.with(this)
                .load(uri)
                .apply(requestOptions)
                .into(binding.imgPreview)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.btnEditar.setOnClickListener(View.OnClickListener {
            requireActivity().setResult(2, requireActivity().intent)
            requireActivity().finish()
        })
        binding.btnConfirmar.setOnClickListener(View.OnClickListener {
            if (modoRamboIsUsed) {
                savePhotoRambo()
                finalizarWithRambo()
            } else {
                requireActivity().setResult(1, requireActivity().intent)
                requireActivity().finish()
            }
        })
        binding.btnCancelar.setOnClickListener(View.OnClickListener {
            deleteFile()
            requireActivity().setResult(0, requireActivity().intent)
            requireActivity().finish()
        })
        binding.btnTentarNovamente.setOnClickListener(View.OnClickListener {
            hidePreview()
            deleteFile()
            resetVoice()
            isTakePicture = false
            binding.btnTakePicture.isEnabled = !isTakePicture
            binding.btnTakePicture.isClickable = !isTakePicture
        })
    }

    /**
     * Clearing the Glide request releases the preview image before the camera layout is shown
     * again.
     */
    private fun hidePreview() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.previewLayout.visibility = View.GONE
        Glide.with(this)
            .clear(binding.imgPreview)
    }

    /**
     * Uses the current namePhoto, so after nextRambo it targets the new entry's name.
     */
    private fun deleteFile() {
        FileHelper.deleteFile(context, "$directory$namePhoto.jpg")
    }

    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView: ")
        // voiceEnabled is cleared before destroyVoice, so the recognizer's error callback cannot
        // reopen a listener after the view is gone.
        displayManager.unregisterDisplayListener(displayListener)
        voiceEnabled = false
        destroyVoice()
        super.onDestroyView()
    }

    private val displayListener = object : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {}

        // Only the display the preview sits on updates the target rotation of both use cases, so
        // captures follow device rotation without rebinding. The result is Unit when there is no
        // view.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@CameraFragment.displayId) {
                preview?.targetRotation = view.display.rotation
                imageCapture?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    /**
     * An open timer or flash row is closed first. Otherwise the activity finishes without setting
     * a result here.
     */
    override fun onBackPressed() {
        if(binding.llTimerOptions.isVisible){
            binding.llTimerOptions.circularClose(binding.btnTimer)
        }else if(binding.llFlashOptions.isVisible){
            binding.llFlashOptions.circularClose(binding.btnFlash)
        }else{
            requireActivity().finish()
        }
    }

    private var speech: SpeechRecognizer? = null
    /**
     * Set after a keyword triggers a capture. It is reset on onBeginningOfSpeech and in
     * resetVoice.
     */
    private var reconhecido = false
    private var voiceEnabled = false

    /**
     * Each call creates a new recognizer for Portuguese (pt-BR) free-form speech with partial
     * results and starts listening. The optional toast announces that recognition is on.
     */
    private fun openVoice(showToast: Boolean = true) {

        if (showToast){
            Toast.makeText(
                requireContext(),
                getString(R.string.reconhecimento_on_text),
                Toast.LENGTH_SHORT
            ).show()
        }

        val intent = Intent(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE)

        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE,
            "pt-BR"
        )
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireActivity().packageName)
        voiceEnabled = true
        // A recognizer still open, as after a shutter-button photo, is freed before the new one.
        speech?.destroy()
        speech = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speech?.setRecognitionListener(object : RecognitionListener {
            override fun onBeginningOfSpeech() {
                Log.i(TAG_Voice, "onBeginningOfSpeech: ")
                reconhecido = false
            }

            override fun onBufferReceived(p0: ByteArray?) {
            }

            override fun onEndOfSpeech() {
                Log.i(TAG_Voice, "onEndOfSpeech: ")
            }

            // Tears the recognizer down and, if voice is still enabled, reopens it without a
            // toast. This keeps listening going after errors such as silence timeouts.
            override fun onError(p0: Int) {
                try {
                    speech!!.stopListening()
                    speech!!.destroy()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (voiceEnabled)
                    openVoice(false)
            }

            override fun onEvent(p0: Int, p1: Bundle?) {
                Log.i(TAG_Voice, "onEvent: ")
            }

            override fun onPartialResults(p0: Bundle?) {
                Log.i(TAG_Voice, "onPartialResults: $p0")
            }

            override fun onReadyForSpeech(p0: Bundle?) {
                Log.i(TAG_Voice, "onReadyForSpeech: ")
            }

            override fun onRmsChanged(p0: Float) {
            }

            // Each candidate is lower-cased and checked for "foto", "bater" or "capturar". A match
            // while voice is enabled sets reconhecido, destroys the recognizer and calls
            // takePicture.
            override fun onResults(p0: Bundle?) {
                Log.i(TAG_Voice, "onResults: ")
                val palavras = p0!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                if (!reconhecido) {
                    for (palavra in palavras!!) {
                        Log.i(TAG, "palavra: $palavra")
                        if (palavra.lowercase(Locale.getDefault()).contains("foto") || palavra.lowercase(Locale.getDefault())
                                .contains("bater") || palavra.lowercase(Locale.getDefault())
                                .contains("capturar")
                        ) {
                            if (!voiceEnabled)
                                continue
                            reconhecido=true
                            destroyVoice()
                            takePicture()
                        }
                    }
                }
            }
        })
        speech?.startListening(intent)
    }

    /**
     * Recognition stops after a keyword, so this reopens it after a capture or a retry, but only
     * while voice is enabled.
     */
    private fun resetVoice(showToast: Boolean = true) {
        if (voiceEnabled) {
            reconhecido = false
            openVoice(showToast)
        }
    }

    /**
     * Stopping and destroying the recognizer and then clearing speech lets a later call find
     * speech null and only log.
     */
    private fun destroyVoice() {
        if (speech != null) {
            Log.e(TAG, "Stopping recognizer: $speech")
            speech!!.stopListening()
            speech!!.destroy()
            speech = null
        } else {
            Log.e(TAG, "Recognizer already null")
        }
    }

    /**
     * The home button finishes through finalizarWithRambo when list entries were saved, and
     * plainly otherwise. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (modoRamboIsUsed) {
                    finalizarWithRambo()
                } else {
                    requireActivity().finish()
                }
            }
        }
        return true
    }

    /**
     * Runs on the main executor. The voiceEnabled check means a second call finds it false and
     * does nothing. The recognizer may already be gone after a keyword capture.
     */
    private fun closeVoice() {
        ContextCompat.getMainExecutor(requireContext()).execute {
            if (voiceEnabled) {
                voiceEnabled = false
                speech?.stopListening()
                speech?.cancel()
                speech?.destroy()
                speech = null
            }
        }
        Handler().post {
        }
    }
    /**
     * The KEY_ constants are SharedPrefsManager keys for the flash, torch, grid and focus
     * settings.
     */
    companion object {
        private const val TAG = "VPCameraX"
        private const val TAG_Voice = "VPCameraX-Voice"
        const val KEY_FLASH = "sPrefFlashCamera"
        const val KEY_TORCH = "sPrefTorchCamera"
        const val KEY_FOCUS_MODE = "sPrefFocusMode"
        const val KEY_GRID = "sPrefGridCamera"
    }

    /**
     * Updated on every preview touch event with the event's pointer count.
     */
    var fingersInTheScreen = 0
}
