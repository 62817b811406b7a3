/*
 * Checks the donation screen's rewarded video. A video is loaded at launch. A click on the watch
 * button shows the thanks toast and leaves a video loaded. A load failure reported to the activity
 * shows the not-ready toast.
 */
package by.alnenix.androidinterviewhelper.ui

import android.widget.Button
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {

    @Test
    fun watchedVideoThanksAndLoadsTheNextOne() {
        val activity = launch(DonationActivity::class.java)
        assertTrue(activity.mRewardedVideoAd.isLoaded)

        activity.findViewById<Button>(R.id.watchAdsButton).performClick()
        assertEquals("Благодарим Вас за просмотр видео и поддержку! Приятного Вам дня!",
            ShadowToast.getTextOfLatestToast())
        assertTrue(activity.mRewardedVideoAd.isLoaded)

        // The test calls the listener itself and expects only the not-ready toast, whatever code
        // it passes.
        activity.onRewardedVideoAdFailedToLoad(3)
        assertEquals("Видео не готово.", ShadowToast.getTextOfLatestToast())
    }
}
