/*
 * Captures an inspection photo from a borescope camera: a confirmation dialog leads to
 * startBoroscopio, which checks the chosen model and the network, then launches a streaming
 * activity for a result. The result callback sends codes 1 and 2 to processFoto, which resizes the
 * temp JPEG in place, and its resize callback runs saveImage to persist the photo, update the Foto
 * and Vistoria records and notify the listener. foto and vistoria are shared state written by
 * startBoroscopio and read by every later step, so a launch must come before any result. The
 * launcher is registered in the constructor, so the manager must be built before the fragment is
 * created, as the Activity Result API requires.
 */
package br.com.welvanix.branovia.delivery.stream

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import br.com.welvanix.branovia.delivery.ApplicationContext
import br.com.welvanix.branovia.delivery.R
import br.com.welvanix.branovia.delivery.activity.BaseActivity
import br.com.welvanix.branovia.delivery.db.Foto
import br.com.welvanix.branovia.delivery.db.Vistoria
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum
import br.com.welvanix.branovia.delivery.persistence.DAOFoto
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria
import br.com.welvanix.branovia.delivery.util.BitmapHelper
import br.com.welvanix.branovia.delivery.util.CompressaoUtil
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera
import br.com.welvanix.branovia.delivery.util.DarkUtil
import br.com.welvanix.branovia.delivery.util.DialogHelper
import br.com.welvanix.branovia.delivery.util.FileHelper
import br.com.welvanix.branovia.delivery.util.GetPath
import br.com.welvanix.branovia.delivery.util.ProgressHelper
import br.com.branovia.stream.ActivityStreamMjpeg
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.helper.BoroscopioHelper
import com.glidebitmappool.GlideBitmapFactory
import java.io.File
import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

