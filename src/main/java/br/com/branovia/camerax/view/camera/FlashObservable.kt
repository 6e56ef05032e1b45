/*
 * Property delegate for CameraFragment's flash mode. After each write it maps the new ImageCapture
 * flash mode to an icon on btnFlash, and values other than ON, OFF and AUTO show the off icon.
 */
package br.com.branovia.camerax.view.camera

import androidx.camera.core.ImageCapture
import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class FlashObservable(
    initialValue: Int,
    private val fragment: CameraFragment,
) : ObservableProperty<Int>(
    initialValue = initialValue
) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        val iconId = when (newValue) {
            ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_on
            ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_flash_off
            ImageCapture.FLASH_MODE_AUTO -> R.drawable.ic_flash_auto
            else -> R.drawable.ic_flash_off
        }
        // Needs the fragment's binding to be ready whenever the property is written.
        fragment.binding.btnFlash.setImageResource(iconId)
    }
}
