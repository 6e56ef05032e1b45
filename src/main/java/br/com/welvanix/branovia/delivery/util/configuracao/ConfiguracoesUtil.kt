/*
 * Loads three JSON blobs cached in SharedPreferences once, at construction, and answers
 * configuration questions from them: report time limits by inspection type, and facial recognition
 * and antispoofing settings per modalidade. Each per-modalidade setting is looked up first in the
 * specific list, then in the global list, and finally falls back to a field of the portal
 * Configuracoes object or to a constant. Preferences are never reread after construction, so
 * values saved later are seen only by a new instance.
 */
package br.com.welvanix.branovia.delivery.util.configuracao

import android.content.SharedPreferences

import br.com.welvanix.branovia.delivery.ApplicationContext
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel
import br.com.welvanix.branovia.delivery.db.Vistoria
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.delivery.model.Configuracoes
import br.com.welvanix.branovia.mg.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas

import com.google.gson.Gson

import javax.inject.Inject

class ConfiguracoesUtil {
    /**
     * Filled by the inject call in init, which must run before the loaders because they
     * dereference this with !!.
     */
    @Inject
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    /**
     * Each of these stays null when its key was never saved or its JSON fails to parse; the lookup
     * helpers treat a null list as no match.
     */
    private var configuracoes: Configuracoes? = null
    private var configuracoesEspecificas: ResponseConfiguracoesEspecificas? = null
    private var configuracoesGlobais: ResponseConfiguracoesEspecificas? = null

    /**
     * Injection comes first so sharedPreferences is set; the three loads do not depend on each
     * other's results.
     */
    init {
        ApplicationContext.getComponent().inject(this)
        initGlobais()
        initEspecificas()
        initPortal()
    }

    companion object {
        const val SHARED_CONFIG_ESPECIFICAS = "configEspecificos"
        const val SHARED_CONFIG_GLOBAIS = "configuracoesGlobais"
        const val SHARED_CONFIG_PERMITIR_DELIVERY = "permitirDeliveryECV"
        const val SHARED_CONFIG_PORTAL = "configuracoesPortal"
        private const val TAG = "ConfiguracoesUtil"
        private const val VAL_NAME_NOVO_REC_FACIAL_SP = "NovoRecFacialSP"
        private const val VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX = "PorcentagemAntispoofingErro"
        private const val VAL_NAME_PORCENTAGEM_REC = "PorcentagemRecFacialSP"

        /**
         * Returns the first entry whose name matches case-insensitively and whose tipo is "int". A
         * matching entry tied to another modalidade is skipped, and the search goes on to later
         * entries with the same name.
         */
        private fun getConfigInt(
            configuracoesEspecificas: ResponseConfiguracoesEspecificas?,
            nomeCampo: String,
            modalidade: ModalidadeMovel?
        ): Int? {
            // A null response or a null list yields null, so callers fall through to their next
            // source.
            if (configuracoesEspecificas?.configuracoesEspecificas == null) return null
            configuracoesEspecificas.configuracoesEspecificas?.forEach {
                if (it.nome.lowercase() == nomeCampo.lowercase() && it.tipo == "int") {
                    // An entry with no codModalidadeDetranEstado applies to every modalidade, and
                    // a null modalidade accepts any entry; e.g. entries with codes 3 then null,
                    // asked with modalidade code 5, skip the first and return the second.
                    if (it.codModalidadeDetranEstado != null && modalidade != null && it.codModalidadeDetranEstado != modalidade.codigo) return@forEach
                    // valor is text, and toInt throws on non-numeric text; that exception is not
                    // caught here.
                    return it.valor.toInt()
                }
            }
            return null
        }

        /**
         * Same search as getConfigInt, but for entries whose tipo is "bool".
         */
        private fun getConfigBool(
            configuracoesEspecificas: ResponseConfiguracoesEspecificas?,
            nomeCampo: String,
            modalidade: ModalidadeMovel?
        ): Boolean? {
            if (configuracoesEspecificas?.configuracoesEspecificas == null) return null
            configuracoesEspecificas.configuracoesEspecificas?.forEach {
                if (it.nome.lowercase() == nomeCampo.lowercase() && it.tipo == "bool") {
                    if (it.codModalidadeDetranEstado != null && modalidade != null && it.codModalidadeDetranEstado != modalidade.codigo) return@forEach
                    // toBoolean gives true only for "true" in any letter case; any other text,
                    // such as "1", gives false and still ends the search.
                    return it.valor.toBoolean()
                }
            }
            return null
        }
    }

