/*
 * Shows a screen where the user can watch a rewarded video ad, and this activity is also that ad's
 * listener. onCreate initializes the ads SDK, gets the rewarded video instance, registers this
 * activity as its listener and starts the first load. The button shows the ad only once it has
 * loaded. Closing the ad starts the next load, so each viewing is followed by a fresh request. A
 * failed load or an earned reward is reported with a toast, and the overflow menu leads back to
 * the main menu or to an email chooser.
 */
package by.alnenix.androidinterviewhelper.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import by.alnenix.androidinterviewhelper.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class DonationActivity : AppCompatActivity(), RewardedVideoAdListener {

    /**
     * Assigned in onCreate, before the listener is registered, so callbacks never see it
     * uninitialized; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mRewardedVideoAd: RewardedVideoAd
    lateinit var btcWallet: String

    override fun onRewardedVideoAdClosed() {
        // Requests the next ad as soon as this one is dismissed, so the button works again without
        // reopening the screen.
        loadRewardedVideoAd()
    }

    // The remaining ad events need no handling.
    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoStarted() {
    }

    /**
     * errorCode is ignored and every failure gets the same toast. No retry is made here, so the
     * next load happens only after a close or a new onCreate.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Toast.makeText(
            this,
            "Видео не готово.",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The reward item is not read; only a thank-you toast is shown.
     */
    override fun onRewarded(reward: RewardItem?) {
        Toast.makeText(
            this,
            "Благодарим Вас за просмотр видео и поддержку! Приятного Вам дня!",
            Toast.LENGTH_LONG
        ).show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_layout)

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        // Set before the first loadAd so that the load result reaches the callbacks above.
        mRewardedVideoAd.rewardedVideoAdListener = this

        loadRewardedVideoAd()

        val watchAdsButton: Button = findViewById(R.id.watchAdsButton)
        watchAdsButton.setOnClickListener {
            // Taps before loading finishes, or after a failed load, do nothing.
            if (mRewardedVideoAd.isLoaded) {
                mRewardedVideoAd.show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                // With no intent flags, this pushes a new menu activity onto the back stack
                // instead of finishing this one.
                val intent = Intent(this, by.alnenix.androidinterviewhelper.ui.menu.Menu::class.java)
                startActivity(intent)
                true
            }
            R.id.support -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/email"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Android Interview Helper App")
                intent.putExtra(Intent.EXTRA_TEXT, "Dear Jane Doe,\n")
                startActivity(Intent.createChooser(intent, "Send Feedback:"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a new AdRequest on each call; both onCreate and onRewardedVideoAdClosed load through
     * here.
     */
    private fun loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(
            "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build()
        )
    }
}
