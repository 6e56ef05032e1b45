/*
 * Holds one face detection's box, confidence, timing, threshold and face flag. The FaceBox
 * constructor copies the box and confidence, while threshold stays 0 until it is set.
 */
package br.com.welvanix.libreconhecimento.core.fas.`object`

class DetectionResult {

    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var confidence = 0f

    // 获取一次检测的实际时间
    var time: Long = 0
    var threshold = 0f

    var hasFace = false

    constructor() {}
    constructor(faceBox: FaceBox, time: Long, hasFace: Boolean) {
        left = faceBox.left
        top = faceBox.top
        right = faceBox.right
        bottom = faceBox.bottom
        confidence = faceBox.confidence
        this.time = time
        this.hasFace = hasFace
    }
}
