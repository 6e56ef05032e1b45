/*
 * Property delegate that, after each write, sets btnTorch to the flashlight-on icon for true and
 * the off icon for false. The initial value itself triggers no update.
 */
package br.com.branovia.camerax.view.camera

import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TorchObservable(
    initialValue: Boolean,
    private val fragment: CameraFragment,
) : ObservableProperty<Boolean>(
    initialValue = initialValue
) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val iconId = if (newValue) R.drawable.baseline_flashlight_on_24 else R.drawable.baseline_flashlight_off_24
        fragment.binding.btnTorch.setImageResource(iconId)
    }
}
