package br.com.branovia.cadastro

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ActivityCadastro.verificarSituacao, taking no arguments; the receiver must be
 * an ActivityCadastro.
 */
internal class ActivityCadastroInitCoreCallBackOnResultEnvioClosure1x1(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  ActivityCadastro::class.java,
  "verificarSituacao",
  "verificarSituacao()V",
  0
), () -> Unit {
  override fun invoke() {
    (this.receiver as ActivityCadastro).verificarSituacao()
  }
}
