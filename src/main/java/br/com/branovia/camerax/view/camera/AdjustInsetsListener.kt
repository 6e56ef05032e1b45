/*
 * Function object that passes the system bars' top inset to the view's setTopMargin extension, for
 * use as a (View, WindowInsetsCompat) callback.
 */
package br.com.branovia.camerax.view.camera

import android.view.View
import androidx.core.view.WindowInsetsCompat
import br.com.branovia.camerax.utils.setTopMargin

internal object AdjustInsetsListener : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, insets: WindowInsetsCompat) {
        view.setTopMargin(
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        )
    }

}
