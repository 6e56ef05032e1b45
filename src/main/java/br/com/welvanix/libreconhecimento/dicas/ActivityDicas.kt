/*
 * Screen that shows a fixed list of face-capture tips in a RecyclerView through DicaAdapter, with
 * an up arrow that acts as back. onCreate inflates the binding, configures the action bar, fills
 * the list, then hides the video view and its divider.
 */
package br.com.welvanix.libreconhecimento.dicas

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.databinding.ActivityDicasBinding
import br.com.welvanix.libreconhecimento.dicas.adapter.DicaAdapter

class ActivityDicas : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDicasBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDicasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = "Dicas"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupDicas()

        binding.videoView.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }

    private fun setupVideo() {

        // Builds an android.resource URI from the package name and the raw resource id, which
        // VideoView can open directly.
        val videoPath = "android.resource://" + packageName + "/" + R.raw.video
        binding.videoView.setVideoPath(videoPath)

        // Restarting on completion makes the clip loop for as long as the view plays.
        binding.videoView.setOnCompletionListener {
            binding.videoView.start()
        }

        binding.videoView.start()
    }

    private fun setupDicas() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The tip list is built anew on each call and handed to the adapter with the application
        // context.
        binding.recyclerView.adapter = DicaAdapter(applicationContext, generate())
        binding.recyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))
    }

    /**
     * The order of additions here is the order the four tips appear on screen.
     */
    private fun generate(): List<DicaItem> {
        val list = mutableListOf<DicaItem>()

        list.add(
            DicaItem(
                R.drawable.reconhecimento_facial,
                titulo = "Centralize o rosto na tela",
                descricao = "Mantenha o rosto centralizado no campo solicitado."
            )
        )
        list.add(
            DicaItem(
                R.drawable.ic_face,
                titulo = "Mantenha uma expressão neutra",
                descricao = "Não se mova ou sorria durante o processo."
            )
        )
        list.add(
            DicaItem(
                R.drawable.ic_eye,
                titulo = "Mantenha o rosto visível",
                descricao = "Não utilize óculos, bonés ou semelhantes."
            )
        )
        list.add(
            DicaItem(
                R.drawable.ic_light,
                titulo = "Garanta uma boa iluminação",
                descricao = "Evite locais com pouca iluminação ou luz excessiva."
            )
        )

        return list
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate; it is handled as back, and any
        // other item falls through to the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
