/*
 * Builds four screen-relative face areas from one screen size: a near and a far area, and a
 * smaller limit area for each. Each limit shrinks its base factor by its own fraction before
 * DimensionX.get converts it.
 */
package br.com.welvanix.libreconhecimento.core.moviment.dimension

class DimensionInstance(screenWidht: Int, screenHeight: Int) {
    private val sizeLimitPerto: Float = 0.27f
    private val sizeLimitLonge: Float = 0.33f

    private val sizeDimensionPerto: Float = 36.21f
    private val sizeDimensionLonge: Float = 26.6f

    val dimensionPerto = DimensionX.get(screenWidht, screenHeight, sizeDimensionPerto)
    val dimensionLonge = DimensionX.get(screenWidht, screenHeight, sizeDimensionLonge)

    /**
     * Worked numbers: near limit factor is 36.21 − 0.27 × 36.21 ≈ 26.43, and far limit factor is
     * 26.6 − 0.33 × 26.6 ≈ 17.82.
     */
    val dimensionLimitPerto = DimensionX.get(screenWidht, screenHeight, sizeDimensionPerto - (sizeLimitPerto * sizeDimensionPerto))
    val dimensionLimitLonge = DimensionX.get(screenWidht, screenHeight, sizeDimensionLonge - (sizeLimitLonge * sizeDimensionLonge))
}
