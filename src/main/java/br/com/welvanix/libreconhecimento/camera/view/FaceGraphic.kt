/*
 * Draws a camera overlay that darkens the whole frame except an oval window, outlines that window
 * green when approved or red otherwise, and optionally adds a thin blue oval for a limit region.
 * The overlay calls draw, and setDimension and setAprove change the state read on the next draw.
 */
package br.com.welvanix.libreconhecimento.camera.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

class FaceGraphic(
    graphicOverlay: GraphicOverlay,
    private var dimension: DimensionX,
    private val dimensionLimit: DimensionX? = null,
    private var isAprove: Boolean
) : GraphicOverlay.Graphic(graphicOverlay) {

    /**
     * Serves both as the opaque background fill and, while a DST_OUT transfer mode is set in draw,
     * as the eraser that punches the oval hole.
     */
    private val paintBlack: Paint = Paint().apply {
        color = Color.parseColor("#0B4671")
        strokeWidth = 0.0f
        style = Paint.Style.FILL
    }

    private val paintRed: Paint = Paint().apply {
        color = Color.RED
        strokeWidth = 20.0f
        style = Paint.Style.STROKE
    }

    private val paintBlue: Paint = Paint().apply {
        color = Color.BLUE
        strokeWidth = 3.0f
        style = Paint.Style.STROKE
    }

    private val paintGreen: Paint = Paint().apply {
        color = Color.GREEN
        strokeWidth = 20.0f
        style = Paint.Style.STROKE
    }

    /**
     * Copies the dimension's four edges into a RectF, so the oval is inscribed in that box in
     * canvas coordinates.
     */
    private fun drawOval(canvas: Canvas, dimensionX: DimensionX, paint: Paint) {
        val rect = RectF(
            dimensionX.left,
            dimensionX.top,
            dimensionX.right,
            dimensionX.bottom
        )

        canvas.drawOval(rect, paint)
    }

    /**
     * Order matters: background first, then the hole is erased, then the outline is stroked on
     * top. Stroking before erasing would let the cutout remove the inner half of the border.
     */
    override fun draw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // Pinta o fundo sobre toda a tela
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            paintBlack
        )

        // Cria um border oval que será demonstrado na câmera
        val path = Path().apply {
            addOval(
                RectF(
                    dimension.left,
                    dimension.top,
                    dimension.right,
                    dimension.bottom
                ),
                Path.Direction.CW
            )
        }

        // Recorta o oval do fundo
        paintBlack.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // DST_OUT clears destination pixels wherever the source is drawn, so filling the oval path
        // leaves a transparent oval in the background.
        canvas.drawPath(path, paintBlack)
        // Reset so the next draw's background fill is opaque again instead of erasing the whole
        // canvas.
        paintBlack.xfermode = null

        // The 20-pixel stroke is centred on the oval edge, so half of it lies inside the
        // transparent window.
        drawOval(canvas, dimension, if (isAprove) paintGreen else paintRed)

        if (dimensionLimit != null) {
            // Desenha o oval limite
            drawOval(canvas, dimensionLimit, paintBlue)
        }
    }

    fun setAprove(isAprove: Boolean) {
        this.isAprove = isAprove
    }

    fun setDimension(dimension: DimensionX) {
        this.dimension = dimension
    }
}
