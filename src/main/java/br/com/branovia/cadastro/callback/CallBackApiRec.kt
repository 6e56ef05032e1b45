package br.com.branovia.cadastro.callback

import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro

/**
 * Receives the raw API results that CadastroImpl turns into a registration status.
 */
interface CallBackApiRec {
    /**
     * Resposta quando consulta o binario do cadastro
     */
    fun onResultBinario(conteudoBinarioCadastro: ConteudoBinarioCadastro?, tipoFoto: Int, mensagem: String?)

    /**
     * Resposta quando consulta dados do cadastro
     */
    fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, mensagem: String?)

    /**
     * Resposta do envio
     */
    fun onResultEnvio(enviado: Boolean, mensagem: String? = null)
}
