/*
 * Runs a time-clock punch screen that checks installed apps, the current GPS position and a chosen
 * authorized place before opening facial recognition and posting the punch. onCreate disables the
 * button and starts mTask, which re-runs every second to refresh the position and rebuild the
 * place spinner. onResume posts the installed packages to the blacklist endpoint, and its reply
 * re-enables the button and fills the list of blocked apps. A click checks the blocked apps, then
 * GPS, then the place; only then does ActivityComparar run, and result code 1 calls registraPonto,
 * which closes the screen on success. The location flags, patioAtual and listaNaoAutorizados are
 * shared between the loop, the spinner listener, the callbacks and the click handler.
 */
package br.com.welvanix.branovia.delivery.activity.menu

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted
import br.com.welvanix.branovia.delivery.R
import br.com.welvanix.branovia.delivery.SideBar
import br.com.welvanix.branovia.delivery.ApplicationContext
import br.com.welvanix.branovia.delivery.activity.BaseActivity
import br.com.welvanix.branovia.delivery.adapter.ListaSelecaoPatiosAdapter
import br.com.welvanix.branovia.delivery.api.BlacklistApi
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit
import br.com.welvanix.branovia.delivery.api.LoginApi
import br.com.welvanix.branovia.delivery.databinding.ActivityRegistraPontoBinding
import br.com.welvanix.branovia.delivery.db.BlackList
import br.com.welvanix.branovia.delivery.db.LocalAutorizado
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario
import br.com.welvanix.branovia.delivery.model.PosicaoAtualResult
import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoPacotesModel
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS
import br.com.welvanix.branovia.delivery.tasks.GetPosicaoAtualTask
import br.com.welvanix.branovia.delivery.util.BlacklistHelper
import br.com.welvanix.branovia.delivery.util.CheckOptions
import br.com.welvanix.branovia.delivery.util.DarkUtil
import br.com.welvanix.branovia.delivery.util.DialogHelper
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.delivery.util.EndpointUtil
import br.com.welvanix.branovia.delivery.util.FileHelper
import br.com.welvanix.branovia.delivery.util.PatiosHelper
import br.com.welvanix.branovia.delivery.util.UpdateUIThread
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.utils.GPSHelper
import br.com.branovia.utils.files.PathUtil

