/*
 * Scans camera frames for text and reports the first substring shaped like a plate through
 * actionOnSuccess. analyze converts each frame, runs the on-device text recognizer asynchronously,
 * and passes each text block, with any BRASIL word removed, to validaPlaca. validaPlaca corrects
 * digits misread in the first three positions and stores any regex match in placasEncontradas. A
 * match sets finded, after which frames are closed unprocessed until reset clears both fields.
 */
package br.com.branovia.camerax.analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

class OcrAnalyzer (
    private val binding: ActivityOcrBinding,
    private val actionOnSuccess: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val TAG: String = "VPCameraX-OCRAnalyzer"

    /**
     * Set on the first match; while true, analyze closes frames without running recognition, so
     * actionOnSuccess fires once per reset.
     */
    private var finded: Boolean = false
    /**
     * Written by validaPlaca just before it returns true, and read right after by the success
     * listener.
     */
    private var placasEncontradas: String? = null

    override fun analyze(image: ImageProxy) {
        // Throws IllegalArgumentException for any rotation other than 0, 90, 180 or 270.
        val rotationDegrees = degreesToFirebaseRotation(image.imageInfo.rotationDegrees)
        val mediaImage = image.image
        if (mediaImage == null) {
            image.close()
            return;
        }

        if (finded) {
            image.close()
            return;
        }

        val cloudImage = FirebaseVisionImage.fromMediaImage(mediaImage, rotationDegrees)
        val detector = FirebaseVision.getInstance().onDeviceTextRecognizer
        val localImage = FirebaseVisionImage.fromBitmap(cloudImage.bitmap)
        // Only the listeners close the frame, so it stays open until recognition succeeds or
        // fails.
        val result = detector.processImage(localImage)
            .addOnSuccessListener { visionText ->
                binding.graphicOverlay.clear()
                binding.txtStatus.setText("Verificando...")
                for (block in visionText.textBlocks) {
                    var blockText = block.text
                    // The newline form is tried first so the line break after the word is removed
                    // with it, putting the next line at the start of the block.
                    if (blockText.contains("BRASIL\n")) {
                        blockText = blockText.replace("BRASIL\n", "")
                    } else if (blockText.contains("BRASIL")) {
                        blockText = blockText.replace("BRASIL", "")
                    }
                    if (validaPlaca(blockText)) {
                        // This reports the value validaPlaca has just stored and then ends the
                        // loop over blocks.
                        placasEncontradas?.let {
                            finded = true
                            actionOnSuccess(it)
                        }
                        if (finded) break
                    }
                }
                image.close()
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
                image.close()
            }
    }

    fun reset() {
        finded = false
        placasEncontradas = null
    }

    private fun validaPlaca(originalText: String): Boolean {
        val placaRegexp = Regex("[A-Z]{3}[0-9][0-9A-Z][0-9]{2}")
        val placaRegex2 = Regex("[A-Z]{3}\n[0-9A-Z]{4}")

        // Example: "A0C 1234" becomes "AOC 1234", and the first pattern then matches "AOC1234"
        // once spaces are removed.
        val text = corrigirDigitosIniciais(originalText)

        val matchResult = placaRegexp.find(text.replace(" ", ""))
        // The second pattern allows a line break between three letters and four characters and
        // runs with spaces kept; "ABC\n1D23" is stored as "ABC1D23".
        val matchResult2 = placaRegex2.find(text)

        if (matchResult != null) {
            placasEncontradas = matchResult.value
            return true
        } else if (matchResult2 != null) {
            placasEncontradas = matchResult2.value.replace("\n", "")
            return true
        }

        return false
    }

    // Replaces digits misread in the first three (letter) positions of the plate.
    private fun corrigirDigitosIniciais(string: String) : String {
        // Strings under seven characters are returned unchanged; otherwise only 0, 1, 2 and 4 in
        // the first three characters are mapped to O, I, Z and A.
        if (string.length < 7) {
            return string;
        }
        var letras = string.substring(0, 3)
        val numerosLetras = string.substring(3)

        var foiModificado = false;

        if (letras.contains("0")) {
            letras = letras.replace("0", "O")
            foiModificado = true
        }
        if (letras.contains("1")) {
            letras = letras.replace("1", "I")
            foiModificado = true
        }
        if (letras.contains("2")) {
            letras = letras.replace("2", "Z")
            foiModificado = true
        }
        if (letras.contains("4")) {
            letras = letras.replace("4", "A")
            foiModificado = true
        }

        if (foiModificado) {
            return letras + numerosLetras
        } else {
            return string
        }
    }

    private fun degreesToFirebaseRotation(degrees: Int): Int = when (degrees) {
        0 -> FirebaseVisionImageMetadata.ROTATION_0
        90 -> FirebaseVisionImageMetadata.ROTATION_90
        180 -> FirebaseVisionImageMetadata.ROTATION_180
        270 -> FirebaseVisionImageMetadata.ROTATION_270
        else -> throw IllegalArgumentException("Rotation must be 0, 90, 180, or 270.")
    }
}
