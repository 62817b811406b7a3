package by.alnenix.androidinterviewhelper.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.menu.Menu

/**
 * This is a splash screen that moves on to Menu after a fixed delay.
 */
class LogoActivity : AppCompatActivity() {

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logo_layout)
        title = " "
        supportActionBar?.hide()
        sleepAndTransit()
    }

    override fun onRestart() {
        super.onRestart()
        // The transition is posted again here, so returning to this screen also forwards to Menu.
        sleepAndTransit()
    }

    override fun onResume() {
        super.onResume()
        sleepAndTransit()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the splash cancels the pending transition; onResume posts it again.
        handler.removeCallbacksAndMessages(null)
    }

    private fun sleepAndTransit() {
        // Menu opens after 1200 ms with a fade in and fade out. A transition already pending is
        // replaced, so Menu is opened once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val i = Intent(this@LogoActivity, Menu::class.java)
            startActivity(i)
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        }, 1200L)
    }
}
