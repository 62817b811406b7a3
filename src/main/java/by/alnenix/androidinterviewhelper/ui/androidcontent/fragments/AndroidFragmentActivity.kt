/*
 * Shows one chapter of Android interview questions as a swipeable pager, choosing the chapter from
 * the integer extra in the launching intent. onCreate wires the ad banner, the title and the
 * navigation buttons, then starts a reactive fetch whose use case is chosen by that number. The
 * fetch runs on the IO scheduler and delivers its list on the main thread, where it hides the
 * progress bar and installs a QAAdapter on the ViewPager2. The options menu offers a jump to the
 * main menu and a feedback email, and onDestroy disposes the pending fetch.
 */
package by.alnenix.androidinterviewhelper.ui.androidcontent.fragments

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
import by.alnenix.domain.usecases.android.GetAndroidActivityList
import by.alnenix.domain.usecases.android.GetAndroidAdvancedList
import by.alnenix.domain.usecases.android.GetAndroidCommonList
import by.alnenix.domain.usecases.android.GetAndroidDatabaseList
import by.alnenix.domain.usecases.android.GetAndroidIntentList
import by.alnenix.domain.usecases.android.GetAndroidLocationsList
import by.alnenix.domain.usecases.android.GetAndroidManifestList
import by.alnenix.domain.usecases.android.GetAndroidServicesList
import by.alnenix.domain.usecases.android.GetAndroidUIList
import by.alnenix.domain.usecases.java.GetJavaOthersList

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AndroidFragmentActivity : FragmentActivity() {
    /**
     * Intent extra keys: whoever starts this screen must put the chapter number under "category"
     * and the title under "name", or the defaults below apply.
     */
    private val CATEGORY: String = "category"
    private val NAME: String = "name"
    private lateinit var pagerAdapter: QAAdapter
    private lateinit var viewPager: ViewPager2
    /**
     * Holds only the latest subscription; each call of getQuestionsByCategoryAndInitialize
     * overwrites it, and an unknown category stores null.
     */
    private var questionsDisposable: Disposable? = null
    lateinit var mAdView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qa_fragment_activity_layout)
        //ads
        mAdView = findViewById(R.id.bottomAd)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        //get data from intent and setup
        val chapterCategory = intent.getIntExtra(CATEGORY, 0)
        // A missing name extra gives null, which the TextView shows as empty text.
        findViewById<TextView>(R.id.chapterName).text = intent.getStringExtra(NAME)
        findViewById<TextView>(R.id.chapterName)
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.androidsmalllogo, 0, 0, 0);
        // The success callback reads viewPager, which is only assigned further down; this works
        // because observeOn posts the result to the main looper, so the callback cannot run until
        // onCreate has returned. Keep the viewPager assignment inside onCreate.
        getQuestionsByCategoryAndInitialize(chapterCategory)
        findViewById<ImageButton>(R.id.backArrowButton).setOnClickListener { onBackPressed() }

        //viewPager
        viewPager = findViewById(R.id.pager)
        // The transformer only changes how pages animate while swiping; it does not affect paging
        // logic.
        viewPager.setPageTransformer(ZoomOutPageTransformer())
        // ViewPager2 clamps the target index to the adapter's range, so pressing back on page 0
        // leaves the pager on page 0, and before the adapter arrives the call has no visible
        // effect.
        findViewById<Button>(R.id.backButton).setOnClickListener {
            val currentItem = viewPager.currentItem
            viewPager.setCurrentItem(currentItem - 1, true)
        }
        // Despite its id, this button moves one page forward, for example from page 3 to page 4,
        // and on the last page it stays put because of the same clamping.
        findViewById<Button>(R.id.watchAdsButton).setOnClickListener {
            val currentItem = viewPager.currentItem
            viewPager.setCurrentItem(currentItem + 1, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the dot menu whose item ids home and support are handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the app's own R.id.home from the dot menu, not the toolbar Up id; it starts
            // the Menu activity and leaves this one on the back stack.
            R.id.home -> {
                val intent = Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java)
                startActivity(intent)
                true
            }
            R.id.support -> {
                // ACTION_SEND with a fixed recipient, subject and greeting; the chooser lets the
                // user pick any app that accepts this type.
                val email = Intent(Intent.ACTION_SEND)
                email.type = "text/email"
                email.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@mail.example")
                )
                email.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback Android Interview Helper App"
                )
                email.putExtra(
                    Intent.EXTRA_TEXT,
                    "Dear Jane Doe,\n"
                )
                // Wrapping the intent in a chooser means the picker is shown every time, even if
                // the user has set a default app.
                startActivity(Intent.createChooser(email, "Send Feedback:"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each known chapter number maps to exactly one fetch use case, for example 35 to
     * GetAndroidDatabaseList and 310 to GetJavaOthersList; every branch has the same pipeline, so
     * a new chapter needs a new number here that matches the one the caller sends.
     */
    fun getQuestionsByCategoryAndInitialize(chapterCategoryNumber: Int) {
        questionsDisposable = when (chapterCategoryNumber) {
            31 -> {
                // subscribeOn moves the fetch onto the IO pool and observeOn brings the result
                // back to the main thread, which is required because the callback touches views.
                GetAndroidCommonList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // A fresh adapter is created for each delivered list and replaces any
                        // earlier one, so the pager shows only the latest result.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        // On failure only the message is logged; the progress bar stays visible
                        // and the pager keeps no adapter, so the screen shows the spinner with no
                        // pages.
                        Log.e("AAA", it.message.toString())
                    })
            }
            32 -> {
                GetAndroidActivityList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same flow as the first branch: hide the spinner, then build the adapter
                        // over the received list.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }

            33 -> {
                GetAndroidIntentList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Runs on the main thread, so the adapter swap cannot race with pager
                        // layout.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            34 -> {
                GetAndroidServicesList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // The adapter is built with this activity, so it lives no longer than the
                        // screen that shows it.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            35 -> {
                GetAndroidDatabaseList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // An empty list still installs an adapter and hides the spinner, leaving a
                        // pager with no pages.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            36 -> {
                GetAndroidUIList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same success path as the other branches; only the use case differs.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            37 -> {
                GetAndroidLocationsList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same success path; the pager starts at the first question of the new
                        // list.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            38 -> {
                GetAndroidManifestList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same success path as the branches above.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            39 -> {
                GetAndroidAdvancedList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same success path as the branches above.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            310 -> {
                // This chapter number is served by a use case from the java package rather than
                // the android one.
                GetJavaOthersList().fetch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ qaList ->
                        findViewById<ProgressBar>(R.id.javaProgressBar).visibility =
                            View.INVISIBLE
                        // Same success path as the branches above.
                        pagerAdapter = QAAdapter(this, qaList)
                        viewPager.adapter = pagerAdapter
                    }, {
                        Log.e("AAA", it.message.toString())
                    })
            }
            else -> null
        }
    }

    override fun onDestroy() {
        // A fetch still running when the screen goes must not call back into it.
        questionsDisposable?.dispose()
        super.onDestroy()
    }
}
