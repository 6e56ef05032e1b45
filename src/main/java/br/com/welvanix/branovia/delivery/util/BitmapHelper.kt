/*
 * Loads, orients, downsamples and JPEG-encodes photos, and stamps them with a text band underneath
 * showing company, place, server-adjusted time and GPS coordinates. The companion functions are
 * stateless helpers. The instance methods use the injected context and preferences to write files
 * and update Foto records. In persistImage, a GPS fix is stored on the Foto, the plain JPEG is
 * saved, and a copy is stamped through generateFooterText and addImageFooterInfo and saved. The
 * MD5 of both saved files is then recorded and the record is edited through DAOFoto. Stamped
 * bitmaps are taken from GlideBitmapPool, and the plain bitmap is handed back to it after
 * encoding.
 */
package br.com.welvanix.branovia.delivery.util

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.media.ExifInterface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log

import br.com.welvanix.branovia.delivery.ApplicationContext
import br.com.welvanix.branovia.delivery.db.Foto
import br.com.welvanix.branovia.delivery.db.Vistoria
import br.com.welvanix.branovia.delivery.persistence.DAOFoto

import com.glidebitmappool.GlideBitmapPool

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date

class BitmapHelper(private val context: ApplicationContext,
                   private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val FONT_ALPHA = 255
        private const val PERCENT_RECT_HEIGHT = 0.2125f
        private const val PADDING = 10

        /**
         * Scales both axes by the same factor, so the aspect ratio is kept. For example, 4000x3000
         * with newHeight 600 gives a factor of 0.2 and a result of 800x600.
         */
        fun resizeBitmapByHeight(bitmap: Bitmap, newHeight: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height

            val scaleWidth = newHeight.toFloat() / height

            // CREATE A MATRIX FOR THE
            // MANIPULATION
            val matrix = Matrix()

            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleWidth)

            // RECREATE THE NEW BITMAP
            return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, false)
        }

        /**
         * A null bitmap counts as false. Only the height is checked, so any bitmap 1000 pixels
         * high or less is true, whatever its width.
         */
        fun is16x5Mode(bitmap: Bitmap?): Boolean {
            return bitmap != null && bitmap.height <= 1000
        }

        @JvmStatic
        fun generateFooterText(sharedPreferences: SharedPreferences, foto: Foto): String {
            val infoImgBuff = StringBuffer()

            val empresaUsuario = EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario
            if (empresaUsuario != null) {
                // The code prefix is left out when codigoOrgao equals the four-letter text "null".
                infoImgBuff.append("ECV: " + (if (empresaUsuario.codigoOrgao != "null") empresaUsuario.codigoOrgao + " - " else "")
                        + empresaUsuario.nomeEmpresa)
                infoImgBuff.append(("\n    \n    Local: " + empresaUsuario.cidade + "/" + empresaUsuario.uf + "\n    ").trimIndent())
            }

            // Subtracts the stored offset to the server clock. With no stored offset (default 0)
            // the device time is used.
            val exatctServerDate = Date(System.currentTimeMillis() - sharedPreferences.getLong("serverDateDiff", 0L))

            val textoTarjaFoto =
                    infoImgBuff.append(" - Data: " + DataHelper.formatDate("dd/MM/yyyy HH:mm:ss", exatctServerDate))
                            .append("\nPonto: Lat:" + (if (foto.latitude != null) foto.latitude else "")
                                    + " Lon: " + (if (foto.longitude != null) foto.longitude else ""))

            return textoTarjaFoto.toString()
        }

        /**
         * Decodes in two passes: first the bounds only, to choose a sample size, then the pixels.
         * It returns null if the file cannot be decoded, and otherwise a copy rotated to match the
         * EXIF orientation.
         */
        fun getRotatedBitmap(inputFile: String, reqWidth: Int, reqHeight: Int): Bitmap? {
            val rotationInDegrees = getExifDegreesFromJpeg(inputFile)

            //creating a new bitmap from the original file
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(inputFile, options)
            // The rotation is passed so that reqWidth and reqHeight apply to the photo as it will
            // be shown, not as it is stored.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, rotationInDegrees)
            options.inJustDecodeBounds = false
            val decodeFile = BitmapFactory.decodeFile(inputFile, options)
                    ?: return null

            //Rotating the photo
            val matrix = Matrix()
            matrix.preRotate(rotationInDegrees.toFloat())
            // With filter set to true, the rotated copy is smoothed.
            return Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.width, decodeFile.height, matrix, true)
        }


        /**
         * Only the three plain rotation tags are mapped. Mirrored or transposed orientations,
         * missing tags, and read errors all give 0.
         */
        private fun getExifDegreesFromJpeg(inputFile: String): Int {
            try {
                val rotationInDegrees: Int
                val exif: ExifInterface = ExifInterface(inputFile)
                val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                rotationInDegrees = if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                    90
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                    180
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    270
                } else {
                    0
                }

                return rotationInDegrees
            } catch (ex: IOException) {
                Log.e("exif", "Error when trying to get exif data from : " + inputFile, ex)
            }

            return 0
        }

        /**
         * Swaps the stored sides for 90 and 270 degrees. Take a 4000x3000 file rotated 90 degrees
         * with a request of 1000x1000: the height ratio is round(4000/1000)=4 and the width ratio
         * is 3, so 3 is chosen. Taking the smaller ratio keeps both sides near or above the
         * request. An image that already fits uses 1.
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options,
                                          reqWidth: Int, reqHeight: Int, rotationInDegrees: Int): Int {
            // Raw height and width of image
            val height: Int
            val width: Int
            if (rotationInDegrees == 90 || rotationInDegrees == 270) {
                height = options.outWidth
                width = options.outHeight
            } else {
                height = options.outHeight
                width = options.outWidth
            }
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                // Rounded ratios between the raw and the requested dimensions
                val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
                val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

                // Choose the smallest ratio as inSampleSize value
                inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            }

            return inSampleSize
        }

        @JvmStatic
        fun recycle(bitmap: Bitmap) {
            try {
                // Skipping bitmaps that are already recycled lets the same bitmap be passed here
                // more than once.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getFromPath(context: Context, path: String): Bitmap? {
            try {
                // If FileHelper yields null, the !! throws. That is caught, and null is returned,
                // the same as for undecodable bytes.
                val inputStream = FileHelper.getByte(context, path)
                return BitmapFactory.decodeByteArray(inputStream,
                        0, inputStream!!.size)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        @JvmStatic
        fun getFromFile(path: String): Bitmap? {
            try {
                return BitmapFactory.decodeFile(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun createImage(footerText: String, rotatedBitmap: Bitmap, outStream: ByteArrayOutputStream, quality: Int, isFace: Boolean) {
            try {
                val bmpEditada = addImageFooterInfo(rotatedBitmap, footerText, isFace)
                // Exceptions are printed and rethrown, so an empty or partly written outStream is not used.
                bmpEditada.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        fun createImage(rotatedBitmap: Bitmap, outStream: ByteArrayOutputStream, quality: Int) {
            try {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
                // The bitmap goes back to the pool once encoded, so callers must not use it after
                // this call.
                GlideBitmapPool.putBitmap(rotatedBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        /**
         * Returns a new bitmap of width w and height h plus 21.25% of h, with src drawn at the top
         * and the text in the band below it. For h=800: the band is ceil(170.0)=170, fontSize is
         * ceil(175*170/153*0.2)=39, and fontSize2 is (39-18.33) truncated to 20. The smaller size
         * is used when isFace is true.
         */
        fun addImageFooterInfo(src: Bitmap, text: String, isFace: Boolean): Bitmap {
            val w = src.width
            val h = src.height

            val rectangleHeight = Math.ceil((PERCENT_RECT_HEIGHT * h).toDouble()).toInt()
            val fontSize = Math.ceil(175 * (rectangleHeight.toFloat() / 153 * 0.2)).toInt()
            val fontSize2 = (fontSize - fontSize * 0.47).toInt()

            val textPositionOrigin = Point(PADDING, h)
            val totalHeight = h + rectangleHeight

            // The output comes from GlideBitmapPool rather than a fresh allocation, and it has
            // src's config.
            val result = GlideBitmapPool.getBitmap(w, totalHeight, src.config)
            val canvas = Canvas(result)
            canvas.drawBitmap(src, 0f, 0f, null)

            val paintTarja = TextPaint()
            paintTarja.color = Color.BLACK
            paintTarja.alpha = FONT_ALPHA
            paintTarja.textSize = (if (isFace) fontSize2 else fontSize).toFloat()
            paintTarja.isAntiAlias = true

            paintTarja.isUnderlineText = false

            val bounds = Rect()

            paintTarja.getTextBounds(text, 0, text.length, bounds)

            paintTarja.textSize = (if (isFace) fontSize2 else fontSize).toFloat()

            paintTarja.getTextBounds(text, 0, text.length, bounds)

            // StaticLayout wraps lines at this width, so long text flows down into the band
            // instead of being clipped sideways.
            val textWidth = w - PADDING

            val textLayout = StaticLayout(text, paintTarja,
                    textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false)

            val p = Paint()
            p.color = Color.WHITE
            p.strokeWidth = 0f
            canvas.drawRect(0f, totalHeight.toFloat(), w.toFloat(), h.toFloat(), p)

            // save and restore keep the translation to the text origin (PADDING, h) from affecting
            // later drawing on this canvas.
            canvas.save()
            canvas.translate(textPositionOrigin.x.toFloat(), textPositionOrigin.y.toFloat())

            textLayout.draw(canvas)

            canvas.restore()

            return result

        }

        /**
         * Scales only the alpha channel. Alpha 255 with factor 0.5 gives round(127.5)=128, and the
         * RGB values stay the same.
         */
        fun adjustAlpha(color: Int, factor: Float): Int {
            val alpha = Math.round(Color.alpha(color) * factor)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(alpha, red, green, blue)
        }
    }

    /**
     * Re-stamps an already edited photo. The new file path and the MD5 of the bytes read back from
     * it are stored, the photo is marked edited, and the change is persisted through DAOFoto.
     */
    fun persistirEditada(bitmap: Bitmap, fotoDaVez: Foto, vistoria: Vistoria, quality: Int) {
        val caminho = persistirFotoComTarja(vistoria, fotoDaVez, bitmap, quality, false)
        fotoDaVez.caminhoEditada = caminho
        fotoDaVez.nomeArquivo = ""
        fotoDaVez.aplicavel = true
        fotoDaVez.editada = true
        fotoDaVez.hashEditada = MD5Helper.getHashMD5(FileHelper.getByte(context, caminho))
        DAOFoto.getInstace(context).edit(fotoDaVez)
    }

    /**
     * The footer is built from fotoDaVez as it is at call time, so its coordinates must already be
     * set. Returns the path of the stamped file.
     */
    private fun persistirFotoComTarja(vistoria: Vistoria, fotoDaVez: Foto, bitmap: Bitmap, quality: Int, isFaceReconition: Boolean): String? {
        var baos: ByteArrayOutputStream? = null
        var caminho: String? = null
        baos = ByteArrayOutputStream()
        val footerBody = BitmapHelper.generateFooterText(sharedPreferences, fotoDaVez)
        createImage(footerBody, bitmap, baos!!, quality, isFaceReconition)
        caminho = GetPath.getFotoFilenameEditada(fotoDaVez)
        FileHelper.savePrivate(context, caminho, baos!!.toByteArray())

        try {
            baos!!.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return caminho
    }

    /**
     * Returns the stamped file's path. It returns "" when no location is available, in which case
     * nothing is written. Any exception is printed and swallowed, and whatever path had been
     * assigned before the failure is returned.
     */
    fun persistImage(bitmap: Bitmap, fotoDaVez: Foto, vistoria: Vistoria, quality: Int, isFace: Boolean): String {
        var caminhoEditada: String = ""

        // The copy is taken before createImage hands bitmap to the pool, so stamping does not
        // touch a pooled bitmap.
        val bmpEdit = bitmap.copy(bitmap.config, false)
        var baosEditada: ByteArrayOutputStream? = null
        var baosOriginal: ByteArrayOutputStream? = null
        try {
            // The GPS fix must come before generateFooterText, because the footer prints the
            // latitude and longitude set here.
            if (!setGPSPosition(fotoDaVez)) return caminhoEditada
            if (fotoDaVez.enviada) {
                fotoDaVez.caminhoEditada = ""
                fotoDaVez.enviada = false
            }

            fotoDaVez.dataCadastro = Date()

            baosOriginal = ByteArrayOutputStream()
            createImage(bitmap, baosOriginal!!, quality)
            val caminhoOriginal = GetPath.getFotoFilename(vistoria, fotoDaVez)
            FileHelper.savePrivate(context, caminhoOriginal, baosOriginal!!.toByteArray())

            baosEditada = ByteArrayOutputStream()
            val footerBody = generateFooterText(sharedPreferences, fotoDaVez)
            createImage(footerBody, bmpEdit, baosEditada!!, quality, isFace)
            caminhoEditada = GetPath.getFotoFilenameEditada(fotoDaVez)
            FileHelper.savePrivate(context, caminhoEditada, baosEditada!!.toByteArray())

            baosOriginal!!.close()

            fotoDaVez.caminho = caminhoOriginal
            fotoDaVez.caminhoEditada = caminhoEditada
            fotoDaVez.nomeArquivo = ""
            fotoDaVez.aplicavel = true
            fotoDaVez.editada = false
            // Both hashes are taken from the bytes re-read from storage, so they match the saved
            // files.
            fotoDaVez.hash = MD5Helper.getHashMD5(FileHelper.getByte(context, caminhoOriginal))
            fotoDaVez.hashEditada = MD5Helper.getHashMD5(FileHelper.getByte(context, caminhoEditada))
            DAOFoto.getInstace(context).edit(fotoDaVez)

            recycle(bmpEdit)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return caminhoEditada
    }

    /**
     * When location is unavailable, this shows the GPS settings dialog and returns false without
     * changing the photo. Otherwise it stores both coordinates as strings passed through
     * GpsUtil.recortar with 11, and then stops the tracker.
     */
    fun setGPSPosition(fotoDaVez: Foto): Boolean {
        val gpsTracker = GPSTracker(this.context)

        if (!gpsTracker.canGetLocation()) {
            DialogHelper(context, SharedUtil().sharedPreferences).showGPSSettingDialog()
            return false
        }

        fotoDaVez.latitude = GpsUtil.recortar(gpsTracker.latitude.toString() + "", 11)
        fotoDaVez.longitude = GpsUtil.recortar(gpsTracker.longitude.toString() + "", 11)
        gpsTracker.stopUsingGPS()

        return true
    }
}
