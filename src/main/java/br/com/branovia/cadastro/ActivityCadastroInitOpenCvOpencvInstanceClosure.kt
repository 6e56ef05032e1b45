package br.com.branovia.cadastro

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ActivityCadastro.onOpencvResult with arity 1, forwarding the Boolean
 * unchanged.
 */
internal class ActivityCadastroInitOpenCvOpencvInstanceClosure(receiver: Any?) : FunctionReferenceImpl(
  1,
  receiver,
  ActivityCadastro::class.java,
  "onOpencvResult",
  "onOpencvResult(Z)V",
  0
), (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    (this.receiver as ActivityCadastro).onOpencvResult(p1)
  }
}
