/*
 * Builds alert and progress dialogs bound to one Activity. The alert's OK button dismisses it and
 * then calls run, which does nothing here, so a subclass overrides run to act after the user
 * confirms. The optional Voltar button finishes the activity instead.
 */
package br.com.branovia.cadastro.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface

open class DialogHelper(private val activity: Activity) : Runnable {

    private fun getBuilder(title: String, msg: String): AlertDialog.Builder {
        val alert = AlertDialog.Builder(activity)
        alert.setTitle(title).setMessage(msg)
        return alert
    }

    override fun run() {
        //Ação do botão ok (Default não faz nada)
    }

    fun show(msg: String, isBackButtonEnabled: Boolean = false) {
        val alert = getBuilder("Alerta", msg)
        // Back and outside taps cannot close the alert, so the user must press a button.
        alert.setCancelable(false)
        alert.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            run()
        }
        if (isBackButtonEnabled) {
            alert.setNegativeButton("Voltar") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                activity.finish()
            }
        }
        alert.show()
    }

    /**
     * Returns the dialog without showing it; the caller must show and dismiss it, and because it
     * cannot be cancelled, the back key will not close it.
     */
    fun getProgressDialog(title: String, msg: String): ProgressDialog {
        val dialog = ProgressDialog(activity)
        dialog.isIndeterminate = true
        dialog.setTitle(title)
        dialog.setMessage(msg)
        dialog.setCancelable(false)
        return dialog
    }
}
