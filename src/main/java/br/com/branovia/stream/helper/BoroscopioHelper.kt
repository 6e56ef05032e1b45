package br.com.branovia.stream.helper

import android.content.Context
import android.preference.PreferenceManager
import br.com.branovia.stream.dto.BoroscopioDTO
import java.util.ArrayList

object BoroscopioHelper {

    @JvmStatic
    val SHARED_NAME = "boroscopio_selecionado"

    /** Preference: a host (e.g. this machine's) that takes the place of the models' own addresses. */
    @JvmStatic
    val HOST_NAME = "boroscopio_host"

    @JvmStatic
    fun getList(): ArrayList<BoroscopioDTO> {
        val boroscopioList: ArrayList<BoroscopioDTO> =  arrayListOf()

        // Entry -1 is a placeholder that sits at position 0, so list positions run one ahead of
        // ids. Each address is the one the model's own Wi-Fi gives it; getUrl puts the host saved
        // under HOST_NAME in its place.
        boroscopioList.add(BoroscopioDTO(-1, "Selecione o modelo", "", bfs = false))
        boroscopioList.add(BoroscopioDTO(0, "GOTP F280", "tcp:192.168.10.123:7060", bfs = true))
        boroscopioList.add(BoroscopioDTO(1, "TESLONG WF150-V1", "tcp:192.168.10.123:7060", bfs = true))
        boroscopioList.add(BoroscopioDTO(2, "TESLONG WF150-V3", "rtsp://192.168.10.123:7070/webcam", bfs = false))

        boroscopioList.add(BoroscopioDTO(3,"CPL-W02", "http://192.168.4.1:8081/video", bfs = false, isHttp = true))

        boroscopioList.add(BoroscopioDTO(4, "Teslong Legado", "http://192.168.1.1:8080/?action=stream", bfs = false, isHttp = true))

        return boroscopioList
    }

    /** The model's stream address, on the host saved under HOST_NAME if there is one. */
    @JvmStatic
    fun getUrl(context: Context, boroscopio: BoroscopioDTO): String {
        val host = PreferenceManager.getDefaultSharedPreferences(context).getString(HOST_NAME, null)
        return if (host.isNullOrEmpty()) boroscopio.url else boroscopio.url.replace(Regex("""\d+\.\d+\.\d+\.\d+"""), host)
    }

    @JvmStatic
    fun getBoroscopio(id: Int): BoroscopioDTO {
        // Unknown ids fall through to an id -1 entry with empty name and address.
        for (item in getList()) {
            if (item.id == id) {
                return item
            }
        }

        return BoroscopioDTO(-1, "", "", bfs = false)
    }

    @JvmStatic
    fun getPositionById(id: Int): Int {
        // Builds a fresh list on every call; an unknown id returns 0, the placeholder position.
        for (i in 0 until getList().size)
            if (getList()[i].id == id)
               return i

        return 0
    }
}
