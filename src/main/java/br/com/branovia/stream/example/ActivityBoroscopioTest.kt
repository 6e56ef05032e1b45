/*
 * Screen for testing a boroscopio connection. It reads an id and a dark-mode flag from its Intent,
 * fills a spinner from BoroscopioHelper.getList() and preselects the entry for that id. A button
 * press hands the selected BoroscopioDTO to TestBoroscopioManager, and errors reported through the
 * manager's listener appear as short Toasts. The manager is built inside onCreate because it
 * registers for an activity result, which has to happen before the activity starts.
 */
package br.com.branovia.stream.example

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import br.com.branovia.stream.R
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.dto.BoroscopioDTO
import br.com.branovia.stream.helper.BoroscopioHelper
import br.com.branovia.stream.helper.SpinnerBoroscopioAdapter

class ActivityBoroscopioTest: AppCompatActivity() {
    private val TAG = "MainActivity2"
    private lateinit var testBoroscopioManager: TestBoroscopioManager
    private lateinit var btnTesteBoroscopioVlc: Button
    private var toolbar: Toolbar? = null
    private lateinit var spinnerBoroscopio: Spinner
    private var isDarkAtivo = false
    /**
     * Stays -1 when the Intent carries no id, and is then passed to
     * BoroscopioHelper.getPositionById to choose the first spinner row.
     */
    private var id_2: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_example)

        id_2 = intent.getIntExtra("id", -1)
        isDarkAtivo = intent.getBooleanExtra("darkMode", false)


        spinnerBoroscopio = findViewById(R.id.spinner2)
        btnTesteBoroscopioVlc = findViewById(R.id.btnTesteBoroscopioVlc)

        testBoroscopioManager = TestBoroscopioManager(this, object : StreamListener {
            override fun onSucess() {}
            override fun onError(message: String) {
                message?.let { showMessage(it) }
            }
        })

        btnTesteBoroscopioVlc.setOnClickListener {
            // Entries with id -1 are ignored here, and the cast expects every spinner item to be a
            // BoroscopioDTO.
            if (((spinnerBoroscopio.selectedItem) as BoroscopioDTO).id != -1) {
                testBoroscopioManager.start(spinnerBoroscopio.selectedItem as BoroscopioDTO)
            }
        }

        // supportActionBar is dereferenced with !!, so the activity's theme must supply an action
        // bar or this line throws.
        supportActionBar!!.setTitle("Teste Boroscópio")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The spinner is set up after id_2 and isDarkAtivo are read, because both the adapter and
        // the first selection depend on them.
        configurarSpinnerBoroscopio()
        setDarkmode()
    }

    private fun setDarkmode() {
        // Views are tinted only when dark mode was requested; otherwise the layout's own colours
        // are kept.
        if (isDarkAtivo) {
            spinnerBoroscopio.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    applicationContext,
                    R.color.greyHint
                )
            )

            btnTesteBoroscopioVlc.setTextColor(resources.getColor(R.color.greyDark))
            btnTesteBoroscopioVlc.setTextColor(resources.getColor(R.color.greyDark))
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun configurarSpinnerBoroscopio() {
        val boroscopioAdapter = SpinnerBoroscopioAdapter(
            this,
            BoroscopioHelper.getList(),
            isDarkAtivo
        )
        spinnerBoroscopio.adapter = boroscopioAdapter
        spinnerBoroscopio.setSelection(BoroscopioHelper.getPositionById(id_2))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate simply closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
