/*
 * Calls verificarSituacao on an ActivityCadastro when invoked, as a no-argument callback.
 */
package br.com.branovia.cadastro

internal class ActivityCadastroInitCoreCallBackOnResultEnvioClosure1x1(private val receiver: Any?) : () -> Unit {
  override fun invoke() {
    (this.receiver as ActivityCadastro).verificarSituacao()
  }
}
