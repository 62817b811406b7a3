/*
 * Checks that each topic button on the Java and Android content lists starts the matching fragment
 * screen. Each button must pass a category number that is one higher than the previous button's.
 * Each must also pass its own label as the name extra. One shared helper clicks the buttons in
 * order and inspects the intent that each click starts.
 */
package by.alnenix.androidinterviewhelper.ui

import android.app.Activity
import android.widget.Button
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.androidcontent.AndroidContents
import by.alnenix.androidinterviewhelper.ui.androidcontent.fragments.AndroidFragmentActivity
import by.alnenix.androidinterviewhelper.ui.javacontent.JavaContents
import by.alnenix.androidinterviewhelper.ui.javacontent.fragments.JavaFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicListsTest {

    /** Clicks each button in turn: it must start [screen] with the next category and its title. */
    private fun assertButtonsOpen(list: Activity, screen: Class<*>, firstCategory: Int, buttons: List<Int>) {
        // i counts from 0, so the sixth Java button, io, must send 11 + 5 = 16.
        buttons.forEachIndexed { i, id ->
            val button = list.findViewById<Button>(id)
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own click's intent.
            val started = shadowOf(list).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // A missing extra reads as the default 0, which never equals an expected value here,
            // because these start at 11 and 31.
            assertEquals(firstCategory + i, started.getIntExtra("category", 0))
            // The name extra is the button's visible label, so changing a label changes the title
            // the screen receives.
            assertEquals(button.text.toString(), started.getStringExtra("name"))
        }
    }

    @Test
    fun javaTopicsOpenCategories11To16() {
        val list = Robolectric.buildActivity(JavaContents::class.java).setup().get()
        assertButtonsOpen(list, JavaFragmentActivity::class.java, 11,
            listOf(R.id.Common, R.id.oop, R.id.collections, R.id.multithreading, R.id.Exceptions, R.id.io))
    }

    @Test
    fun androidTopicsOpenCategories31To39() {
        val list = Robolectric.buildActivity(AndroidContents::class.java).setup().get()
        assertButtonsOpen(list, AndroidFragmentActivity::class.java, 31,
            listOf(R.id.Common, R.id.activity, R.id.intents, R.id.services, R.id.databases, R.id.ui,
                R.id.location, R.id.manifest, R.id.advanced))
    }
}
