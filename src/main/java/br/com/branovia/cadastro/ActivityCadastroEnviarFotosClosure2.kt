/*
 * Closes an ActivityCadastro by calling its finish when invoked.
 */
package br.com.branovia.cadastro

internal class ActivityCadastroEnviarFotosClosure2(private val receiver: Any?) : () -> Unit {
  override fun invoke() {
    (this.receiver as ActivityCadastro).finish()
  }
}
