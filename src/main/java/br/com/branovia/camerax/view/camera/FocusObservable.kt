/*
 * Property delegate that, after each write, shows the filled focus icon on btnFoco for true and
 * the weak icon for false. The initial value itself triggers no update.
 */
package br.com.branovia.camerax.view.camera

import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class FocusObservable(
    initialValue: Boolean,
    private val fragment: CameraFragment,
) : ObservableProperty<Boolean>(
    initialValue = initialValue
) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val iconId = if (newValue) R.drawable.baseline_filter_center_focus_24 else R.drawable.baseline_center_focus_weak_24
        fragment.binding.btnFoco.setImageResource(iconId)
    }
}