    private fun initGlobais() {
        try {
            // getString returns null for a missing key, and Gson returns null for null input, so
            // the field stays null without an exception.
            val strJson = sharedPreferences!!.getString(SHARED_CONFIG_GLOBAIS, null)
            configuracoesGlobais =
                Gson().fromJson(strJson, ResponseConfiguracoesEspecificas::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same loading pattern as initGlobais, for the specific list.
     */
    private fun initEspecificas() {
        try {
            val strJson = sharedPreferences!!.getString(SHARED_CONFIG_ESPECIFICAS, null)
            configuracoesEspecificas =
                Gson().fromJson(strJson, ResponseConfiguracoesEspecificas::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same pattern, but parsed into Configuracoes, the source of time limits and the last
     * recognition fallback.
     */
    private fun initPortal() {
        try {
            val strJson = sharedPreferences!!.getString(SHARED_CONFIG_PORTAL, null)
            configuracoes = Gson().fromJson(strJson, Configuracoes::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Picks a report time limit from the portal configuration by vehicle category first, then by
     * inspection type.
     */
    fun getTempoMaximo(vistoria: Vistoria): Int {
        if (configuracoes != null) {
            // A PESADO vehicle wins over the inspection type; e.g. a VISTORIA_DELIVERY with
            // tipoVeiculoConsultado PESADO returns minutosEmissaoLaudoSPVeiculoPesado, not the
            // delivery value.
            if (vistoria.tipoVeiculoConsultado != null) {
                if (vistoria.tipoVeiculoConsultado == TipoVeiculoConsultadoEnum.PESADO) {
                    return configuracoes!!.minutosEmissaoLaudoSPVeiculoPesado
                }
            }
            when {
                vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_FINANCEIRA.value -> {
                    return configuracoes!!.minutosEmissaoLaudoSPFinanceira
                }
                vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_DELIVERY.value -> {
                    return configuracoes!!.minutosEmissaoLaudoSPDelivery
                }
                vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_PUBLICO.value -> {
                    return configuracoes!!.minutosEmissaoLaudoSPPatioPublico
                }
                vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_SEGURADORA.value -> {
                    return configuracoes!!.minutosEmissaoLaudoSPSeguradora
                }
                vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO.value ||
                        vistoria.tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO4A9.value -> {
                    return configuracoes!!.minutosEmissaoLaudoSPVeiculoPesado
                }
                else -> return configuracoes!!.minutosEmissaoLaudoSP
            }
        }
        // Without a portal configuration, 1440 is returned for every inspection.
        return 1440
    }

    /**
     * Specific list first, then global list, then false when neither has a bool entry for this
     * modalidade.
     */
    fun getNovoRecFacialSp(modalidade: ModalidadeMovel): Boolean {
        val valorEspecifico = getConfigBool(
            configuracoesEspecificas,
            VAL_NAME_NOVO_REC_FACIAL_SP,
            modalidade
        )
        if (valorEspecifico != null) return valorEspecifico
        val valorGeral = getConfigBool(
            configuracoesGlobais,
            VAL_NAME_NOVO_REC_FACIAL_SP,
            modalidade
        )
        if (valorGeral != null) return valorGeral
        return false
    }

    /**
     * Same order as getNovoRecFacialSp, with the portal configuration's porcentagemRecFacial as
     * the last fallback.
     */
    fun getPorcentagemRec(modalidade: ModalidadeMovel?): Int {
        val valorEspecifica = getConfigInt(
            configuracoesEspecificas,
            VAL_NAME_PORCENTAGEM_REC,
            modalidade
        )
        if (valorEspecifica != null) return valorEspecifica
        val valorGeral = getConfigInt(
            configuracoesGlobais,
            VAL_NAME_PORCENTAGEM_REC,
            modalidade
        )
        if (valorGeral != null) return valorGeral
        return configuracoes!!.porcentagemRecFacial
    }

    /**
     * Stored as int entries and widened to Float; e.g. a specific entry "25" gives 25.0f, and with
     * no entry in either list the result is 30f.
     */
    fun getPorcentagemAntispoofingErro(modalidade: ModalidadeMovel?): Float {
        val valorEspecifico = getConfigInt(
            configuracoesEspecificas,
            VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX,
            modalidade
        )
        if (valorEspecifico != null) return valorEspecifico.toFloat()
        val valorGeral = getConfigInt(
            configuracoesGlobais,
            VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX,
            modalidade
        )
        if (valorGeral != null) return valorGeral.toFloat()
        return 30f
    }
}
