package by.alnenix.androidinterviewhelper.ui.login

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.menu.Menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoActivityTest {

    @Test
    fun launcherShowsLogoThenOpensMenuWithFade() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, LogoActivity::class.java.name)
        assertNotNull(context.packageManager.resolveActivity(launch, 0))
        val start = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(LogoActivity::class.java, launch).setup().get()

        assertFalse(activity.supportActionBar!!.isShowing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1199 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(activity).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(Menu::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(R.anim.abc_fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.abc_fade_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
