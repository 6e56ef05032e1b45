/*
 * Receives either a parsed configuration list or an error text when a configuration request
 * finishes.
 */
package br.com.welvanix.branovia.mg.util.configuracao

import br.com.welvanix.branovia.mg.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas

interface ConfiguracoesListener {
    fun onResponse(responseConsultaBin: ResponseConfiguracoesEspecificas)
    fun onError(mensagem: String)
}