import java.io.File

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ActivityRegistraPonto : BaseActivity() {

    private lateinit var binding: ActivityRegistraPontoBinding
    private var listaSelecaoPatiosAdapter: ListaSelecaoPatiosAdapter? = null
    private var posicaoAtualResult: PosicaoAtualResult? = null
    /**
     * Set true only when a fetched position's message differs from both waiting strings, and
     * cleared again by resetGps.
     */
    private var posicaoGPSValida = false
    /**
     * Result of PatiosHelper.isPatioAutorizadoVistoriaFixa for the current location; when true,
     * the click handler accepts a punch with no place selected in the spinner.
     */
    private var isInsideECV = false
    private var validarPatio = false
    /**
     * Written by the spinner listener and cleared by resetGps, or by setupLocaisProximos when the
     * previous place no longer appears in the refreshed list.
     */
    private var patioAtual: LocalAutorizado? = null
    private var progress: ProgressDialog? = null
    private var empresa: EmpresaUsuario? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var reconhecimentoAprovado: Boolean = false

    /**
     * Filled only by exibirAppsNaoPermitidos after a successful blacklist reply; while it is
     * empty, the blocked-apps check in the click handler passes.
     */
    private var listaNaoAutorizados: Array<String> = arrayOf()
    /**
     * Read once when the activity is constructed, so a later change in CheckOptions has no effect
     * on this screen instance.
     */
    private val isCheckAtivo: Boolean = CheckOptions.isActive()
    private var isDarkAtivo: Boolean = false
    private val mHandler = Handler()
    /**
     * Lets the polling loop open the GPS settings dialog at most once per activity instance.
     */
    private var solicitacaoGPSExibida: Boolean = false
    private val TAG = "ActivityRegistraPonto"
    private var blacklistHelper: BlacklistHelper? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApplicationContext.getComponent().inject(this)
        GPSHelper.getInstance().Inicializa(applicationContext)
        binding = ActivityRegistraPontoBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        empresa = EmpresaUsuarioHelper(sharedPreferences!!).getEmpresaAtualUsuario()
        blacklistHelper = BlacklistHelper(applicationContext, sharedPreferences!!)
        // Stays disabled until blacklistPost gets either a reply or a failure, so the first click
        // can only happen after the package check has finished.
        binding.btnRegistraPonto.isEnabled = false
        setupDarkMode()
        val ab = SideBar(this, sharedPreferences!!).initToolbar(getString(R.string.btnPontoMobile))
        ab.setHomeAsUpIndicator(if (isDarkAtivo) R.drawable.ic_action_back_dark else R.drawable.ic_action_back_appbar)
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setHomeButtonEnabled(true)

        // The checks run in a fixed order. For example, with blocked apps present the error shows
        // even when GPS is off. With GPS off, resetGps also clears a place that was already
        // selected, so the user must pick it again after the position returns.
        binding.btnRegistraPonto.setOnClickListener { v: View? ->
            if (isCheckAtivo && listaNaoAutorizados.isNotEmpty()){
                val msg = getString(R.string.txtErroAppsNaoPermitidos)
                showError(msg)
            }else if (isGpsEnabled() == false) {
                resetGps()
                showGpsSetting()
            } else if (!isInsideECV && patioAtual == null) {
                showError("Selecione um local válido.")
            } else {
               gotoReconhecimentoFacial()
            }

        }
        // The first tick runs at once on the main thread. Each tick then schedules the next one
        // 1000 ms later, so the loop keeps going until onStopThread.
        mTask.run()

    }

    /**
     * Clears all state taken from the location so that the click handler needs a fresh position
     * and selection.
     */
    private fun resetGps(){
        posicaoGPSValida = false
        isInsideECV = false
        validarPatio = false
        patioAtual = null
    }

    private fun setupDarkMode() {
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences)
        if (isDarkAtivo) {
            binding.main.setBackgroundColor(resources.getColor(R.color.greyDark))
            binding.btnRegistraPonto.setTextColor(resources.getColor(R.color.greyDark))
            binding.textView16.setTextColor(resources.getColor(R.color.greyLight))
            binding.txtPosicaoAtualTitle.setTextColor(resources.getColor(R.color.greyLight))
            binding.txtPosicaoAtual.setTextColor(resources.getColor(R.color.greyLight))

            binding.txtPatioTitle.setTextColor(resources.getColor(R.color.greyLight))
            binding.spinnerLocaisAutorizados.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    applicationContext, R.color.greyHint
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The package list is sent again on every resume, and each reply rebuilds the list of
        // blocked apps.
        enviarPacotesSmartphone();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the task and removes any pending tick, so no later tick touches the views of a
        // destroyed activity.
        onStopThread()
    }

    private fun onStartThread(delay: Long) {
        mHandler.postDelayed(mTask, delay)
    }

    private fun onStopThread() {
        mTask.stop()
        mHandler.removeCallbacks(mTask)
    }

    /**
     * With GPS on, each tick starts an async position fetch. With GPS off, it resets the state,
     * rebuilds the spinner and shows the disabled text. The settings dialog appears only if no
     * last known location exists.
     */
    private val mTask: UpdateUIThread = object : UpdateUIThread() {
        override fun stoppableRun() {
            if (isGpsEnabled()) {
                showPosicaoAtual()
            } else {
                resetGps()
                // Runs even with GPS off, so the spinner is rebuilt from whatever location
                // GPSHelper still holds, which may be null.
                setupLocaisProximos()
                binding!!.txtPosicaoAtual.text = "GPS desativado."
                binding!!.imageLocation.visibility = View.GONE
                if (!solicitacaoGPSExibida && GPSHelper.getInstance().location == null) {
                    showGpsSetting()
                    solicitacaoGPSExibida = true
                }
            }
            // Reschedules on both branches, so the loop never stops by itself.
            onStartThread(1000)
        }
    }

    private fun showPosicaoAtual() {
        // Each tick starts a new GetPosicaoAtualTask, and its result arrives here cast to
        // PosicaoAtualResult. A result with a null latitude leaves the screen unchanged.
        val task = GetPosicaoAtualTask(object : IAsyncTaskCompleted {
            override fun onTaskCompleted(results: Any) {
                Log.i(TAG, "onTaskCompleted: ")
                val posicaoAtual = results as PosicaoAtualResult
                posicaoAtualResult = posicaoAtual
                if (posicaoAtual.latitude != null) {
                    binding!!.txtPosicaoAtual.text = posicaoAtual.msg.toString()
                    // These are content comparisons, so a msg equal in text to either string
                    // resource is not treated as a valid position.
                    if (posicaoAtual.msg != getString(R.string.msg_aguardando_posicao) && posicaoAtual.msg != getString(
                            R.string.msg_nenhuma_posicao
                        )
                    ) {
                        posicaoGPSValida = true
                        binding.imageLocation.visibility = View.VISIBLE
                        // Runs on every valid tick, so the spinner adapter is replaced about once
                        // a second.
                        setupLocaisProximos()
                    } else {
                        binding.imageLocation.visibility = View.GONE
                        // Hidden by default here; the spinner shows again only while the waiting
                        // message is displayed, and stays hidden for "no position".
                        binding.progressObtendoLocalizacao.visibility = View.INVISIBLE
                        if (posicaoAtual.msg == getString(R.string.msg_aguardando_posicao)) {
                            resetGps()
                            binding.progressObtendoLocalizacao.visibility = View.VISIBLE
                        } else if (posicaoAtual.msg == getString(R.string.msg_nenhuma_posicao)) {
                            resetGps()
                        }
                    }
                }
            }

            override fun onProgress(progress: Int) {}
        }, this)
        task.execute()
    }

    private fun showGpsSetting() {
        DialogHelper(this, isDarkAtivo).showGPSSettingDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Deletes both earlier face captures before anything else. The model file, the user image and
     * its thumbnail must all exist, and the first one missing decides the error shown. The two
     * thresholds come from ConfiguracoesUtil.
     */
    private fun gotoReconhecimentoFacial() {
        FileHelper.deleteFile(applicationContext, PathUtil.getFacePath())
        FileHelper.deleteFile(applicationContext, PathUtil.getFaceMiniPath())

        val modeloFile = File(PathUtil.getModelPath())
        val usuFile = File(PathUtil.getUserImagePath(applicationContext))
        val mniFile = File(PathUtil.getUserImageMiniPath(applicationContext))
        if (!modeloFile.exists()) {
            showError("Não foi possível carregar a lib de modelos.")
        } else if (!usuFile.exists()) {
            showError("Não foi possível encontrar a imagem do usuário.")
        } else if (!mniFile.exists()) {
            showError("Não foi possível encontrar a miniatura do usuário.")
        } else {
            val it = Intent(this, ActivityComparar::class.java)
            it.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
            it.putExtra("isDebug", false)
            it.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
            faceActivityResult.launch(it)
        }
    }

    // Result codes as returned by ActivityComparar
    private val faceActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            // Code 1 registers the punch and code 2 shows the recognition error. Code 3 restarts
            // the whole flow, including the deletion of the captures. Codes 4 and up read
            // "error_mnsg" from the returned intent.
            if (result.resultCode == 1) {
                reconhecimentoAprovado = true
                registraPonto()

            } else if (result.resultCode == 2) {
                showError(getString(R.string.erro_reconhecimento_registro))
            } else if (result.resultCode == 3) {
                gotoReconhecimentoFacial()
            } else if (result.resultCode == 4) {
                // Throws when no intent came back; the catch below only prints the trace, so no
                // dialog is shown.
                val message: String? = result.data!!.getStringExtra("error_mnsg")
                // This one exact message is replaced by the string resource, and any other message
                // is shown as it came.
                if (message != null && "Reconhecimento facial é obrigatório. Tente novamente." == message
                ) {
                    showError(getString(R.string.erro_reconhecimento_registro))
                } else {
                    showError(result.data!!.getStringExtra("error_mnsg")!!)
                }
            } else {
                showError(result.data!!.getStringExtra("error_mnsg")!!)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Builds a Retrofit client for the configured endpoint and posts the punch with the user's
     * portal code and company code. Throws if no current company was loaded in onCreate.
     */
    fun registraPonto() {
        val draft = HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(applicationContext))
        val endpoints = draft.create(LoginApi::class.java)

        val passwd = endpoints.RegistrarPonto(
            empresa!!.codigoUsuarioPortal, empresa!!.codigoEmpresa
        )

        // onResponse fires for any HTTP status; an error status goes through onFailure, which
        // shows the failure toast and keeps the screen open.
        passwd!!.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    onFailure(call, HttpException(response))
                    return
                }
                Toast.makeText(applicationContext, "Ponto registrado com sucesso", Toast.LENGTH_SHORT)
                    .show()
                // Closing the screen happens only after a 2xx status.
                finish()
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e("Autenticacao_WS", "Erro na chamada: " + t.message)
                Toast.makeText(
                    applicationContext,
                    "Falha ao registrar ponto, tente novamente mais tarde",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Has two modes. Inside the company's own area, the spinner holds just the company name in a
     * plain ArrayAdapter. Otherwise it lists nearby authorized places through
     * ListaSelecaoPatiosAdapter.
     */
    private fun setupLocaisProximos() {
        binding.spinnerLocaisAutorizados.visibility = View.VISIBLE
        isInsideECV = PatiosHelper.isPatioAutorizadoVistoriaFixa(
            GPSHelper.getInstance().location,
            empresa
        )
        if (isInsideECV == true) {
            val locais = arrayListOf(empresa!!.nomeEmpresa)
            val adapter: ArrayAdapter<*> = ArrayAdapter(
                applicationContext, android.R.layout.simple_spinner_dropdown_item, locais
            )
            binding.spinnerLocaisAutorizados.adapter = adapter
        } else {
            val locais = PatiosHelper.getAllNearMe(
                applicationContext,
                GPSHelper.getInstance().location, null
            )
            // Attaches the listener only the first time the nearby-places branch runs; after that
            // it stays attached when switching modes.
            if (listaSelecaoPatiosAdapter == null) {
                binding.spinnerLocaisAutorizados.onItemSelectedListener = onItemSelectedListener
            }
            // A new adapter replaces the old one on each call, which resets the selection; the
            // block below selects patioAtual again by its position in the new list.
            listaSelecaoPatiosAdapter = ListaSelecaoPatiosAdapter(this, locais, isDarkAtivo)
            binding.spinnerLocaisAutorizados.adapter = listaSelecaoPatiosAdapter
            if (patioAtual != null) {
                val position: Int? = PatiosHelper.getPosition(locais, patioAtual)
                if (position != null) {
                    binding.spinnerLocaisAutorizados.setSelection(position)
                } else {
                    patioAtual = null
                }
            }
        }
    }

    private val onItemSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

            // In the single-company mode the item is a String, so the cast fails and patioAtual
            // becomes null. isInsideECV lets the click pass anyway.
            var patio: LocalAutorizado? = null
            try {
                patio = parent.selectedItem as LocalAutorizado
            } catch (ignored: Exception) {
            }

            patioAtual = patio
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }

    /**
     * Both callbacks re-enable the button. Only codRetorno 200 changes the stored blacklist: the
     * data is deserialized, filtered to the installed apps, persisted and shown. Any other reply
     * keeps the previous list.
     */
    private val blacklistPost: Callback<RetornoWS?> = object : Callback<RetornoWS?> {
        override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
            val p = response.body()
            binding.btnRegistraPonto.isEnabled = true
            if (p != null && p.codRetorno == 200) {

                    // Runs before the new entries are persisted in the try block below.
                    blacklistHelper!!.removerBlackList()

                val blackList = BlackList.deserializeBlackList(
                    p.data.toString()
                )
                val appsNaoAutorizados: List<BlackList> =
                    BlackList.getAppsInstalados(blackList)
                try {

                        blacklistHelper!!.persistsBlacklist(appsNaoAutorizados)

                    exibirAppsNaoPermitidos()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
            binding.btnRegistraPonto.isEnabled = true
        }
    }


    /**
     * Reads the blocked installed packages through a new helper. The resulting array feeds both
     * the click check and the list view, and the panel is hidden when it is empty.
     */
    private fun exibirAppsNaoPermitidos() {

            val blacklist = BlacklistHelper(applicationContext, sharedPreferences!!)
                .pacotesInstaladosNaoAutorizados

        listaNaoAutorizados = blacklist;

        val layout: Int =  if (isDarkAtivo == true) R.layout.simple_list_item_1_black else android.R.layout.simple_list_item_1

        val itemsAdapter: ArrayAdapter<*> = ArrayAdapter(applicationContext, layout, android.R.id.text1, listaNaoAutorizados!!)
        binding.listViewAppsNaoPermitidos.adapter = itemsAdapter

        if (listaNaoAutorizados.isEmpty()) {
            binding.linearLayoutAppsNaoPermitidos.visibility = View.GONE
        } else {
            binding.linearLayoutAppsNaoPermitidos.visibility = View.VISIBLE
        }


    }

    /**
     * Uses the "IMEI" preference as the access key, which is null when it is missing, together
     * with all installed packages and the first-send flag set to true. The result is handled by
     * blacklistPost.
     */
    private fun enviarPacotesSmartphone() {
            val dispositivoBlackListModel = DispositivoPacotesModel()
            dispositivoBlackListModel.setChaveAcesso(sharedPreferences!!.getString("IMEI", null))
            dispositivoBlackListModel.setPacotes(blacklistHelper!!.pacotesInstalados)
            dispositivoBlackListModel.setPrimeiroEnvio(true)

            val draft = HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(applicationContext))
            val endpoints = draft.create<BlacklistApi>(BlacklistApi::class.java)
            val blacklist = endpoints.Post(dispositivoBlackListModel)
            blacklist.enqueue(blacklistPost)

    }

    private fun showError(msg: String?){
        // Unlike showGpsSetting, this builds DialogHelper from the preferences rather than from
        // isDarkAtivo.
        val dialogHelper = DialogHelper(this, sharedPreferences!!)
        dialogHelper.showErrorDialog(msg)
    }
}
