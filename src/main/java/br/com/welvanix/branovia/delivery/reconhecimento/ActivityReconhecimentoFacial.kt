/*
 * Runs a face-photo screen: it shows the front-camera preview, captures one photo on request,
 * shows the saved photo, and reports the user's choice to the caller through the activity result.
 * Intent extras give the file name, directory and preview size. The full path directory/name.jpg
 * is shared with FaceRecognization, which writes the photo there and reports back through
 * ReconhecimentoCallback. onSucess hides the progress dialog and shows the preview. onError closes
 * the screen with result code 2.
 */
package br.com.welvanix.branovia.delivery.reconhecimento

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import br.com.welvanix.branovia.delivery.databinding.FaceDetectSurfaceViewBinding
import br.com.welvanix.branovia.delivery.util.DialogHelper
import br.com.welvanix.branovia.delivery.util.FileHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

import pyxis.uzuki.live.richutilskt.utils.put

class ActivityReconhecimentoFacial : Activity() {

    private lateinit var faceRecognization: FaceRecognization

    private lateinit var dialog: ProgressDialog

    /**
     * Set in initBundle to directory/name.jpg. It is the same path FaceRecognization writes, and
     * the preview load, the delete and the retry all use it.
     */
    private lateinit var absoluthPath: String

    /**
     * These defaults are replaced by the "height" and "width" extras in initBundle before the
     * camera is built.
     */
    private var height = 1920
    private var width = 1080

    private var fileName = ""

    private var directory = ""

    private lateinit var binding: FaceDetectSurfaceViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FaceDetectSurfaceViewBinding.inflate(this.layoutInflater)
        // Must run before FaceRecognization is constructed below, because its constructor takes
        // fileName, directory, height and width and starts the camera right away.
        initBundle()

        setContentView(binding.root)

        this.binding.view.visibility = View.GONE
        this.binding.btnTakePicture.visibility = View.VISIBLE
        binding.btnFlash.visibility = View.GONE
        binding.btnSkip.visibility = View.GONE
        binding.txtStatus.text = "Capture a foto do rosto."

        val dialogHelper = DialogHelper(this, false)
        // The dialog is only created here; showProgress displays it when a capture starts.
        dialog = dialogHelper.showProgressDialog("", "Aguarde...")

        // The listener uses faceRecognization, which is assigned further down; clicks can only
        // arrive after onCreate has returned.
        binding.btnTakePicture.setOnClickListener {
            faceRecognization.takePicture()
        }

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        faceRecognization = FaceRecognization(
            this,
            height,
            width,
            fileName,
            directory,
            binding.viewFinder,
            object : ReconhecimentoCallback {
                override fun onSucess() {
                    cancelProgress()
                    showPreview()
                }

                // Adds the message, when present, to the launching intent as "mensagem" and
                // returns result code 2 with that intent.
                override fun onError(mensagemRetorno: String?) {
                    mensagemRetorno?.let { intent.putExtra("mensagem", it) }
                    setResult(2, intent)
                    finish()
                }

            })
    }

    private fun initBundle() {
        // A missing "name" or "directory" extra throws IllegalStateException, so onCreate fails.
        fileName = intent?.getStringExtra("name") ?: throw IllegalStateException("Parameter 'fileName' is null.")
        directory = intent?.getStringExtra("directory") ?: throw IllegalStateException("Parameter 'directory' is null.")
        height = intent?.getIntExtra("height", 1920)!!
        width = intent?.getIntExtra("width", 1080)!!
        absoluthPath = File(directory, "${fileName}.jpg").absolutePath
    }

    /**
     * Exactly one of the two layouts is visible: the camera layout or the preview layout.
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

    /**
     * Reached from the capture callback, so all UI work is posted to the main thread. Confirm
     * returns code 1. Cancel deletes the photo and returns RESULT_CANCELED.
     */
    private fun showPreview() {
        runOnUiThread {
            previewVisibility(true)
            try {
                Glide.with(this)
                    .load(absoluthPath)
                    .apply(getRequestOptions())
                    .into(binding.imgPreview)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.btnConfirmar.setOnClickListener {
                setResult(1, intent)
                finish()
            }

            binding.btnCancelar.setOnClickListener {
                FileHelper.deleteFile(this, absoluthPath)
                setResult(RESULT_CANCELED, intent)
                finish()
            }

            // Retry clears the capture state, returns to the camera layout, deletes the file and
            // clears the image view so the next photo is loaded from scratch.
            binding.btnTentarNovamente.setOnClickListener {
                faceRecognization.reset()

                previewVisibility(false)

                FileHelper.deleteFile(this, absoluthPath)
                Glide.with(applicationContext).clear(binding.imgPreview)
            }
        }
    }

    /**
     * Disk and memory caching are turned off because every capture overwrites the same path; a
     * cached copy would show the previous photo.
     */
    private fun getRequestOptions(): RequestOptions {
        val requestOptions = RequestOptions()

        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        requestOptions.skipMemoryCache(true)
        requestOptions.signature { System.currentTimeMillis().toString() }

        return requestOptions
    }


    /**
     * Release failures are only printed, so onDestroy still reaches super.onDestroy.
     */
    private fun closeReconhecimento() {
        try {
            faceRecognization.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called from any thread because the dialog work is posted to the UI thread.
     */
    fun showProgress() {
        runOnUiThread {
            dialog.show()
        }
    }

    fun cancelProgress() {
        runOnUiThread {
            dialog.cancel()
        }
    }

    override fun onDestroy() {
        closeReconhecimento()
        super.onDestroy()
    }

}
