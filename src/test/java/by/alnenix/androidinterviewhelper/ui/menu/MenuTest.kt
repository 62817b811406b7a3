/*
 * Checks the main menu. Its three image buttons open the Java list, the Kotlin questions and the
 * Android list. The first back press only warns. The options menu either reopens Menu or sends
 * feedback through a chooser that wraps an email intent. Each test builds its own menu through the
 * field.
 */
package by.alnenix.androidinterviewhelper.ui.menu

import android.content.Intent
import android.widget.ImageButton
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.androidcontent.AndroidContents
import by.alnenix.androidinterviewhelper.ui.javacontent.JavaContents
import by.alnenix.androidinterviewhelper.ui.kotlincontent.fragments.KotlinFragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val menu = Robolectric.buildActivity(Menu::class.java).setup().get()

    @Test
    fun imageButtonsOpenTheirTopicsAndFirstBackWarns() {
        // Kotlin goes straight to its question screen, while Java and Android first open a topic
        // list.
        for ((button, screen) in listOf(R.id.imageButtonJava to JavaContents::class.java,
                R.id.imageButtonKotlin to KotlinFragmentActivity::class.java,
                R.id.imageButtonAndroid to AndroidContents::class.java)) {
            menu.findViewById<ImageButton>(button).performClick()
            // nextStartedActivity pops the intent, so each loop pass checks only its own button's
            // intent.
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
        menu.onBackPressed()
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast())
        // A single back press must leave the menu open.
        assertFalse(menu.isFinishing)
    }

    @Test
    fun optionsMenuOpensHomeAndSendsFeedback() {
        // clickMenuItem returns true only when the item was handled. Home starts Menu again.
        assertTrue(shadowOf(menu).clickMenuItem(R.id.home))
        assertEquals(Menu::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        assertTrue(shadowOf(menu).clickMenuItem(R.id.support))
        // Support starts a chooser whose EXTRA_INTENT holds the actual send intent, and the test
        // checks that intent next.
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send Feedback:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("text/email", mail.type)
        // The recipient, subject and body are fixed values that the menu must send unchanged.
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback Android Interview Helper App", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Dear John Doe,\n", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
