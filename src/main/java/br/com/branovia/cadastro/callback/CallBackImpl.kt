package br.com.branovia.cadastro.callback

/**
 * Final yes or no result of the registration check.
 */
interface CallBackImpl {
    /**
     * Resposta da verificação do cadastro
     *
     * @param aprovado true ou false
     */
    fun onResultVerificar(aprovado: Boolean)
}
