/*
 * Checks the logged-in user's registration and, when it is approved, downloads that user's photos
 * to local files. verificarCadastro shows a progress dialog and asks CadastroFacialUtil for the
 * registration data. The answers come back through callBackApiRec. onResultDados stores the
 * situation under "statusCadastro" in the shared preferences. When the registration is approved,
 * the face photo is fetched and saved first, then the main photo. Every path that ends the flow
 * dismisses the dialog and reports true or false to the CallBackImpl given to verificarCadastro.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.util.Base64

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.callback.CallBackImpl
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.enumerators.TipoFotoEnum
import br.com.branovia.cadastro.util.CadastroFacialUtil
import br.com.branovia.cadastro.util.DialogHelper
import br.com.branovia.utils.files.FileHelper
import br.com.branovia.utils.files.PathUtil

import java.util.ArrayList

class CadastroImpl
/**
 * @param activity           activity que esta instanciando
 * @param sharedPreferences  sharedPreferences do app
 * @param endpoint           endpoint da api de cadastro
 */
(private val activity: Activity, private val sharedPreferences: SharedPreferences, private val endpoint: String) {
    // Set on each verificarCadastro call; while it is null, results are still stored but nobody is
    // notified.
    private var callBackImpl: CallBackImpl? = null
    private val TAG = CadastroImpl::class.java.simpleName
    // Stays empty until an approved onResultDados fills it, so the photo lookups only find entries
    // after that point.
    private var fotos = ArrayList<FotoBuscaDados>()
    private val dialogProgress: ProgressDialog = DialogHelper(activity).getProgressDialog("", "Carregando...")
    // Read once at construction; when "login" is absent, verificarCadastro throws at its non-null
    // assertion.
    private val cpf: String?
    private val callBackApiRec = object : CallBackApiRec {
        override fun onResultBinario(conteudo: ConteudoBinarioCadastro?, tipoFoto: Int, mensagem: String?) {
            if (conteudo != null) {
                try {
                    when (tipoFoto) {
                        TipoFotoEnum.FOTO.value -> {
                            // Main photo is the second and last download; its success is the only
                            // place the flow reports true.
                            persistirBase64(conteudo.binario!!, PathUtil.getUserImagePath(activity.applicationContext))
                            dialogProgress.dismiss()
                            if (callBackImpl != null) {
                                callBackImpl!!.onResultVerificar(true)
                            }
                        }

                        // Face photo comes first: once it is saved to the mini path, the main
                        // photo is requested.
                        TipoFotoEnum.FOTO_FACE.value -> {
                            persistirBase64(conteudo.binario!!, PathUtil.getUserImageMiniPath(activity.applicationContext))
                            consultarBinario(TipoFotoEnum.FOTO)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dialogProgress.dismiss()
                    if (callBackImpl != null) {
                        callBackImpl!!.onResultVerificar(false)
                    }
                }
            } else {
                dialogProgress.dismiss()
                if (callBackImpl != null) {
                    callBackImpl!!.onResultVerificar(false)
                }
                // The caller is told false before this exception is raised, using the server
                // message when there is one.
                throw IllegalStateException(mensagem ?: "Erro no binário não identificado")
            }
        }

        override fun onResultEnvio(enviado: Boolean, mensagem: String?) {
            //nada aqui
        }

        override fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, mensagem: String?) {
            if (conteudoBuscaDados != null) {
                sharedPreferences.edit().putInt("statusCadastro", conteudoBuscaDados.situacaoId).commit()
            } else if (mensagem!!.contains("informado não est")) {
                sharedPreferences.edit().putInt("statusCadastro", SituacaoEnum.SEM_CADASTRO.value).commit()
            } else {
                sharedPreferences.edit().putInt("statusCadastro", SituacaoEnum.ERRO_CONSULTA.getValue()).commit()
            }
            // Only APROVADO goes on to download photos; any other situation, or a missing result,
            // ends here with false.
            if (conteudoBuscaDados != null && (conteudoBuscaDados.situacaoId == SituacaoEnum.APROVADO.value)) {
                fotos = conteudoBuscaDados.fotos
                consultarBinario(TipoFotoEnum.FOTO_FACE)
            } else {
                try {
                    dialogProgress.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (callBackImpl != null) {
                    callBackImpl!!.onResultVerificar(false)
                }
            }
        }
    }
    private var cadastroFacialUtil: CadastroFacialUtil? = null

    // callBackApiRec is declared above, so it is already initialized when it is handed to
    // CadastroFacialUtil here.
    init {
        cpf = sharedPreferences.getString("login", null)
        cadastroFacialUtil = CadastroFacialUtil(endpoint, callBackApiRec)
    }

    private fun consultarBinario(tipoFoto: TipoFotoEnum) {
        // Looks up the entry of the requested type in the saved list; when there is none, the
        // status becomes NAO_POSSUI_FOTO and the flow ends with false.
        val foto: FotoBuscaDados? = FotoBuscaDados.Companion.getFoto(fotos, tipoFoto)
        if (foto != null) {
            consultarBinario(foto.BinarioId, foto.TipoFotoId)
        } else {
            dialogProgress.dismiss()
            sharedPreferences.edit().putInt("statusCadastro", SituacaoEnum.NAO_POSSUI_FOTO.value).commit()
            if (callBackImpl != null) {
                callBackImpl!!.onResultVerificar(false)
            }
        }
    }

    private fun consultarBinario(binarioId: Int, tipoFotoId: Int) {
        cadastroFacialUtil!!.consultarBinario(binarioId, tipoFotoId)
    }

    /***
     * Busca os dados do cadastro do usuário logado e, se aprovado, baixa as fotos
     *
     * @param callBackImpl recebe o resultado da verificação
     */
    fun verificarCadastro(callBackImpl: CallBackImpl? = null) {
        this.callBackImpl = callBackImpl
        dialogProgress.show()
        // Requires a stored login; the result arrives in onResultDados.
        cadastroFacialUtil!!.buscarDados(this.cpf!!)
    }

    companion object {
        private fun persistirBase64(binario: String, userImagePath: String) {
            // DEFAULT flags accept line-wrapped Base64; malformed input throws, and callers catch
            // that.
            val decodedString = Base64.decode(binario, Base64.DEFAULT)
            FileHelper.savePublic(userImagePath, decodedString)
        }
    }
}
