/*
 * Opens a camera stream screen for a camera-kit address and, when the stream returns a captured
 * photo, resizes it and saves it to an inspection. Callers either pick from a dialog listing the
 * kit addresses or pass a URL directly, while preview opens start the stream without waiting for a
 * result. Non-preview opens store the photo and inspection in fields that the result handler reads
 * later, so processing depends on start having run first. The result handler resizes the temp file
 * in place, and the resize callback decodes it, persists it, deletes the temp file and updates the
 * database records before notifying the listener.
 */
package br.com.welvanix.branovia.delivery.stream

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import android.widget.AdapterView
import android.widget.ListView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import br.com.welvanix.branovia.delivery.ApplicationContext
import br.com.welvanix.branovia.delivery.R
import br.com.welvanix.branovia.delivery.activity.BaseActivity
import br.com.welvanix.branovia.delivery.adapter.ListaCameraKit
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
import br.com.welvanix.branovia.delivery.util.essential.KitCameraHelper
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.StreamListener
import com.glidebitmappool.GlideBitmapFactory
import java.io.File
import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

/**
 * The result launcher is registered in the constructor, so an instance must be built while the
 * fragment can still register for activity results. With a null fragment, non-preview opens launch
 * nothing.
 */
class PanoramicaManager(
    val activity: BaseActivity,
    val fragment: Fragment?,
    val listener: StreamListener?
) {
    private val TAG: String = ""
    private val applicationContext: ApplicationContext
    private val sharedPreferences: SharedPreferences
    private val darkAtivado: Boolean
    /**
     * Only the first two entries are read, as width and height, so the preference must hold at
     * least two numeric strings or the constructor throws.
     */
    private val resolution: Array<String>
    private val width: Int
    private val height: Int
    /**
     * Quality is derived once from the configured resolution and is used only for the resize step.
     */
    private val quality: Int
    /**
     * Passed to the stream screen as the timeLimit extra on every non-preview open.
     */
    private val timeLimit = 30
    /**
     * Stays null when no fragment was given, which makes the launch in start a no-op.
     */
    private var someActivityResultLauncher: ActivityResultLauncher<Intent>?
    private var vistoria: Vistoria? = null
    /**
     * Set by start and read later by processFoto and saveImage to rebuild the temp file path, so
     * it must still point to the photo whose capture is returning.
     */
    private var foto: Foto? = null

    init {
        applicationContext = activity.applicationContext as ApplicationContext
        sharedPreferences = activity.sharedPreferences
        darkAtivado = DarkUtil.isAtivado(sharedPreferences)

        resolution = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences)
        width = resolution[0].toInt()
        height = resolution[1].toInt()
        quality = CompressaoUtil.get(width, height)

        someActivityResultLauncher =
            fragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                try {
                    // Result codes 1 and 2 are handled the same way: both process the captured
                    // file. Any other code only runs the temp-folder check. Exceptions thrown here
                    // are logged and shown to the user in an error dialog.
                    if (result.resultCode == 1) {
                        processFoto()
                    } else if (result.resultCode == 2) {
                        processFoto()
                    } else {
                        FileHelper.checkTemp(applicationContext)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Falha ao processar a foto capturada", e)
                    DialogHelper(activity, darkAtivado).showErrorDialog(e.message)
                }
            }

    }

    /**
     * Nothing is streamed until the user taps an address in the selection dialog.
     */
    fun open(foto: Foto, vistoria: Vistoria) {
        selecionarIp(foto, vistoria)
    }

    fun open(foto: Foto, vistoria: Vistoria, url: String) {
        start(foto, vistoria, url, false)
    }

    /**
     * Preview opens carry no photo or inspection, so no result is processed and no file is saved.
     */
    fun open(url: String) {
        start(null, null, url, true)
    }

    private fun selecionarIp(foto: Foto, vistoria: Vistoria) {

        val endereco = KitCameraHelper(applicationContext, sharedPreferences).getAll()

        // With no registered address, the user gets an error dialog and no selection dialog is
        // shown.
        if (endereco.isEmpty()) {
            showMessage("Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo.")
            return
        }

        val inflater = activity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.layout_listview_camera, null)
        val dialogListView = dialogLayout.findViewById<ListView>(R.id.listView)
        dialogListView.isVerticalFadingEdgeEnabled = false
        dialogListView.adapter = ListaCameraKit(applicationContext, endereco, darkAtivado)

        val builder: AlertDialog.Builder = if (!darkAtivado) {
            AlertDialog.Builder(activity)
        } else {
            AlertDialog.Builder(activity, R.style.Dialog_Dark)
        }

        if (darkAtivado) dialogLayout.setBackgroundColor(activity.resources.getColor(R.color.greyDark))
        builder.setTitle(R.string.txt_Titulo_Camera_Kit).setView(dialogLayout)
        builder.create()

        builder.setNegativeButton("Cancelar") { _, _ ->
            Log.i(TAG, "selecionarIp: ")
        }
        builder.setOnCancelListener { Log.i(TAG, "selecionarIp: ") }

        // The shown dialog is kept so the item click can close it before the stream starts.
        val alert = builder.show()

        dialogListView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                alert.dismiss()
                // The position indexes the same list that backs the adapter, so the tapped row and
                // the chosen address match.
                val endereco1 = endereco[position].enderecoIP
                start(foto, vistoria, endereco1, false)
            }
    }

    private fun start(foto: Foto?, vistoria: Vistoria?, url: String, isPreview: Boolean) {
        val intent = Intent(activity, ActivityStreamVLC::class.java)
        intent.putExtra("url", url)
        intent.putExtra("preview", isPreview)

        // Preview opens skip the photo extras and leave the stored photo and inspection unchanged.
        if (!isPreview) {
            this.foto = foto
            this.vistoria = vistoria
            intent.putExtra("timeLimit", timeLimit)
            // On this path the photo and its id must be non-null, or the non-null assertion throws
            // before anything is launched.
            intent.putExtra("id", foto?.id!!.toInt())
            val filename = GetPath.getFotoTempFilename(vistoria, foto)
            // The name is sent without the extension, for example "x.jpg" becomes "x", and the
            // directory is sent separately.
            intent.putExtra("name", filename.replace(".jpg", ""))
            intent.putExtra(
                "directory", GetPath.getVistoriaPath(vistoria)
            )
        }

        if (isPreview) {
            activity.startActivity(intent)
        } else {
            // Only launched captures report back to the result handler registered in the
            // constructor.
            someActivityResultLauncher?.launch(intent)
        }
    }
    private fun processFoto(){
        // Same directory plus filename that start sent as extras, so this is where the stream
        // screen is expected to write the capture.
        val file =
            File(GetPath.getVistoriaPath(vistoria) + GetPath.getFotoTempFilename(vistoria, foto))
        // A missing file ends processing silently, with no dialog and no listener call.
        if (!file.exists()) {
            return
        }
        val resizeOption = ImageResizeOption.Builder()
            .setImageProcessMode(ImageMode.ResizeAndCompress)
            .setImageResolution(
                width, height
            )
            .setCompressQuality(quality)
            .setBitmapFilter(false)
            .setScanRequest(ScanRequest.FALSE)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        // Target and output share one path, so the resized JPEG replaces the captured file, and
        // saveImage runs from the resize callback.
        val resizeVideoOption = ResizeOption.Builder()
            .setMediaType(MediaType.IMAGE)
            .setImageResizeOption(resizeOption)
            .setTargetPath(file.path)
            .setOutputPath(file.absolutePath)
            .setCallback { _, _ ->
                this@PanoramicaManager.saveImage()
            }.build()

        MediaResizer.process(resizeVideoOption)
    }

    private fun saveImage() {
        val path =
            GetPath.getVistoriaPath(vistoria) + GetPath.getFotoTempFilename(vistoria, foto)

        val file = File(path)
        if (file.exists()) {
            try {
                val bitmap = GlideBitmapFactory.decodeFile(file.absolutePath)

                BitmapHelper(
                    activity.applicationContext as ApplicationContext,
                    sharedPreferences
                ).persistImage(
                    bitmap,
                    foto!!,
                    vistoria!!,
                    CompressaoUtil.get(bitmap.width, bitmap.height), false
                )

                // The temp file is removed only after persisting succeeds, because an exception
                // skips this step.
                FileHelper.deleteFile(applicationContext, file.absolutePath)

                // The package size is recomputed after the temp file is deleted and before the
                // inspection is saved.
                vistoria?.let { it.tamanhoPacote = ProgressHelper.getVistoriaSize(activity, it) }

                DAOVistoria.getInstace(activity).edit(vistoria)

                // An already-sent photo is marked for resending and as not sent, so the new image
                // gets uploaded again.
                if (foto != null && foto!!.enviada) {
                    foto?.reenvio = true
                    foto?.enviada = false
                }

                foto?.aplicavel = true
                DAOFoto.getInstace(activity).edit(foto)
                // Saving an extra photo resets the send status of every extra photo in the same
                // inspection to 0.
                if (foto?.codCategoria == CategoriaInspecaoMovelFotoEnum.EXTRA.value) {
                    DAOFoto.getInstace(activity).editSituacaoEnvioFotosExtrasByIdVistoria(
                        foto?.codVistoria!!, 0
                    )
                }
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                // The listener hears only about success; failures in this block go to the error
                // dialog instead.
                listener?.onSucess()
            } catch (e: Exception) {
                e.printStackTrace()
                DialogHelper(activity, darkAtivado).showErrorDialog(e.message)
            }
        } else {
            // Reached when the resized file is gone by the time the callback runs.
            showMessage("Não foi possível salvar a foto.")
        }
    }


    /**
     * Every message, informational or not, is shown through the error dialog in the current theme.
     */
    private fun showMessage(msg: String) {
        DialogHelper(activity, darkAtivado).showErrorDialog(msg)
    }
}
