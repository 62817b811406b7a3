/*
 * Checks one question page of the Java screen against the local QuestionsServer. Tapping the
 * answer shows the record's answer and three views, which hideButton hides again. The mail button
 * sends the question and answer through a chooser. The record's image is fetched from the same
 * server. stop, run after the test, waits for Picasso's decode when an image was requested.
 */
package by.alnenix.androidinterviewhelper.ui.slider

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.alnenix.androidinterviewhelper.QuestionsServer
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.javacontent.fragments.JavaFragmentActivity
import by.alnenix.androidinterviewhelper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QASlideFragmentTest {
    private val server = QuestionsServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun pageRevealsHidesAndMailsItsAnswerAndLoadsItsImage() {
        // Category 11 reads the javaGeneral table, so the page shows javaGeneral question 1.
        val intent = Intent().putExtra("category", 11).putExtra("name", "ОБЩИЕ СВЕДЕНИЯ")
        val screen = Robolectric.buildActivity(JavaFragmentActivity::class.java, intent).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.questionTextView)?.text == "javaGeneral question 1" }
        val answer = screen.findViewById<TextView>(R.id.answerTextView)
        val revealed = listOf(R.id.hideButton, R.id.mailErrorButton, R.id.emptyTextView)
            .map { screen.findViewById<View>(it) }
        // This hint stays in the answer view until the answer is tapped.
        val hint = screen.getString(R.string.clicktoseetext)
        assertEquals(hint, answer.text.toString())
        revealed.forEach { assertEquals(View.GONE, it.visibility) }

        answer.performClick()
        assertEquals("javaGeneral answer 1", answer.text.toString())
        revealed.forEach { assertEquals(View.VISIBLE, it.visibility) }

        // revealed[0] is hideButton, which brings back the hint and hides all three views again.
        revealed[0].performClick()
        assertEquals(hint, answer.text.toString())
        revealed.forEach { assertEquals(View.GONE, it.visibility) }

        // The answer is revealed again because the mail button is visible only while the answer
        // shows.
        answer.performClick()
        revealed[1].performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send error:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The mail body joins the labelled question and answer, each followed by line breaks.
        assertEquals("Вопрос: \njavaGeneral question 1\n\nОтвет: \njavaGeneral answer 1",
            mail.getStringExtra(Intent.EXTRA_TEXT))

        val image = screen.findViewById<ImageView>(R.id.image)
        // Picasso loads the image off the main thread, so the test waits until a drawable is set.
        waitUntil { image.drawable != null }
        // Only one image fetch has reached the server by this point.
        assertEquals(1, server.imageRequests)
    }
}
