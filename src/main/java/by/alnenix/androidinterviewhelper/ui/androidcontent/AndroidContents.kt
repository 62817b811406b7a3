/*
 * Shows a set of Android topic buttons with a banner ad at the bottom. Each button opens
 * AndroidFragmentActivity and passes two extras under the keys defined here: an integer category
 * and a title string. The category codes run from 31 to 39, one per button, and they are the only
 * thing that tells the opened screen which topic was chosen. Changing a key or a number here
 * therefore changes what that screen receives. The overflow menu matches the donation screen: it
 * leads back to the main menu or opens an email chooser.
 */
package by.alnenix.androidinterviewhelper.ui.androidcontent

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.androidcontent.fragments.AndroidFragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Extra key for the title string put on each topic intent.
 */
const val NAME = "name"

/**
 * Extra key for the Int category code; this screen sends only the values 31 through 39.
 */
const val CATEGORY = "category"

class AndroidContents : AppCompatActivity() {

    /**
     * Assigned in onCreate; the banner begins loading there with a default request.
     */
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.android_contents_layout)

        mAdView = findViewById(R.id.bottomAd)
        val adRequest = AdRequest.Builder().build()
        // The load is asynchronous, so the buttons below are wired whether or not the ad succeeds.
        mAdView.loadAd(adRequest)

        val common: Button = findViewById(R.id.Common)
        common.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            // Common sends 31, and each later button adds one, ending with advanced at 39. A new
            // topic needs a code that no other button already uses.
            intent.putExtra(CATEGORY, 31)
            intent.putExtra(NAME, "ОБЩИЕ СВЕДЕНИЯ")
            startActivity(intent)
        }

        val activity: Button = findViewById(R.id.activity)
        activity.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 32)
            intent.putExtra(NAME, "АКТИВИТИ")
            startActivity(intent)
        }

        val intents: Button = findViewById(R.id.intents)
        intents.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 33)
            intent.putExtra(NAME, "ИНТЕНТЫ")
            startActivity(intent)
        }

        val services: Button = findViewById(R.id.services)
        services.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 34)
            intent.putExtra(NAME, "СЕРВИСЫ")
            startActivity(intent)
        }

        val databases: Button = findViewById(R.id.databases)
        databases.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 35)
            intent.putExtra(NAME, "БАЗЫ ДАННЫХ")
            startActivity(intent)
        }

        val ui: Button = findViewById(R.id.ui)
        ui.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 36)
            intent.putExtra(NAME, "ИНТЕРФЕЙС")
            startActivity(intent)
        }

        val location: Button = findViewById(R.id.location)
        location.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 37)
            intent.putExtra(NAME, "МЕСТОПОЛОЖЕНИЕ")
            startActivity(intent)
        }

        val manifest: Button = findViewById(R.id.manifest)
        manifest.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 38)
            intent.putExtra(NAME, "МАНИФЕСТ")
            startActivity(intent)
        }

        // Last of the nine topic buttons; it carries the highest code, 39.
        val advanced: Button = findViewById(R.id.advanced)
        advanced.setOnClickListener {
            val intent = Intent(this, AndroidFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 39)
            intent.putExtra(NAME, "ПРОДВИНУТЫЕ ТЕМЫ")
            startActivity(intent)
        }
    }

    /**
     * Inflates the same dot_menu resource as DonationActivity, so both screens offer the same
     * items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home starts the menu activity anew, support opens an email chooser, and any other item falls
     * through to the superclass, which decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                val intent = Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java)
                startActivity(intent)
                true
            }
            R.id.support -> {
                val intent = Intent(Intent.ACTION_SEND)
                // The chooser lists apps whose ACTION_SEND filters accept the text/email type.
                intent.type = "text/email"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                intent.putExtra(Intent.EXTRA_TEXT, "Dear Jane Doe,\n")
                // Wrapping the intent in a chooser shows the app picker each time instead of using
                // a remembered default.
                startActivity(Intent.createChooser(intent, "Send Feedback:"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
