package br.com.branovia.camerax.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * Transparent view laid over the camera preview that draws graphics given in the coordinates of
 * the analysed image. setImageSourceInfo tells it the upright image size and whether the image is
 * mirrored (front camera). The image is mapped onto the view the way the preview fills it: scaled
 * to cover the whole view and centred, with the overflow cut off. Analyzer threads may call every
 * public method; drawing happens on the main thread.
 */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()

    private var imageWidth = 0
    private var imageHeight = 0
    private var isImageFlipped = false

    private var scaleFactor = 1.0f
    private var postScaleWidthOffset = 0f
    private var postScaleHeightOffset = 0f

    /**
     * One item drawn on the overlay. The helpers convert image coordinates to view coordinates.
     */
    abstract class Graphic(private val overlay: GraphicOverlay) {

        abstract fun draw(canvas: Canvas)

        /** Converts a length in image pixels to view pixels. */
        fun scale(imagePixels: Float): Float = imagePixels * overlay.scaleFactor

        /** Converts an x of the image to the view, mirrored when the image is flipped. */
        fun translateX(x: Float): Float =
            if (overlay.isImageFlipped) overlay.width - (scale(x) - overlay.postScaleWidthOffset)
            else scale(x) - overlay.postScaleWidthOffset

        /** Converts a y of the image to the view. */
        fun translateY(y: Float): Float = scale(y) - overlay.postScaleHeightOffset
    }

    /** Removes every graphic. */
    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    /**
     * Size of the analysed image as seen upright (already swapped for 90/270 degree frames) and
     * whether it is mirrored horizontally.
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.isImageFlipped = isFlipped
        }
        postInvalidate()
    }

    private fun updateTransformation() {
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) return
        scaleFactor = max(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        postScaleWidthOffset = (imageWidth * scaleFactor - width) / 2f
        postScaleHeightOffset = (imageHeight * scaleFactor - height) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateTransformation()
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
