/*
 * Checks that the question screens read the right table from the local QuestionsServer, show one
 * page per record and navigate between pages. Each test gets a new server, which points the app at
 * itself and records every table it is asked for. After each test the server is stopped. Screens
 * are reached either by clicking through a list screen or by building them straight from category
 * and name extras. One test makes the server fail and checks that no pages appear.
 */
package by.alnenix.androidinterviewhelper.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import by.alnenix.androidinterviewhelper.QuestionsServer
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.androidcontent.AndroidContents
import by.alnenix.androidinterviewhelper.ui.androidcontent.fragments.AndroidFragmentActivity
import by.alnenix.androidinterviewhelper.ui.javacontent.JavaContents
import by.alnenix.androidinterviewhelper.ui.javacontent.fragments.JavaFragmentActivity
import by.alnenix.androidinterviewhelper.ui.kotlincontent.fragments.KotlinFragmentActivity
import by.alnenix.androidinterviewhelper.ui.menu.Menu
import by.alnenix.androidinterviewhelper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and an empty
     * tables list.
     */
    private val server = QuestionsServer().start()

    @After
    fun stop() = server.stop()

    /** Clicks [button] on [from] and starts the screen it asks for, as Android would. */
    private fun <T : Activity> open(from: Activity, button: Int, screen: Class<T>): T {
        from.findViewById<View>(button).performClick()
        // nextStartedActivity pops the intent the click produced, so the built screen receives the
        // same category and name extras that Android would pass.
        return Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun assertShowsPagesOf(screen: Activity, table: String, title: String) {
        val pager = screen.findViewById<ViewPager2>(R.id.pager)
        // The adapter is set once the read's result reaches the main looper, which waitUntil keeps
        // running.
        waitUntil { pager.adapter != null }
        // There must be exactly one request, and for this table only. A second read or a wrong
        // table fails here.
        assertEquals(listOf(table), server.tables)
        assertEquals(title, screen.findViewById<TextView>(R.id.chapterName).text.toString())
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.javaProgressBar).visibility)
        // The server answers every table with two records, so the pager has two pages.
        assertEquals(2, pager.adapter!!.itemCount)
        // The page's text view exists only after ViewPager2 has laid out its first fragment, hence
        // the null-safe wait.
        waitUntil { screen.findViewById<TextView>(R.id.questionTextView)?.text == "$table question 1" }
        // From page 0, watchAdsButton moves forward to page 1. backButton then returns to page 0.
        screen.findViewById<Button>(R.id.watchAdsButton).performClick()
        assertEquals(1, pager.currentItem)
        screen.findViewById<Button>(R.id.backButton).performClick()
        assertEquals(0, pager.currentItem)
        screen.findViewById<View>(R.id.backArrowButton).performClick()
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun javaTopicShowsItsQuestions() {
        val contents = Robolectric.buildActivity(JavaContents::class.java).setup().get()
        val screen = open(contents, R.id.collections, JavaFragmentActivity::class.java)
        assertShowsPagesOf(screen, "javaCollections", "КОЛЛЕКЦИИ")
    }

    @Test
    fun kotlinShowsItsQuestions() {
        val menu = Robolectric.buildActivity(Menu::class.java).setup().get()
        val screen = open(menu, R.id.imageButtonKotlin, KotlinFragmentActivity::class.java)
        // The Kotlin title comes from a string resource, so it is compared with that resource and
        // not with a literal.
        assertShowsPagesOf(screen, "kotlin", screen.getString(R.string.kotlinname))
    }

    @Test
    fun androidTopicShowsItsQuestions() {
        val contents = Robolectric.buildActivity(AndroidContents::class.java).setup().get()
        val screen = open(contents, R.id.intents, AndroidFragmentActivity::class.java)
        assertShowsPagesOf(screen, "androidIntents", "ИНТЕНТЫ")
    }

    @Test
    fun eachCategoryReadsItsTable() {
        // Java categories 11 to 17 map in order to their tables, so 13 reads javaCollections.
        // Android categories 31 to 39 map the same way. On the Android screen, 310 reads
        // javaOthers.
        val java = listOf("javaGeneral", "javaOOP", "javaCollections", "javaMultithreading",
            "javaExceptions", "javaIO", "javaOthers").mapIndexed { i, table -> 11 + i to table }
        val android = listOf("androidBasics", "androidActivity", "androidIntents", "androidServices",
            "androidDatabase", "androidUI", "androidLocation", "androidManifest", "androidAdvanced")
            .mapIndexed { i, table -> 31 + i to table } + (310 to "javaOthers")
        for ((screen, categories) in listOf(JavaFragmentActivity::class.java to java,
                AndroidFragmentActivity::class.java to android)) {
            for ((category, table) in categories) {
                // The list is cleared so that each category's request is checked on its own.
                server.tables.clear()
                val intent = Intent().putExtra("category", category).putExtra("name", table)
                val activity = Robolectric.buildActivity(screen, intent).setup().get()
                // Two pages mean the read has finished, so the recorded table can be checked.
                waitUntil { activity.findViewById<ViewPager2>(R.id.pager).adapter?.itemCount == 2 }
                assertEquals("category $category", listOf(table), server.tables)
            }
        }
    }

    @Test
    fun failedReadKeepsProgressBarAndNoPages() {
        // Every table request now answers with status 500, so each read fails.
        server.status = 500
        val intent = Intent().putExtra("category", 11).putExtra("name", "ОБЩИЕ СВЕДЕНИЯ")
        val screen = Robolectric.buildActivity(JavaFragmentActivity::class.java, intent).setup().get()
        // The failure can be seen only as a log entry under tag AAA that contains 500, so the test
        // waits for that entry.
        waitUntil { ShadowLog.getLogsForTag("AAA").any { "500" in it.msg } }
        // On failure the progress bar stays visible and no adapter is ever set.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.javaProgressBar).visibility)
        assertNull(screen.findViewById<ViewPager2>(R.id.pager).adapter)
    }
}
