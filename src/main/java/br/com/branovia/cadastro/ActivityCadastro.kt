/*
 * Lets a user register face and document photos for a CPF and follow the registration status.
 * onCreate reads the required extras, builds CadastroFacialUtil with a CallBackApiRec whose
 * callbacks drive the UI, and queries the status at once. The status kept in situacao then decides
 * which buttons show and whether the image views open a camera. Face capture goes through
 * FaceActivity2, a delayed FaceCropTask and then files read into memory; document capture goes
 * through CameraActivity. Both kinds of temporary file are deleted after reading, so enviarFotos
 * sends only the byte arrays held in fields, Base64-encoded on a worker thread.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.core.match.FaceCropTask
import br.com.welvanix.libreconhecimento.core.moviment.AreaValidator
import br.com.welvanix.libreconhecimento.core.opencv.OpencvInstance
import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.databinding.ActivityCadastrarFaceBinding
import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.ModelFoto
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.enumerators.TipoFotoEnum
import br.com.branovia.cadastro.util.CadastroFacialUtil
import br.com.branovia.cadastro.util.DialogHelper
import br.com.branovia.camerax.view.camera.CameraActivity
import br.com.branovia.utils.callback.IAsyncTaskCompleted
import br.com.branovia.utils.files.FileHelper
import br.com.branovia.utils.files.PathUtil
import com.bumptech.glide.Glide
import java.io.File
import kotlin.concurrent.thread

class ActivityCadastro : AppCompatActivity() {

    /**
     * Folder handed to both camera activities; captures are read back from it by the names
     * PathUtil gives.
     */
    private val directory: String = PathUtil.getPublicPath()
    /**
     * Result codes from FaceActivity2: 1 processes the new capture, 2 keeps the current face and
     * warns only when there is none, 3 deletes the temp files and reopens the camera after a
     * pause.
     */
    private val faceActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            try {
                // initOpenCv is asked first, then timerCropFace schedules the crop 500 ms later.
                if (result.resultCode == 1) {
                    initOpenCv()
                    resetarButton()
                    timerCropFace()
                } else if (result.resultCode == 2) {
                    if (faceByteArray == null)
                        showDialogString(getString(R.string.txt_imagens_ausente))
                } else if (result.resultCode == 3) resetarFace()
                else {
                    // Any other code is treated as a failure message from the camera; a null
                    // result intent falls back to the default message.
                    val stringExtra = result.data?.getStringExtra("mensagem")
                    if (stringExtra != null) showDialogString(stringExtra)
                    else showDialogString(getString(R.string.txt_imagens_ausente))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Any result other than 1 keeps an earlier document and warns only when none exists; in every
     * case finally removes the temp file, so the photo lives on only in documentByteArray.
     */
    private val documentActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            try {
                resetarButton()
                if (result.resultCode == 1) {
                    // Reads the file the camera wrote under the agreed document name; the !! below
                    // expects getByte to have returned bytes.
                    documentByteArray = FileHelper.getByte(
                        File(directory, PathUtil.getDocumentFileName())
                    )
                    loadImageIntoImageView(documentByteArray!!, binding.imageViewDocumento)
                } else if (documentByteArray == null)
                    showDialogString("Foto do documento é obrigatório, tente novamente")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                deleteDocumentTemp()
            }
        }
    private lateinit var cadastroFacialUtil: CadastroFacialUtil
    private lateinit var dialogSituacao: ProgressDialog
    private var usuarioNome: String = ""
    private var usuarioCpf: String = ""
    private var endpoint: String = ""
    /**
     * Starts as ERRO_CONSULTA until the first status reply, so the image views accept clicks
     * before the query answers.
     */
    private var situacao: Int = SituacaoEnum.ERRO_CONSULTA.value
    //Configs Face
    private var width: Int = 360
    private var height: Int = 640
    /**
     * Passed on unchanged to FaceActivity2; when the extra is absent initBundle sets 10.
     */
    private var NEGATIVE_MAX: Float = 0f
    private var insideMin: Int? = null
    private var outsideMin: Int? = null
    private var antiSpoofingEnabled: Boolean = true
    private var isEnabled = false
    /**
     * Mini face written by FaceCropTask; sent as FOTO_FACE next to the full face.
     */
    private var resizedFaceByteArray: ByteArray? = null
    /**
     * Full face capture; replaced only after a successful crop, so a failed recapture keeps the
     * previous one.
     */
    private var faceByteArray: ByteArray? = null
    private var documentByteArray: ByteArray? = null
    private var fotos: ArrayList<FotoBuscaDados>? = null
    //Controle de UI
    private var isSendProcess = false
    /**
     * Set after a failed send so the next click resends at once; cleared on each status reply.
     */
    private var tentandoNovamente = false
    private lateinit var binding: ActivityCadastrarFaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCadastrarFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = "Cadastro"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        dialogSituacao = DialogHelper(this).getProgressDialog(
            "",
            "Buscando situação"
        )

        // initBundle must come first: initCore passes the endpoint it reads to CadastroFacialUtil,
        // and verificarSituacao needs the CPF.
        initBundle()
        initCore()
        // Default result if the user leaves early; setResult(1) later marks that both stored
        // photos were downloaded and shown.
        setResult(Activity.RESULT_OK)
        verificarSituacao()

        binding.imageViewDocumento.setImageResource(R.drawable.sem_foto)
        binding.imageViewFace.setImageResource(R.drawable.sem_foto)
        // Capture opens in any status except PENDENTE, APROVADO or INATIVO.
        binding.imageViewDocumento.setOnClickListener {
            if (situacao != SituacaoEnum.PENDENTE.value &&
                situacao != SituacaoEnum.APROVADO.value &&
                situacao != SituacaoEnum.INATIVO.value
            ) {
                takeDocumentPicture()
            }
        }
        binding.imageViewFace.setOnClickListener {
            if (situacao != SituacaoEnum.PENDENTE.value &&
                situacao != SituacaoEnum.APROVADO.value &&
                situacao != SituacaoEnum.INATIVO.value
            ) {
                takeFacePicture()
            }
        }
        // Clears the shown photos first so images from an earlier reply do not stay if the new
        // status brings none.
        binding.buttonConsultar.setOnClickListener {
            clearImageView()
            verificarSituacao()
        }
        binding.buttonCadastrarFoto.setOnClickListener {
            // A retry resends straight away, without checking the photos here; enviarFotos
            // checks the bytes itself.
            if (tentandoNovamente) {
                changeSendProcessAndBtn(true)
                enviarFotos()
            } else if (faceByteArray != null && documentByteArray != null && !isSendProcess) {
                changeSendProcessAndBtn(true)
                enviarFotos()
            } else if (faceByteArray != null && documentByteArray != null) {
                if (isSendProcess) showDialogString(getString(R.string.txt_aguarde))
            } else showDialogString(getString(R.string.txt_imagens_ausente))
        }
    }

    /**
     * A missing nome, cpf or endpoint throws IllegalStateException inside onCreate, so the screen
     * cannot start without them. The size, threshold and anti-spoofing extras fall back to
     * defaults, the area minimums to AreaValidator's constants.
     */
    private fun initBundle() {
        usuarioNome = intent.getStringExtra("nome")
            ?: throw IllegalStateException("nome não pode ser nulo")
        usuarioCpf = intent.getStringExtra("cpf")
            ?: throw IllegalStateException("cpf não pode ser nulo")
        endpoint = intent.getStringExtra("endpoint")
            ?: throw IllegalStateException("endpoint não pode ser nulo")

        width = intent.getIntExtra("width", 1080)
        height = intent.getIntExtra("height", 1920)
        NEGATIVE_MAX = intent.getFloatExtra("NEGATIVE_MAX", 10F)
        insideMin = intent.getIntExtra("insideMin", AreaValidator.INSIDE_MIN)
        outsideMin = intent.getIntExtra("outsideMin", AreaValidator.OUTSIDE_MIN)
        antiSpoofingEnabled = intent.getBooleanExtra("antiSpoofingEnabled", true)
    }

    private fun initCore() {
        // Every reply from CadastroFacialUtil arrives through this object; onResultEnvio and
        // onResultDados close the progress dialog before touching the UI.
        val rec: CallBackApiRec = object : CallBackApiRec {
            // On failure only messages containing "suporte" are shown to the user, prefixed with
            // "API: "; any other or null message becomes the generic send failure. The button is
            // then re-enabled and labelled for resending.
            override fun onResultEnvio(boole: Boolean, s: String?) {
                showProgress(false, "")
                if (boole) {
                    showDialogUnit(
                        "Sucesso ao realizar o cadastro.",
                        ActivityCadastroInitCoreCallBackOnResultEnvioClosure1x1(this@ActivityCadastro)
                    )
                } else {
                    showProgress(false)
                    if (s != null) {
                        if (s.contains("suporte"))
                            showDialogString("API: $s")
                        else showDialogString(getString(R.string.txt_falha_envio))
                    } else showDialogString(getString(R.string.txt_falha_envio))
                    tentandoNovamente = true
                    changeSendProcessAndBtn(false)
                    binding.buttonCadastrarFoto.text = "Reenviar"
                }
            }

            // A null model means the query failed: the consult button is offered again and sending
            // hidden. Otherwise situacao is updated first, since the image-view click guards read
            // it.
            override fun onResultDados(modelConteudoBuscaDados: ConteudoBuscaDados?, s: String?) {
                setResult(Activity.RESULT_OK)
                showProgress(false, "")
                if (modelConteudoBuscaDados != null) {
                    situacao = modelConteudoBuscaDados.situacaoId
                    tentandoNovamente = false
                    changeSendProcessAndBtn(false)
                    // No branch handles SEM_CADASTRO here; the check after the when covers it.
                    when (situacao) {
                        // APROVADO and PENDENTE keep the photo list and start the chained
                        // download: face first, then the document from onResultBinario.
                        SituacaoEnum.APROVADO.value -> {
                            fotos = modelConteudoBuscaDados.fotos
                            binding.buttonConsultar.visibility = View.GONE
                            binding.buttonCadastrarFoto.visibility = View.GONE
                            showDialogString(getString(R.string.txt_aprovado))
                            consultarBinarioFace()
                        }

                        SituacaoEnum.REPROVADA.value -> {
                            binding.buttonCadastrarFoto.visibility = View.VISIBLE
                            val observacao = modelConteudoBuscaDados.observacao
                            if (observacao != null && observacao.isNotEmpty()) showDialogString(
                                getString(R.string.txt_reprovado) + "\n\nObservação: \n" + modelConteudoBuscaDados.observacao,
                                true
                            )
                            else showDialogString(getString(R.string.txt_reprovado), true)
                        }

                        SituacaoEnum.PENDENTE.value -> {
                            binding.buttonConsultar.visibility = View.VISIBLE
                            binding.buttonCadastrarFoto.visibility = View.GONE
                            fotos = modelConteudoBuscaDados.fotos
                            showDialogString(getString(R.string.txt_pendente), true)
                            consultarBinarioFace()
                        }

                        SituacaoEnum.INATIVO.value -> {
                            binding.buttonConsultar.visibility = View.GONE
                            binding.buttonCadastrarFoto.visibility = View.GONE
                            fotos = modelConteudoBuscaDados.fotos
                            showDialogString(
                                getString(R.string.txt_inativo),
                                true
                            )
                        }

                        SituacaoEnum.ERRO_CONSULTA.value -> {
                            binding.buttonConsultar.visibility = View.VISIBLE
                            binding.buttonCadastrarFoto.visibility = View.GONE
                            showDialogString(
                                getString(R.string.txt_falha_busca),
                                true
                            )
                        }
                    }

                    // Runs after the when: SEM_CADASTRO gets its button layout only here, and
                    // REPROVADA ends with the consult button hidden and sending shown.
                    if (situacao == SituacaoEnum.SEM_CADASTRO.value || situacao == SituacaoEnum.REPROVADA.value) {
                        binding.buttonConsultar.visibility = View.GONE
                        binding.buttonCadastrarFoto.visibility = View.VISIBLE
                    }
                } else {
                    showDialogString(
                        getString(R.string.txt_falha_busca)
                    )
                    binding.buttonConsultar.visibility = View.VISIBLE
                    binding.buttonCadastrarFoto.visibility = View.GONE
                }
            }

            // Trace for APROVADO: consultarBinarioFace requests FOTO; that reply loads the face
            // and calls consultarBinarioDocumento; the DOCUMENTO reply loads the document and sets
            // result 1. The !! on binario throws if a model arrives without one.
            override fun onResultBinario(
                modelConteudoConsultaDados: ConteudoBinarioCadastro?,
                tipoFotoEnum: Int,
                s: String?
            ) {
                if (modelConteudoConsultaDados != null) {
                    val binario: String = modelConteudoConsultaDados.binario!!
                    loadImage(tipoFotoEnum, binario)
                    if (tipoFotoEnum != TipoFotoEnum.FOTO.value) {
                        setResult(1)
                    } else {
                        consultarBinarioDocumento()
                    }
                } else {
                    // Only messages containing "suporte" reach the user verbatim; others become
                    // the generic binary failure text.
                    if (s != null && s.contains("suporte"))
                        showDialogString(s)
                    else showDialogString(getString(R.string.txt_falha_binario))
                }
            }
        }
        cadastroFacialUtil = CadastroFacialUtil(endpoint, rec)
    }

    private fun showDialogUnit(msg: String, callback: () -> Unit, isBackButtonEnabled: Boolean = false) {
        ActivityCadastroShowDialogUnitClosure(this, callback).show(msg, isBackButtonEnabled)
    }

    private fun showDialogString(msg: String, isErro: Boolean = false) {
        ActivityCadastroShowDialogStringClosure(this).show(msg)
    }

    private fun consultarBinarioDocumento() {
        consultarTipoFoto(TipoFotoEnum.DOCUMENTO)
    }

    private fun consultarBinarioFace() = consultarTipoFoto(TipoFotoEnum.FOTO)

    /**
     * Finds the entry of the given type in fotos and requests its binary by BinarioId, tagged with
     * tipoFoto.value so onResultBinario knows which view to fill. With no entry only a toast
     * appears, and the face-then-document chain stops there.
     */
    private fun consultarTipoFoto(tipoFoto: TipoFotoEnum) {
        FotoBuscaDados.getFoto(fotos, tipoFoto)?.let {
            cadastroFacialUtil.consultarBinario(
                it.BinarioId, tipoFoto.value
            )
        } ?: run {
            showToast("API não retornou a foto ${tipoFoto.name}.")
        }
    }

    private fun clearImageView() {
        binding.imageViewDocumento.setImageResource(R.drawable.sem_foto)
        binding.imageViewFace.setImageResource(R.drawable.sem_foto)
    }

    /**
     * Decodes the Base64 payload to a bitmap; any type other than FOTO goes into the document
     * view. BitmapFactory gives null for bytes it cannot decode.
     */
    private fun loadImage(tipoFotoEnum: Int, binario: String) {
        val binarioByte: ByteArray = Base64.decode(binario, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(binarioByte, 0, binarioByte.size)
        Glide.with(this).load(bitmap).into(
            if (tipoFotoEnum != TipoFotoEnum.FOTO.value) binding.imageViewDocumento
            else binding.imageViewFace
        )
    }

    /**
     * Shows the progress dialog and asks for the status by CPF; the reply is handled in
     * onResultDados, which hides the dialog.
     */
    internal fun verificarSituacao() {
        showProgress(true, "Consultando...")
        cadastroFacialUtil.buscarDados(usuarioCpf)
    }

    /**
     * Removes any temp capture files still in the shared folder.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteDocumentTemp()
        deleteFaceTemp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Old face files are deleted first so the crop reads only the new capture. The name is passed
     * with every ".jpg" removed, together with the folder, size and detection thresholds.
     */
    private fun takeFacePicture() {
        deleteFaceTemp()

        val intent = Intent(this, FaceActivity2::class.java)
        val faceFilename = PathUtil.getFaceFilename()
        intent.putExtra("name", faceFilename.replace(".jpg", ""))
        intent.putExtra("NEGATIVE_MAX", NEGATIVE_MAX)
        intent.putExtra("directory", directory)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("register", true)

        intent.putExtra("outsideMin", outsideMin)
        intent.putExtra("insideMin", insideMin)
        intent.putExtra("antiSpoofingEnabled", antiSpoofingEnabled)

        faceActivityLauncher.launch(intent)
    }

    /**
     * The document camera gets a fixed 1280x720 size, not the face extras.
     */
    private fun takeDocumentPicture() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("type", 0)
        intent.putExtra("id", 0)
        val documentFileName = PathUtil.getDocumentFileName()
        intent.putExtra("name", documentFileName.replace(".jpg", ""))
        intent.putExtra("editable", false)
        intent.putExtra("directory", directory)
        intent.putExtra("width", 1280)
        intent.putExtra("height", 720)
        documentActivityLauncher.launch(intent)
    }

    private fun resetarButton() {
        binding.buttonCadastrarFoto.text = "Cadastrar Fotos"
    }

    /**
     * CountDownTimer(1500, 750) calls onFinish after 1.5 s; the progress dialog covers that pause
     * and the camera relaunches when it ends.
     */
    private fun resetarFace() {
        deleteFaceTemp()
        val timer = object : CountDownTimer(1500L, 750L) {
            override fun onFinish() {
                showProgress(false, "")
                takeFacePicture()
            }

            override fun onTick(l: Long) {}
        }
        showProgress(true, "Recarregando câmera...")
        timer.start()
    }

    /**
     * The model is filled on the calling thread, while checks, Base64 encoding and
     * cadastroFacialUtil.enviar run on a worker thread. The catch covers only the setup before the
     * thread starts.
     */
    private fun enviarFotos() {
        try {

            showProgress(true, "Enviando imagens...")
            val cadastroFacial = ModelCadastroFacial()
            cadastroFacial.cpf = usuarioCpf
            cadastroFacial.nome = usuarioNome

            thread {
                // Each missing or empty array ends the send early and re-enables the button; a
                // missing mini face ends it without a message.
                if (documentByteArray == null || documentByteArray!!.isEmpty()) {
                    showDialogString("Documento não encontrado para o envio.")
                    showProgress(false)
                    changeSendProcessAndBtn(false)
                    return@thread
                }

                if (faceByteArray == null || faceByteArray!!.isEmpty()) {
                    showDialogString("Foto do rosto não encontrada para o envio.")
                    showProgress(false)
                    changeSendProcessAndBtn(false)
                    return@thread
                }

                if (resizedFaceByteArray == null || resizedFaceByteArray!!.isEmpty()) {
                    showProgress(false)
                    changeSendProcessAndBtn(false)
                    return@thread
                }

                // Base64.DEFAULT breaks the output into lines of 76 characters.
                val photoFaceBase64: String = Base64.encodeToString(faceByteArray, Base64.DEFAULT)
                val documentBase64: String = Base64.encodeToString(documentByteArray, Base64.DEFAULT)
                val miniPhotoFaceBase64: String = Base64.encodeToString(resizedFaceByteArray, Base64.DEFAULT)

                // The type codes follow the bytes, not the variable names: facePhotoModel carries
                // the document.
                val faceModel = ModelFoto(TipoFotoEnum.FOTO.value, photoFaceBase64)
                val facePhotoModel = ModelFoto(TipoFotoEnum.DOCUMENTO.value, documentBase64)
                val miniPhotoModel = ModelFoto(TipoFotoEnum.FOTO_FACE.value, miniPhotoFaceBase64)

                // Order sent: full face, document, mini face.
                cadastroFacial.fotos = arrayListOf(faceModel, facePhotoModel, miniPhotoModel)
                cadastroFacial.cpf = usuarioCpf

                cadastroFacialUtil.enviar(endpoint, cadastroFacial)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showDialogUnit(
                "Erro não idêntificado.",
                ActivityCadastroEnviarFotosClosure2(this)
            )
        }
    }

    /**
     * Callable from the worker thread: the flag is set at once and the button change is posted to
     * the UI thread, leaving the button enabled exactly when no send is running.
     */
    private fun changeSendProcessAndBtn(sendProcess: Boolean) {
        isSendProcess = sendProcess
        runOnUiThread { binding.buttonCadastrarFoto.isEnabled = !sendProcess }
    }

    /**
     * Deletes any old mini face so cropFace cannot read a leftover one, then waits 500 ms;
     * onFinish fires once and the 750 ms tick interval never elapses.
     */
    private fun timerCropFace() {
        showProgress(true, "Recortando...")
        FileHelper.deleteFile(
            applicationContext,
            File(directory, PathUtil.getFaceMiniFilename()).absolutePath
        )
        object : CountDownTimer(500L, 750L) {
            override fun onFinish() {
                cropFace()
            }

            override fun onTick(l: Long) {}
        }.start()
    }

    /**
     * FaceCropTask reads the full face file and writes the mini file, reporting through the
     * observer. Only the string "1" counts as success; any other is thrown so the catch shows the
     * face message. In all cases finally deletes both temp files, hides the progress and
     * re-enables sending, so the bytes survive only in the fields.
     */
    private fun cropFace() {
        val faceFilePath = File(directory, PathUtil.getFaceFilename()).absolutePath
        val fileMiniPath = File(directory, PathUtil.getFaceMiniFilename()).absolutePath
        val observer: IAsyncTaskCompleted = object : IAsyncTaskCompleted {
            override fun onTaskCompleted(obj: Any?) {
                if (obj != null) {
                    try {
                        val result = obj as String
                        if (result != "1") {
                            showDialogString("Erro ao Recortar imagem. Capture novamente.")
                            throw IllegalStateException("Erro img: $result")
                        }
                        // Read only after the "1" check, so a failed crop leaves the previous face
                        // and mini face untouched.
                        faceByteArray = FileHelper.getByte(
                            File(directory, PathUtil.getFaceFilename())
                        )
                        resizedFaceByteArray = FileHelper.getByte(
                            File(directory, PathUtil.getFaceMiniFilename())
                        )

                        loadImageIntoImageView(faceByteArray!!, binding.imageViewFace)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showDialogString("Face não reconhecida na foto capturada. Tente novamente.")
                    } finally {
                        deleteFaceTemp()
                        showProgress(false)
                        changeSendProcessAndBtn(false)
                    }
                } else {
                    // A null result is handled like a failed crop.
                    showProgress(false)
                    deleteFaceTemp()
                    changeSendProcessAndBtn(false)
                    showDialogString("Face não reconhecida na foto capturada. Tente novamente.")
                }
            }

            override fun onProgress(i: Int) {}
        }
        FaceCropTask(faceFilePath, fileMiniPath, observer).execute()
    }

    private fun initOpenCv() {
        OpencvInstance(this, ActivityCadastroInitOpenCvOpencvInstanceClosure(this)).init()
    }

    /**
     * Stores the OpenCV initialisation outcome; a false outcome throws IllegalStateException,
     * which is not caught here.
     */
    internal fun onOpencvResult(result: Boolean) {
        isEnabled = result
        if (!result) throw IllegalStateException("Falha ao iniciar opencv")
    }

    /**
     * Decodes the raw bytes, not a URI, into a bitmap for Glide to show.
     */
    private fun loadImageIntoImageView(imageUri: ByteArray, imageView: ImageView) {
        val binarioByte: ByteArray = imageUri
        val bitmap = BitmapFactory.decodeByteArray(binarioByte, 0, binarioByte.size)
        Glide.with(this).load(bitmap).into(imageView)
    }

    private fun deleteDocumentTemp() {
        FileHelper.deleteFile(
            applicationContext,
            File(directory, PathUtil.getDocumentFileName()).absolutePath
        )
    }

    /**
     * Removes both the mini and the full face file.
     */
    private fun deleteFaceTemp() {
        FileHelper.deleteFile(
            applicationContext,
            File(directory, PathUtil.getFaceMiniFilename()).absolutePath
        )
        FileHelper.deleteFile(
            applicationContext,
            File(directory, PathUtil.getFaceFilename()).absolutePath
        )
    }

    /**
     * Posted to the UI thread so worker threads and callbacks may call it; any exception from the
     * dialog is printed and ignored. msg is used only when showing.
     */
    private fun showProgress(show: Boolean, msg: String? = null) {
        runOnUiThread {
            try {
                if (show) {
                    dialogSituacao.setMessage(msg)
                    if (!dialogSituacao.isShowing) dialogSituacao.show()
                    dialogSituacao.show()
                } else dialogSituacao.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from network callbacks.
     */
    private fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(
                this,
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
