package br.com.welvanix.libreconhecimento.core.fas.`object`

// left top right bottom confidence

data class FaceBox(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    var confidence: Float
)
