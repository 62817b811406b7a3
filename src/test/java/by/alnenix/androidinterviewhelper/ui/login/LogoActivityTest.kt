/*
 * Checks the launch screen. It hides the action bar, then starts Menu with fade animations exactly
 * 1200 ms after it was created, and does so only once. The main looper's clock is advanced by
 * hand, so the timing boundary is checked on both sides.
 */
package by.alnenix.androidinterviewhelper.ui.login

import android.os.Looper
import android.os.SystemClock
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.launch
import by.alnenix.androidinterviewhelper.ui.menu.Menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoActivityTest {

    @Test
    fun launcherShowsLogoThenOpensMenuWithFade() {
        // The time is read before launch, so the delay is measured from the moment the activity
        // was created.
        val start = SystemClock.uptimeMillis()
        val activity = launch(LogoActivity::class.java)

        assertFalse(activity.supportActionBar!!.isShowing)

        // Advancing to 1199 ms after start must start nothing. One more millisecond reaches 1200,
        // and Menu starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1199 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(activity).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(Menu::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(R.anim.abc_fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.abc_fade_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
        // Another 1200 ms must start nothing more, so the delayed start runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
