/*
 * Stateless helpers that judge ML Kit face pose from head Euler angles and pick a message from
 * four directional counters. The pose checks combine, so centralised means both vertical and
 * horizontal checks pass.
 */
package br.com.welvanix.libreconhecimento.core.moviment.util

import com.google.mlkit.vision.face.Face

object MovimentUtil {

    @JvmStatic
    fun verticalIsCentral(face: Face): Boolean {
        // Both bounds are strict, so exactly 13 or −13 degrees counts as not central.
        return face.headEulerAngleX > -13 && face.headEulerAngleX < 13
    }

    @JvmStatic
    fun horizontalIsCentral(face: Face): Boolean {
        return face.headEulerAngleY > -14 && face.headEulerAngleY < 14
    }

    @JvmStatic
    fun isFaceCentralized(face: Face): Boolean {
        return verticalIsCentral(face) && horizontalIsCentral(face)
    }

    @JvmStatic
    fun findLargestAndVariableName( leftValidationCount: Int, rightValidationCount: Int, topValidationCount: Int, bottomValidationCount: Int) : String? = when {
        (topValidationCount != 0 && bottomValidationCount != 0) || (leftValidationCount != 0 && rightValidationCount != 0)
            -> "Afaste o rosto um pouco"

        else -> {
            val maxValue = maxOf(leftValidationCount, rightValidationCount, topValidationCount, bottomValidationCount)
            val maxVariableName = when (maxValue) {
                leftValidationCount -> "mesmo"
                rightValidationCount -> "mesmo"
                topValidationCount -> "mesmo"
                bottomValidationCount -> "mesmo"
                else -> null
            }
            maxVariableName
        }
    }

}
