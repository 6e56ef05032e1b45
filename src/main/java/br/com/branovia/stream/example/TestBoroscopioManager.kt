/*
 * Opens a stream screen for a chosen BoroscopioDTO and reacts to how that screen finishes. start
 * opens ActivityStreamMjpeg for HTTP entries and ActivityStreamVLC for all others, and fills in
 * the same extras either way. It launches only when an id is set, the active network is not
 * cellular and that network is Wi-Fi; otherwise it shows a Toast. The result callback treats codes
 * 1 and 2 as success, and on code 4 it relaunches the last DTO through startBoroscopio. The
 * launcher is registered during construction, so the manager must be created before its activity
 * starts.
 */
package br.com.branovia.stream.example

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import br.com.branovia.stream.ActivityStreamMjpeg
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.dto.BoroscopioDTO
import br.com.branovia.stream.helper.BoroscopioHelper
import br.com.branovia.utils.files.PathUtil

class TestBoroscopioManager(val activity: AppCompatActivity, val listener: StreamListener) {
    /**
     * Holds the last entry passed to start, so that result code 4 can relaunch it.
     */
    private var boroscopioDTO: BoroscopioDTO? = null
    private val applicationContext: Context = activity.applicationContext
    private var darkAtivado = false

    private val width = 1280
    private val height = 720

    private var someActivityResultLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            // Codes 1 and 2 both report success, and any other code except 4 is ignored.
            // Exceptions from the listener or from the relaunch are swallowed.
            if (result.resultCode == 1) {
                listener.onSucess()
            } else if (result.resultCode == 2) {
                listener.onSucess()
            } else if (result.resultCode == 4) {
                // Both launch paths pass through start first, which sets boroscopioDTO, so it is
                // already non-null when a result arrives.
                startBoroscopio(boroscopioDTO!!)
            }
        } catch (_: Exception) {}
    }

    fun start(boroscopioDTO: BoroscopioDTO) {
        // isHttp chooses the screen: for example, isHttp=true opens ActivityStreamMjpeg.
        val intent = Intent(activity, if (boroscopioDTO.isHttp) ActivityStreamMjpeg::class.java else ActivityStreamVLC::class.java)
        intent.putExtra("name", "teste_boroscopio")
        intent.putExtra("directory", PathUtil.getPublicPath())
        intent.putExtra("url", BoroscopioHelper.getUrl(activity, boroscopioDTO))
        intent.putExtra("preview", false)
        intent.putExtra("test", true)
        intent.putExtra("bfs", boroscopioDTO.bfs)

        this.boroscopioDTO = boroscopioDTO

        // The checks run in this order, so with id -1 only the selection message appears, even
        // when the network is also unsuitable.
        if (boroscopioDTO.id == -1) {
            showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
        } else if (isMobileDataEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.")
        } else if (!isWifiEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário ativar o wifi e se conectar à rede indicada.")
        } else {
            someActivityResultLauncher.launch(intent)
        }
    }
/**
 * Relaunch path for result code 4. It uses the same extras and checks as start, but it opens
 * ActivityStreamVLC whatever the value of isHttp.
 */
private fun startBoroscopio(boroscopioDTO: BoroscopioDTO) {
        val intent = Intent(activity, ActivityStreamVLC::class.java)
        intent.putExtra("name", "teste_boroscopio")
        intent.putExtra("directory", PathUtil.getPublicPath())
        intent.putExtra("url", BoroscopioHelper.getUrl(activity, boroscopioDTO))
        intent.putExtra("preview", false)
        intent.putExtra("test", true)
        intent.putExtra("bfs", boroscopioDTO.bfs)

        if (boroscopioDTO.id == -1) {
            showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
        } else if (isMobileDataEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.")
        } else if (!isWifiEnabled(applicationContext)) {
            showMessage("Para conectar-se ao boroscopio, é necessário ativar o wifi e se conectar à rede indicada.")
        } else {
            someActivityResultLauncher.launch(intent)
        }
    }
    private fun showMessage(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    private fun isMobileDataEnabled(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val result = cm.getNetworkCapabilities(cm.activeNetwork)

        // If there is no active network or it has no capabilities, this counts as mobile data
        // being on, so start shows the mobile-data message and not the Wi-Fi one.
        return result?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: true
    }

    fun isWifiEnabled(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val result = cm.getNetworkCapabilities(cm.activeNetwork)
        // Returns true only when the active network itself uses Wi-Fi, so Wi-Fi that is switched
        // on but not connected returns false.
        return result != null && result.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
