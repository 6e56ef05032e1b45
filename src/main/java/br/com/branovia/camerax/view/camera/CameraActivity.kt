/*
 * Hosts the camera navigation graph. onCreate reads capture settings from the launching intent. If
 * position checking is requested without full coordinates, it finishes at once with RESULT_OK;
 * otherwise it passes the settings as start arguments to the graph in fragmentNavHost. Volume keys
 * call takePicture on the first fragment inside the nav host. Back presses first go to that
 * fragment's finalizarWithRambo, and default handling runs only when it returns false.
 */
package br.com.branovia.camerax.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import br.com.branovia.camerax.R
import br.com.branovia.camerax.databinding.ActivityMainBinding

class CameraActivity : AppCompatActivity() {

    private var binding: ActivityMainBinding? = null

    private val TAG = "CameraX-CameraActivity"

    /**
     * Default for raio, so a missing extra reads as -1 and counts as not sent.
     */
    private val negativeValue: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        //Forçando a câmera ser iniciada
        onPermissionGranted()
    }

    private fun onPermissionGranted() {
        val directory = intent.getStringExtra("directory")
        val name = intent.getStringExtra("name")
        // Defaults when an extra is absent: id 9999 and editable true, while directory, name and
        // list stay null.
        val id = intent.getIntExtra("id", 9999)
        val editable = intent.getBooleanExtra("editable", true)
        val list = intent.getStringExtra("list")

        val validarPosicao = intent.getBooleanExtra("validarPosicao", false)
        val raio = intent.getLongExtra("raio", negativeValue)

        // -1.0 marks a coordinate as not sent, so a real coordinate of exactly -1.0 reads the same
        // as a missing one.
        val latitude = intent.getDoubleExtra("latitude", -1.0)
        val longitude = intent.getDoubleExtra("longitude", -1.0)

        val height = intent.getIntExtra("height", -1)
        val width = intent.getIntExtra("width", -1)

        val manualFocusEnabled = intent.getBooleanExtra("manualFocusEnabled", false)

        //Verificando se a variavel está ativa, e se todas as coordenadas necessárias foram enviadas
        if (validarPosicao && (longitude == -1.0 || latitude == -1.0 || raio==negativeValue)){
            // Example: validarPosicao is true and both coordinates are sent, but raio is absent,
            // so raio is -1. The activity then ends with RESULT_OK before any graph is set.
            setResult(RESULT_OK)
            finish()
            return
        }

        // Uses the same keys as the intent extras; missing strings go in as null entries.
        val args = bundleOf(
            "directory" to directory,
            "name" to name,
            "id" to id,
            "editable" to editable,
            "list" to list,

            "validarPosicao" to validarPosicao,
            "raio" to raio,

            "latitude" to latitude,
            "longitude" to longitude,

            "height" to height,
            "width" to width,

            "manualFocusEnabled" to manualFocusEnabled,
        )

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The graph receives args as its start destination's arguments; the cast assumes
        // fragmentNavHost holds a NavHostFragment.
        navHostFragment.navController.setGraph(R.navigation.nav_graph_camera, args)

    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The event still reaches super afterward, so the volume keys keep their default handling
        // too.
        if (keyCode in arrayOf(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN)) {
            try {
                (supportFragmentManager.fragments.first() as? NavHostFragment)?.let {
                    (it.childFragmentManager.fragments.first() as CameraFragment).takePicture()
                }
            } catch (e: Exception) {
                // Failures such as an empty fragment list or a current fragment that is not a
                // CameraFragment are only printed.
                e.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.fragments.first() as? NavHostFragment
        if (navHostFragment != null) {
            // Only a false result from finalizarWithRambo lets super.onBackPressed run.
            if (!(navHostFragment.childFragmentManager.fragments.first() as CameraFragment).finalizarWithRambo())
                super.onBackPressed()
        }
    }
}
