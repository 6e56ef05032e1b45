package br.com.branovia.cadastro

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ActivityCadastro.finish as a no-argument function; the receiver must be an
 * ActivityCadastro or invoke fails with a ClassCastException.
 */
internal class ActivityCadastroEnviarFotosClosure2(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  ActivityCadastro::class.java,
  "finish",
  "finish()V",
  0
), () -> Unit {
  override fun invoke() {
    (this.receiver as ActivityCadastro).finish()
  }
}
