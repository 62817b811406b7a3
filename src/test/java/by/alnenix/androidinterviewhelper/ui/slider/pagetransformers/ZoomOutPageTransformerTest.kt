/*
 * Builds a real View under Robolectric and checks the scale, alpha and horizontal offset
 * ZoomOutPageTransformer gives it at several slide positions.
 */
package by.alnenix.androidinterviewhelper.ui.slider.pagetransformers

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZoomOutPageTransformerTest {
    /**
     * The 400 by 800 size sets the margins in the offset checks: at scale 0.9 they come to 20 and
     * 40.
     */
    private val page = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 400, 800) }

    /**
     * Reuses one page, so each call overwrites the previous transform.
     */
    private fun transform(position: Float) = page.also { ZoomOutPageTransformer().transformPage(it, position) }

    @Test
    fun pagesShrinkAndFadeWhileTheySlide() {
        transform(0f).let {
            assertEquals(1f, it.scaleX, 1e-4f)
            assertEquals(1f, it.alpha, 1e-4f)
            assertEquals(0f, it.translationX, 1e-4f)
        }
        transform(0.1f).let {
            assertEquals(0.9f, it.scaleY, 1e-4f)
            // Scale 0.9 is 0.05 above the 0.85 seen at -0.5, a third of that 0.15 span, so alpha
            // is about 0.667.
            assertEquals(0.5f + 0.05f / 0.15f * 0.5f, it.alpha, 1e-4f)
            // Right of centre: horzMargin + vertMargin / 2 = 20 + 40 / 2.
            assertEquals(40f, it.translationX, 1e-3f)
        }
        transform(-0.5f).let {
            assertEquals(0.85f, it.scaleX, 1e-4f)
            assertEquals(0.5f, it.alpha, 1e-4f)
            // Left of centre: horzMargin - vertMargin / 2 = 30 - 60 / 2.
            assertEquals(0f, it.translationX, 1e-3f)
        }
        // A page more than one position off centre is fully transparent.
        assertEquals(0f, transform(-1.5f).alpha)
        assertEquals(0f, transform(1.5f).alpha)
    }
}
