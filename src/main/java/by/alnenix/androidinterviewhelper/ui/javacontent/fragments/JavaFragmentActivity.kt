/*
 * Shows one chapter of Java interview questions as swipeable pages, with a banner ad and a menu
 * for going home or sending feedback. onCreate reads a numeric category and a title from the
 * launching intent, starts an asynchronous fetch for that category, and wires up the pager and its
 * step buttons. The fetch runs on an IO thread and delivers its list on the main thread. There the
 * list hides the progress bar and becomes a new QAAdapter on the pager. The subscription is kept
 * in questionsDisposable so that onDestroy can cancel it.
 */
package by.alnenix.androidinterviewhelper.ui.javacontent.fragments

import android.annotation.SuppressLint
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
import by.alnenix.domain.usecases.java.GetJavaCollectionsList
import by.alnenix.domain.usecases.java.GetJavaExceptionsList
import by.alnenix.domain.usecases.java.GetJavaGeneralList
import by.alnenix.domain.usecases.java.GetJavaIOList
import by.alnenix.domain.usecases.java.GetJavaMultithreadingList
import by.alnenix.domain.usecases.java.GetJavaOOPList
import by.alnenix.domain.usecases.java.GetJavaOthersList

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JavaFragmentActivity : FragmentActivity() {

    /**
     * Keys for the intent extras that carry the category code and the chapter title; the caller
     * must put its values under these exact strings.
     */
    private val CATEGORY = "category"
    private val NAME = "name"
    lateinit var mAdView: AdView
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: QAAdapter
    /**
     * Holds the subscription for the current fetch; it stays null when the category matches no
     * branch, so the null-checked dispose in onDestroy then does nothing.
     */
    private var questionsDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qa_fragment_activity_layout)
        mAdView = findViewById(R.id.bottomAd)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // A missing category reads as 0, which falls to the else branch below, so nothing is
        // fetched and this screen never hides the progress bar.
        val category = intent.getIntExtra(CATEGORY, 0)

        val chapterName: TextView = findViewById(R.id.chapterName)
        chapterName.text = intent.getStringExtra(NAME)
        findViewById<TextView>(R.id.chapterName).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.javasmalllogo, 0, 0, 0
        )
        // The fetch starts before viewPager is assigned below. This works because
        // observeOn(AndroidSchedulers.mainThread()) posts the result to the main looper, which
        // runs it only after onCreate has returned and the pager field is set.
        getQuestionsByCategoryAndInitialize(category = category)
        findViewById<ImageButton>(R.id.backArrowButton).setOnClickListener {
            onBackPressed()
        }

        viewPager = findViewById(R.id.pager)
        viewPager.setPageTransformer(ZoomOutPageTransformer())
        // ViewPager2 clamps the target to the adapter's range, so on the first page this stays
        // put, and before an adapter arrives the click changes nothing.
        findViewById<Button>(R.id.backButton).setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
        // Advances one page; on the last page the clamp keeps the pager where it is.
        findViewById<Button>(R.id.watchAdsButton).setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // The returned value from the superclass decides whether the inflated dot_menu is shown.
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                // Fully qualified because android.view.Menu is already imported. Starts the app's
                // menu screen on top of this one without finishing this activity.
                startActivity(Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java))
                true
            }

            R.id.support -> {
                // A send intent with a fixed recipient, subject and opening line; the chooser
                // makes the user pick the handling app each time instead of using a default.
                val emailIntent = Intent(Intent.ACTION_SEND)

                emailIntent.type = "text/email"
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("john.doe@mail.example")
                )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear John Doe,\n")
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Send Feedback:"
                    )
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Maps the category code to one use case: 11 GetJavaGeneralList, 12 GetJavaOOPList, 13
     * GetJavaCollectionsList, 14 GetJavaMultithreadingList, 15 GetJavaExceptionsList, 16
     * GetJavaIOList, 17 GetJavaOthersList. For example, category 14 subscribes to the
     * multithreading fetch. Every branch fetches on Schedulers.io and handles the outcome on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    fun getQuestionsByCategoryAndInitialize(category: Int) {
        // The value of the when is the new subscription, or null for any other code, and it is
        // what onDestroy later disposes.
        questionsDisposable = when (category) {
            11 -> GetJavaGeneralList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loader is hidden only on success, so after a failed fetch the spinner
                    // stays on screen.
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    // Each success builds a fresh adapter around the received list and replaces
                    // whatever adapter the pager had.
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        // Failures are only logged by their message; the pager keeps no adapter,
                        // so both step buttons do nothing.
                        Log.e("AAA", it.message.toString())
                    })
            12 -> GetJavaOOPList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        Log.e("AAA", it.message.toString())
                    })
            13 -> GetJavaCollectionsList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        Log.e("AAA", it.message.toString())
                    })
            14 ->
                GetJavaMultithreadingList()
                    .fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                        loader.visibility = View.INVISIBLE
                        pagerAdapter = QAAdapter(fragmentActivity = this, it)
                        viewPager.adapter = pagerAdapter
                    },
                        {
                            Log.e("AAA", it.message.toString())
                        })

            15 -> GetJavaExceptionsList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        Log.e("AAA", it.message.toString())
                    })
            16 -> GetJavaIOList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        Log.e("AAA", it.message.toString())
                    })
            17 -> GetJavaOthersList()
                .fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val loader = findViewById<ProgressBar>(R.id.javaProgressBar)
                    loader.visibility = View.INVISIBLE
                    pagerAdapter = QAAdapter(fragmentActivity = this, it)
                    viewPager.adapter = pagerAdapter
                },
                    {
                        Log.e("AAA", it.message.toString())
                    })
            else -> null
        }
    }

    override fun onDestroy() {
        // A fetch still running when the screen goes must not call back into it.
        questionsDisposable?.dispose()
        super.onDestroy()
    }
}
