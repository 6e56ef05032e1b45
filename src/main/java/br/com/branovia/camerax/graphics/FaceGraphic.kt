package br.com.branovia.camerax.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import br.com.branovia.camerax.utils.GraphicOverlay
import com.google.mlkit.vision.face.Face

/**
 * Draws the bounding box of one detected face on the overlay, converted from image to view
 * coordinates (mirrored for the front camera).
 */
class FaceGraphic(overlay: GraphicOverlay, private val face: Face) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = BOX_STROKE_WIDTH
    }

    override fun draw(canvas: Canvas) {
        val box = face.boundingBox
        val x1 = translateX(box.left.toFloat())
        val x2 = translateX(box.right.toFloat())
        // Mirroring swaps the sides, so left and right are ordered again here.
        val left = minOf(x1, x2)
        val right = maxOf(x1, x2)
        val top = translateY(box.top.toFloat())
        val bottom = translateY(box.bottom.toFloat())
        canvas.drawRect(left, top, right, bottom, boxPaint)
    }

    companion object {
        private const val BOX_STROKE_WIDTH = 5.0f
    }
}