class BoroscopioManager(val activity: BaseActivity, fragment: Fragment, val listener: StreamListener) {
    private val TAG = "BoroscopioManager"
    private val applicationContext = activity.applicationContext as ApplicationContext
    private val sharedPreferences = activity.sharedPreferences
    private val darkAtivado = DarkUtil.isAtivado(sharedPreferences)
    /**
     * Width and height come from stored preference strings via toInt, so a non-numeric value
     * throws while the manager is being constructed.
     */
    private val res = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences)
    private val width = res[0].toInt()
    private val height = res[1].toInt()
    private val quality = CompressaoUtil.get(width, height)
    /**
     * Kept across the activity launch so the result callback knows which photo and inspection it
     * belongs to.
     */
    private var foto: Foto? = null
    private var vistoria: Vistoria? = null
    private val someActivityResultLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            // Only the custom codes 1, 2 and 4 are handled; the standard RESULT_OK (-1) and
            // RESULT_CANCELED (0) both fall to the else branch, which only checks temp files.
            when (result.resultCode) {
                1 -> processFoto()
                2 -> processFoto()
                // Relies on startBoroscopio having stored foto and vistoria before the stream
                // activity was launched; without them the !! throws and the catch below reports
                // it.
                4 -> startBoroscopio(foto!!, vistoria!!)
                else -> FileHelper.checkTemp(applicationContext)
            }
        } catch (e: Exception) {
            // errors while handling the stream result are shown to the user
            e.printStackTrace()
            DialogHelper(activity, darkAtivado).showErrorDialog(e.message)
        }
    }

    /**
     * Nothing starts until the user confirms, because startBoroscopio runs only from the dialog's
     * run callback.
     */
    fun open(foto: Foto, vistoria: Vistoria) {
        val dialogHelper = object : DialogHelper(activity, darkAtivado) {
            override fun run() {
                startBoroscopio(foto, vistoria)
            }
        }
        dialogHelper.showBoroscopeConfirmationDialog(R.string.msg_configuracao_boroscopio)
    }

    private fun startBoroscopio(foto: Foto, vistoria: Vistoria) {
        this.foto = foto
        this.vistoria = vistoria

        // When no model was ever saved, -1 is passed to getBoroscopio.
        val modelo = sharedPreferences.getInt(BoroscopioHelper.SHARED_NAME, -1)
        val boroscopio = BoroscopioHelper.getBoroscopio(modelo)
        // HTTP models use the MJPEG viewer; all others use the VLC viewer.
        val intent = Intent(activity, if (!boroscopio.isHttp) ActivityStreamVLC::class.java else ActivityStreamMjpeg::class.java)
        // foto.id!! throws here, before any of the checks below, if the photo has no id.
        intent.putExtra("id", foto.id!!.toInt())
        // replace strips every ".jpg" occurrence, so "x.jpg" becomes "x"; the viewer gets this
        // base name and the inspection directory, and processFoto later looks for the file at
        // directory plus the full temp name.
        val newname = GetPath.getFotoTempFilename(vistoria, foto).replace(".jpg", "")
        intent.putExtra("name", newname)
        intent.putExtra("directory", GetPath.getVistoriaPath(vistoria))
        intent.putExtra("url", BoroscopioHelper.getUrl(activity, boroscopio))
        intent.putExtra("preview", false)
        intent.putExtra("bfs", boroscopio.bfs)
        // The checks run in order and stop at the first failure, so only one message is shown and
        // the intent built above is then discarded.
        if (boroscopio.id == -1) {
            showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
        } else if (isMobileDataEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.")
        } else if (!isWifiEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário ativar o wifi e se conectar à rede indicada.")
        } else {
            someActivityResultLauncher.launch(intent)
        }
    }

    /**
     * A missing temp file ends processing silently, without a message or a listener call.
     */
    private fun processFoto() {
        val path = GetPath.getVistoriaPath(vistoria)
        val tempFileImage = File(path + GetPath.getFotoTempFilename(vistoria, foto))
        if (!tempFileImage.exists()) return
        val option = ImageResizeOption.Builder().setImageProcessMode(ImageMode.ResizeAndCompress)
            .setImageResolution(width, height)
            .setCompressQuality(quality)
            .setBitmapFilter(false)
            .setScanRequest(ScanRequest.FALSE)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()
        // Target and output are the same file, so the image is overwritten in place; the callback
        // ignores its arguments and goes straight to saveImage.
        val resizeOption: ResizeOption = ResizeOption.Builder()
            .setMediaType(MediaType.IMAGE)
            .setImageResizeOption(option)
            .setTargetPath(tempFileImage.path)
            .setOutputPath(tempFileImage.absolutePath).setCallback { `object`, path1 -> saveImage() }.build()
        MediaResizer.process(resizeOption)
    }

    private fun saveImage() {
        val path = GetPath.getVistoriaPath(vistoria)
        val filePath = path + GetPath.getFotoTempFilename(vistoria, foto)
        val file = File(filePath)
        if (file.exists()) {
            try {
                val bitmap = GlideBitmapFactory.decodeFile(file.absolutePath)
                val bitmapHelper = BitmapHelper(activity.getApplicationContext() as ApplicationContext, sharedPreferences)
                // The compression quality is recomputed from the decoded bitmap's own size rather
                // than from the configured resolution.
                bitmapHelper.persistImage(bitmap, foto!!, vistoria!!, CompressaoUtil.get(bitmap.width, bitmap.height), false)
                FileHelper.deleteFile(applicationContext, file.absolutePath)

                // The package size is recalculated after the new image is written and the temp
                // file is deleted, so it reflects the current files.
                vistoria?.let { vistoria?.tamanhoPacote = ProgressHelper.getVistoriaSize(activity, it) }
                DAOVistoria.getInstace(activity).edit(vistoria)

                // A photo already sent is flagged for resend; enviada!! throws if that flag is
                // null.
                if (foto != null && foto!!.enviada!!) {
                    foto!!.enviada = false
                    foto!!.reenvio = true
                }
                foto!!.aplicavel = true
                DAOFoto.getInstace(activity).edit(foto)
                // For an extra-category photo, the send status of all extra photos of the same
                // inspection is reset to 0.
                if (foto != null && foto!!.codCategoria == CategoriaInspecaoMovelFotoEnum.EXTRA.value) {
                    DAOFoto.getInstace(activity).editSituacaoEnvioFotosExtrasByIdVistoria(foto!!.codVistoria!!, 0)
                }
                // Recycling happens only on the success path, so an exception above leaves the
                // bitmap unrecycled.
                if (!bitmap.isRecycled) bitmap.recycle()
                listener.onSucess()
            } catch (e: Exception) {
                e.printStackTrace()
                DialogHelper(activity, darkAtivado).showErrorDialog(e.message)
            }
        } else {
            showMessage("Não foi possível salvar a foto.")
        }
    }

    private fun showMessage(string: String) {
        DialogHelper(activity, darkAtivado).showErrorDialog(string)
    }

    private fun isMobileDataEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Missing capabilities, such as when there is no active network, count as mobile data on:
        // with Wi-Fi and cellular both off, the user gets the mobile-data message rather than the
        // Wi-Fi one.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: true
    }

    /**
     * Only the active network is examined, so Wi-Fi counts as enabled only when it is the active
     * transport.
     */
    fun isWifiEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }


}
