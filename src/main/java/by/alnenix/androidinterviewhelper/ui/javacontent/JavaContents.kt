/*
 * Shows a screen of topic buttons above a bottom banner ad, and each button opens
 * JavaFragmentActivity with an integer category and a display title in the intent extras. The
 * options menu, inflated from dot_menu, either starts the Menu activity or opens a chooser for
 * sending a feedback email.
 */
package by.alnenix.androidinterviewhelper.ui.javacontent

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.javacontent.fragments.JavaFragmentActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Extra keys used by every button below; whatever reads these intents must use the same literal
 * strings, since the constants are private to this file.
 */
private const val CATEGORY = "category"
private const val NAME = "name"

class JavaContents : AppCompatActivity() {
    /**
     * Assigned in onCreate before loadAd is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call here, otherwise the lookups find no
        // views.
        setContentView(R.layout.java_contents_layout)
        mAdView = findViewById(R.id.bottomAd)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // All six buttons follow one pattern and differ only in the category number (11 to 16) and
        // title, so a new topic needs a button id in the layout plus a matching block here.
        findViewById<Button>(R.id.Common).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 11)
            intent.putExtra(NAME, "ОБЩИЕ СВЕДЕНИЯ")
            startActivity(intent)
        }

        findViewById<Button>(R.id.oop).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 12)
            intent.putExtra(NAME, "ООП")
            startActivity(intent)
        }

        findViewById<Button>(R.id.collections).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 13)
            intent.putExtra(NAME, "КОЛЛЕКЦИИ")
            startActivity(intent)
        }

        findViewById<Button>(R.id.multithreading).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 14)
            intent.putExtra(NAME, "МНОГОПОТОЧНОСТЬ")
            startActivity(intent)
        }

        findViewById<Button>(R.id.Exceptions).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 15)
            intent.putExtra(NAME, "ИСКЛЮЧЕНИЯ")
            startActivity(intent)
        }

        findViewById<Button>(R.id.io).setOnClickListener {
            val intent = Intent(this@JavaContents, JavaFragmentActivity::class.java)
            intent.putExtra(CATEGORY, 16)
            intent.putExtra(NAME, "ВВОД/ВЫВОД")
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        // The superclass result decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.home -> {
                // No intent flags are set, so a new Menu instance is pushed onto the back stack
                // and this screen stays beneath it.
                val homeScreenIntent = Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java)
                startActivity(homeScreenIntent)
                return true
            }
            R.id.support -> {
                // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts this
                // MIME type; returning true marks the item as handled.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/email"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("sam.carter@mail.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sam Carter,\n")
                startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
