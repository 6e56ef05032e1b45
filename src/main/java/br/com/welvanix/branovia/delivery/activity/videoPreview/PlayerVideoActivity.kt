package br.com.welvanix.branovia.delivery.activity.videoPreview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.welvanix.branovia.delivery.R
import br.com.welvanix.branovia.delivery.databinding.ActivityPlayerVideoBinding

/**
 * Top-level and nullable: one shared reference for the whole process, null until a fragment is
 * assigned.
 */
var playerVideo: PlayerVideoFragment?= null

var url: String = ""

/**
 * Plays one recorded video: hosts PlayerVideoFragment, which reads the path given in the "url"
 * extra through getUrl().
 */
class PlayerVideoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        url = intent.getStringExtra("url") ?: ""

        // On recreation the fragment manager restores the player fragment itself.
        if (savedInstanceState == null) {
            playerVideo = PlayerVideoFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, playerVideo!!)
                .commit()
        } else {
            playerVideo = supportFragmentManager.findFragmentById(R.id.container) as? PlayerVideoFragment
        }
    }

    override fun onDestroy() {
        playerVideo = null
        super.onDestroy()
    }

    fun getUrl(): String = url
}
