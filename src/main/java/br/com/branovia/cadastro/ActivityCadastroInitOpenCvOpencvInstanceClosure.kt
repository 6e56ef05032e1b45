/*
 * Passes an OpenCV availability flag into ActivityCadastro.onOpencvResult when invoked.
 */
package br.com.branovia.cadastro

internal class ActivityCadastroInitOpenCvOpencvInstanceClosure(private val receiver: Any?) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    (this.receiver as ActivityCadastro).onOpencvResult(p1)
  }
}
