/*
 * Acts as the app's main screen. onCreate inflates the layout, starts loading a banner ad into
 * mAdView, and wires three image buttons, each of which opens its own content activity.
 * onBackPressed uses the file-level back_pressed timestamp to require a double press before the
 * app closes. The options menu is inflated from dot_menu, and onOptionsItemSelected handles the
 * home and support items while passing every other item to the superclass.
 */
package by.alnenix.androidinterviewhelper.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.androidcontent.AndroidContents
import by.alnenix.androidinterviewhelper.ui.javacontent.JavaContents
import by.alnenix.androidinterviewhelper.ui.kotlincontent.fragments.KotlinFragmentActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import kotlin.system.exitProcess

// Time of the last BACK press
internal var back_pressed: Long = 0

class Menu : AppCompatActivity() {
    lateinit var mAdView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_layout)
        mAdView = findViewById(R.id.bottomAd)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        findViewById<ImageButton>(R.id.imageButtonJava).setOnClickListener {
            val intent = Intent(this, JavaContents::class.java)
            startActivity(intent)
        }
        findViewById<ImageButton>(R.id.imageButtonKotlin).setOnClickListener {
            val intent = Intent(this, KotlinFragmentActivity::class.java)
            startActivity(intent)
        }
        findViewById<ImageButton>(R.id.imageButtonAndroid).setOnClickListener {
            val intent = Intent(this, AndroidContents::class.java)
            startActivity(intent)
        }
    }

    // Exits only when BACK is pressed twice within two seconds
    override fun onBackPressed() {
        // A press within 2000 ms of the previous one ends the app. For example, with a previous
        // press at 10000 ms, a press at 11500 exits because 12000 > 11500, while a press at 12500
        // shows the toast.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true)
            finish()
            exitProcess(0)
        } else
            Toast.makeText(baseContext, "Press BACK again to exit", Toast.LENGTH_SHORT).show()
        // This runs after both branches, so each press opens a new two-second window. On the first
        // press back_pressed is 0, so the check fails.
        back_pressed = System.currentTimeMillis()
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                // The intent sets no flags, so whether a fresh Menu is stacked on top depends on
                // the activity's launch mode.
                startActivity(Intent(this, Menu::class.java))
                true
            }
            R.id.support -> {
                // Builds a send intent with a feedback address, subject and greeting, then shows a
                // chooser so the user picks which app sends it.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/email"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                intent.putExtra(Intent.EXTRA_TEXT, "Dear John Doe,\n")
                startActivity(Intent.createChooser(intent, "Send Feedback:"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
