/*
 * Shows the Kotlin question chapter as a swipeable pager with a banner ad underneath. onCreate
 * loads the ad, sets the chapter header, starts an asynchronous question fetch and wires two
 * buttons that step the pager one page back or forward. The fetch runs on an IO thread and hands
 * its list to the main thread, where it hides the progress bar and installs a QAAdapter on the
 * pager. The subscription is kept in a field so onDestroy can drop it. The options menu opens the
 * app's menu screen or a send-feedback chooser.
 */
package by.alnenix.androidinterviewhelper.ui.kotlincontent.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.slider.QAAdapter
import by.alnenix.androidinterviewhelper.ui.slider.pagetransformers.ZoomOutPageTransformer
import by.alnenix.domain.entities.Question
import by.alnenix.domain.usecases.kotlin.GetKotlinList

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class KotlinFragmentActivity : FragmentActivity() {
    lateinit var mAdView: AdView
    private lateinit var pagerAdapter: QAAdapter
    private lateinit var viewPager: ViewPager2
    /**
     * Null until getQuestionsAndInitialize subscribes, and held only so onDestroy can dispose it.
     */
    private var questionsDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qa_fragment_activity_layout)
        mAdView = findViewById<AdView>(R.id.bottomAd)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        val chapterName = findViewById<TextView>(R.id.chapterName)
        chapterName.text = getString(R.string.kotlinname)
        findViewById<TextView>(R.id.chapterName).setCompoundDrawablesWithIntrinsicBounds(R.drawable.kotlinamalllogo, 0, 0, 0)
        // This is called before viewPager is assigned below. It works because the result comes
        // back through the main-thread scheduler, which cannot run it until onCreate has returned,
        // so viewPager must still be assigned within onCreate.
        getQuestionsAndInitialize()
        val backArrowButton = findViewById<ImageButton>(R.id.backArrowButton)
        backArrowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        viewPager = findViewById(R.id.pager)
        viewPager.setPageTransformer(ZoomOutPageTransformer())
        val backButton = findViewById<Button>(R.id.backButton)
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentPosition = viewPager.currentItem
                // ViewPager2 clamps the target into the adapter's range, so on the first page (0 -
                // 1 = -1) the pager stays where it is.
                viewPager.setCurrentItem(currentPosition - 1, true)
            }
        })
        val watchAdsButton = findViewById<Button>(R.id.watchAdsButton)
        watchAdsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentPosition = viewPager.currentItem
                // The same clamping applies here, so on the last page the pager stays where it is.
                viewPager.setCurrentItem(currentPosition + 1, true)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                // This activity is not finished here, so it stays on the back stack under the
                // started screen.
                val intent = Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java)
                startActivity(intent)
                return true
            }
            R.id.support -> {
                // Wrapping ACTION_SEND in a chooser lets the user pick which app sends the
                // feedback message.
                val newIntent = Intent(Intent.ACTION_SEND)
                newIntent.type = "text/email"
                newIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("sam.taylor@mail.example"))
                newIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                newIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sam Taylor,\n")
                startActivity(Intent.createChooser(newIntent, "Send Feedback:"))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun getQuestionsAndInitialize() {
        questionsDisposable = GetKotlinList().fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ArrayList<Question>> {
                    @Throws(Exception::class)
                    override fun accept(questions: ArrayList<Question>) {
                        // observeOn puts this on the main thread, so touching views here is
                        // allowed. The progress bar is hidden only on success.
                        val progressBar = findViewById<ProgressBar>(R.id.javaProgressBar)
                        progressBar.visibility = View.INVISIBLE
                        pagerAdapter = QAAdapter(this@KotlinFragmentActivity, questions)
                        viewPager.adapter = pagerAdapter
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        // On failure only a log entry is written, so the progress bar stays
                        // visible and the pager gets no adapter.
                        Log.e("AAA", throwable.message.toString())
                    }
                })
    }

    override fun onDestroy() {
        // A fetch still running when the screen goes must not call back into it.
        questionsDisposable?.dispose()
        super.onDestroy()
    }
}
