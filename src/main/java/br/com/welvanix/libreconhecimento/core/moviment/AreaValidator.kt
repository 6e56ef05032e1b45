/*
 * Decides whether a detected face contour sits in the expected screen area. isInside first
 * requires that at least outSideMin percent of the converted contour points lie within area, and
 * on failure it names the main direction of the stray points. It then separately checks that at
 * least inSideMin percent of the points lie outside areaLimit. Both checks share the per-point
 * bounds test and the percentage helper, and the results are packed into a nested Pair.
 */
package br.com.welvanix.libreconhecimento.core.moviment

import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.moviment.util.MovimentUtil
import com.google.mlkit.vision.face.FaceContour

class AreaValidator(val graphicOverlay: GraphicOverlay) {

    /**
     * These are the default percentage thresholds: isInside passes OUTSIDE_MIN to the check
     * against area and INSIDE_MIN to the check against areaLimit.
     */
    companion object {
        val INSIDE_MIN = 58
        val OUTSIDE_MIN = 85
    }

    fun isInside(
        faceContour: FaceContour,
        area: DimensionX,
        areaLimit: DimensionX,
        inSideMin: Int = INSIDE_MIN,
        outSideMin: Int = OUTSIDE_MIN

    ): Pair<Pair<Boolean, Boolean?>, String?> {

        /**
         * Get the object percentage and chezk if  is inside the area
         */
        val insideResult = verifyLimit_new(
            faceContour,
            area.getLeft(), area.getTop(), area.getRight(), area.getBottom(),
            limit = outSideMin
        )

        /**
         * Get the object percentage and chezk if is outside the area
         */
        val outsideResult = verifyLimit(
            faceContour,
            areaLimit.getLeft(),
            areaLimit.getTop(),
            areaLimit.getRight(),
            areaLimit.getBottom(),
            isInside = true,
            limit = inSideMin
        )


        // The result is ((passed area check, areaLimit check or null), direction or null): on
        // failure the second flag is null and the string carries the direction, and on success the
        // string is null.
        return if (!insideResult.first) {
            Pair<Pair<Boolean, Boolean?>, String?>(Pair(false, null), insideResult.second)
        } else Pair<Pair<Boolean, Boolean?>, String?>(Pair(true, outsideResult), null)
    }

    /**
     * Builds one flag per contour point. With isInside true it tests the share of points outside
     * the bounds, otherwise the share inside, and validator turns false when that share is below
     * limit.
     */
    private fun verifyLimit(
        face: FaceContour,
        areaLeft: Float,
        areaTop: Float,
        areaRight: Float,
        areaBottom: Float,
        isInside:Boolean = false,
        limit:Int
    ): Boolean {
        var list = ArrayList<Boolean>()
        var validator = true
        val faceCountor = face.points
        for (point in faceCountor) {
            val x = DimensionX.convertX(point.x, graphicOverlay)
            val y = DimensionX.convertY(point.y, graphicOverlay)
            // Comparisons are strict, so a point exactly on an edge counts as inside.
            if (x < areaLeft || x > areaRight || y < areaTop || y > areaBottom) {
                list.add(false)
            } else {
                list.add(true)
            }
        }
        val countTrueFalse = countTrueFalse(list)
        val trueCount = countTrueFalse.first
        val falseCount = countTrueFalse.second
        if(isInside){
            if (getPorcetagem(
                    falseCount,
                    list.size
                ) < limit
            ) validator = false
        }else {
            if (getPorcetagem(
                    trueCount,
                    list.size
                ) < limit
            ) validator = false
        }
        return validator
    }


    private fun verifyLimit_new(
        face: FaceContour,
        areaLeft: Float,
        areaTop: Float,
        areaRight: Float,
        areaBottom: Float,
        isInside:Boolean = false,
        limit:Int
    ): Pair<Boolean,String?> {
        var list = ArrayList<Boolean>()
        var validator = true
        val faceCountor = face.points
        var m = 0
        var t = 0
        var s = 0
        var r = 0
        for (point in faceCountor) {
            val x = DimensionX.convertX(point.x, graphicOverlay)
            val y = DimensionX.convertY(point.y, graphicOverlay)
            val leftTest = x < areaLeft
            val rightTest = x > areaRight
            val topTest = y < areaTop
            val bottomTest = y > areaBottom
            // A point beyond a corner breaks two bounds and raises two counters.
            if (leftTest || rightTest || topTest || bottomTest) {
                list.add(false)
                // r, t, s and m tally left, right, top and bottom escapes and are passed in that
                // order to pick the direction name.
                if (rightTest) t++ //Score subiu para a jandirta
                if (bottomTest) m++ //Score foi muito em baixo
                if (leftTest) r++ //Score subiu muito para a esquerda
                if (topTest) s++ //Score subiu muito para cima
            }else {
                list.add(true)
            }
        }
        val countTrueFalse = countTrueFalse(list)
        val trueCount = countTrueFalse.first
        val falseCount = countTrueFalse.second
        if(isInside){
            if (getPorcetagem(
                    falseCount,
                    list.size
                ) < limit
            ) validator = false
        }else {
            if (getPorcetagem(
                    trueCount,
                    list.size
                ) < limit
            ) validator = false
        }
        return if(!validator && !isInside) {
            val moviment = MovimentUtil.findLargestAndVariableName(r, t, s, m)
            Pair<Boolean, String?>(false, moviment)
        }else Pair<Boolean,String?>(validator,null)
    }


    fun countTrueFalse(array: ArrayList<Boolean>): Pair<Int,Int> {
        var countTrue = 0
        var countFalse = 0
        for (value in array) {
            if (value) {
                countTrue++
            } else {
                countFalse++
            }
        }
        return Pair(countTrue, countFalse)
    }

    /**
     * This is float division: with 40 points and 34 inside, 3400/40 = 85.0, which is not below 85
     * and passes, while 33 inside gives 82.5 and fails. With no points the result is NaN, so no <
     * limit test fails and validator stays true.
     */
    private fun getPorcetagem(numerador: Int, denominador: Int): Float {
        return (numerador * 100.0f) / denominador
    }

}
