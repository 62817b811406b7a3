package by.alnenix.androidinterviewhelper.ui.slider.pagetransformers

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

/**
 * Must stay below 1: the alpha formula divides by (1 - MIN_SCALE).
 */
private const val MIN_SCALE = 0.85f

private const val MIN_ALPHA = 0.5f

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            // Only alpha is set here; scale and translation keep whatever values they last had.
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Scale bottoms out early. At position 0.1, scale is 0.9 and alpha is 0.5 + (0.05 /
            // 0.15) * 0.5 ≈ 0.67. From |position| 0.15 onward, scale stays 0.85 and alpha stays
            // 0.5.
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                // Both margins are 0 at position 0. Left pages (position < 0) shift by horzMargin
                // - vertMargin / 2, right pages by horzMargin + vertMargin / 2.
                view.translationX =
                    if (position < 0) horzMargin - vertMargin / 2 else horzMargin + vertMargin / 2

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha = (MIN_ALPHA +
                        (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))

            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
