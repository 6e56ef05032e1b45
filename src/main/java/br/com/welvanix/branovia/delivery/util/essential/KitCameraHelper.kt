/*
 * Keeps the local camera table in step with the camera kit chosen in preferences. atualizar asks
 * the server for all kits of the selected company and, on a successful answer, replaces the stored
 * cameras with those of the matching kit; getAll only reads what the last replacement left in
 * DAOCamera. The request is queued, so getAll called right after atualizar can still return the
 * old list.
 */
package br.com.welvanix.branovia.delivery.util.essential

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.delivery.api.HeaderRetrofit
import br.com.welvanix.branovia.delivery.api.KitCameraAPI
import br.com.welvanix.branovia.delivery.model.Camera
import br.com.welvanix.branovia.delivery.model.KitCamera
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS
import br.com.welvanix.branovia.delivery.persistence.DAOCamera
import br.com.welvanix.branovia.delivery.util.EndpointUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KitCameraHelper(val context: Context, val sharedPreferences: SharedPreferences) {

    val daoCamera: DAOCamera = DAOCamera.getInstace(context)

    fun getAll() : List<Camera>{
        return daoCamera.buscarTodos()
    }

    fun atualizar(){
        // Both default to -1 when unset; -1 is then sent as the company code and compared as the
        // kit code.
        val codEmpresa = sharedPreferences.getInt("empresaSelecionada", -1)
        val codKitCamera = sharedPreferences.getInt("codKitCamera", -1)

        val headerRetrofit = HeaderRetrofit()
        val requester = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context)).create(KitCameraAPI::class.java)

        requester.Get(codEmpresa)
            .enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    val res = response.body()
                    // A missing body or any codRetorno other than 200 leaves the stored cameras
                    // untouched.
                    if (res != null && res.getCodRetorno() == 200) {
                        val kits = KitCamera.deserialize(res.getData()!!.toString())

                        // Deleting before the search means the table ends empty when no kit has
                        // codKit equal to codKitCamera.
                        daoCamera.deleteAll()

                        for (kit : KitCamera in kits){
                            // Converting through text gives the same number, e.g. 12 becomes 12L;
                            // only the first matching kit is stored.
                            if(kit.codKit == codKitCamera.toString().toLong()){
                                for(camera : Camera in kit.cameras){
                                    daoCamera.insert(camera)
                                }
                                break
                            }
                        }
                    }
                }

                // On network failure the error is only printed and the table keeps its previous
                // cameras.
                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }
}
