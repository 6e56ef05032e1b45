/*
 * Attaches a DialogHelper to an ActivityCadastro whose run invokes the optional callback, skipping
 * it when null.
 */
package br.com.branovia.cadastro

import br.com.branovia.cadastro.util.DialogHelper

class ActivityCadastroShowDialogUnitClosure(cadastro: ActivityCadastro, private val callback: (() -> Unit)?) : DialogHelper(cadastro) {
  override fun run() {
    callback?.invoke()
  }
}
