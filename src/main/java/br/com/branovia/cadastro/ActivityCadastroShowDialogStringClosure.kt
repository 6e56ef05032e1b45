/*
 * Binds a DialogHelper to an ActivityCadastro, with run taking no action.
 */
package br.com.branovia.cadastro

import br.com.branovia.cadastro.util.DialogHelper

class ActivityCadastroShowDialogStringClosure(cadastro: ActivityCadastro) : DialogHelper(cadastro) {
  override fun run() {
  }
}
