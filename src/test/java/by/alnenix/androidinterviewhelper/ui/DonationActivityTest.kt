package by.alnenix.androidinterviewhelper.ui

import android.content.Intent
import android.widget.Button
import by.alnenix.androidinterviewhelper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {

    @Test
    fun watchedVideoThanksAndLoadsTheNextOne() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, DonationActivity::class.java.name)
        assertNotNull(context.packageManager.resolveActivity(launch, 0))
        val activity = Robolectric.buildActivity(DonationActivity::class.java, launch).setup().get()
        assertTrue(activity.mRewardedVideoAd.isLoaded)

        activity.findViewById<Button>(R.id.watchAdsButton).performClick()
        assertEquals("Благодарим Вас за просмотр видео и поддержку! Приятного Вам дня!",
            ShadowToast.getTextOfLatestToast())
        assertTrue(activity.mRewardedVideoAd.isLoaded)

        activity.onRewardedVideoAdFailedToLoad(3)
        assertEquals("Видео не готово.", ShadowToast.getTextOfLatestToast())
    }
}
