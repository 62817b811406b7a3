/*
 * Drives the login screen's dialogs against the real user database. The database is emptied before
 * each test, and rows are written or read through the DAO on an io thread. Dialogs are found
 * through Robolectric's record of the latest shown dialog. A helper waits until a new dialog is
 * showing, because some dialogs appear only after a background read. The tests cover registration,
 * choosing and logging in, deletion with confirmation, and GetUserNameUseCase.
 */
package by.alnenix.androidinterviewhelper.ui.login

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.launch
import by.alnenix.androidinterviewhelper.ui.menu.Menu
import by.alnenix.androidinterviewhelper.waitUntil
import by.alnenix.data.userdatabase.DataBase
import by.alnenix.data.userdatabase.entities.UserDB
import by.alnenix.domain.usecases.user.GetUserNameUseCase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The DAO comes from the same DataBase singleton that the app code obtains through
     * getInstance.
     */
    private val dao = DataBase.getInstance(context).db.userDao()

    /** Room refuses the main thread, which a Robolectric test runs on. */
    private fun <T : Any> offMain(work: () -> T): T =
        Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Names come back in the order getAll emits them, which the assertions below compare as lists.
     */
    private fun names() = offMain { dao.getAll().blockingGet().map { it.name } }

    @Before
    fun emptyDatabase() {
        // Each test expects either an empty table or exactly the users it stores, so the tables
        // are cleared first.
        offMain { DataBase.getInstance(context).db.clearAllTables() }
    }

    private fun start() = launch(LoginActivity::class.java)

    private fun click(activity: LoginActivity, id: Int): AlertDialog {
        // The earlier dialog is remembered so that a dialog left over from a previous step cannot
        // satisfy the wait.
        val before = latestDialog()
        activity.findViewById<TextView>(id).performClick()
        waitUntil { latestDialog().let { it != before && it!!.isShowing } }
        return latestDialog()!!
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        // Idling the main looper runs any work the button posted, such as toasts or a follow-up
        // dialog, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AlertDialog.type(name: String) =
        (findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(name)

    private fun storeUsers(vararg names: String) = offMain {
        // Ids start at 1 and follow argument order, so Anna gets 1 and Boris gets 2. The three
        // counters are 0.
        names.forEachIndexed { i, name -> dao.registerUser(UserDB(i + 1L, name, 0, 0, 0)) }
    }

    @Test
    fun newUserIsStoredUnlessEmptyOrExisting() {
        val activity = start()
        val dialog = click(activity, R.id.newUserTextView)
        // Confirming with no name shows the enter-name toast and opens a fresh dialog, which is
        // checked next.
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Пожалуйста введите имя", ShadowToast.getTextOfLatestToast())
        val again = latestDialog()!!
        assertNotSame(dialog, again)
        assertTrue(again.isShowing)

        again.type("Anna")
        again.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Пользователь Anna зарегистрирован", ShadowToast.getTextOfLatestToast())
        // The stored row is written off the main thread, so the test waits until it can be read.
        waitUntil { names() == listOf("Anna") }

        val third = click(activity, R.id.newUserTextView)
        third.type("Anna")
        third.press(AlertDialog.BUTTON_POSITIVE)
        // A name that already exists is refused with a toast, and the table keeps a single Anna.
        assertEquals("Пользователь Anna существует", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Anna"), names())
    }

    @Test
    fun chosenUserLogsIn() {
        val activity = start()
        activity.findViewById<Button>(R.id.userSelector).performClick()
        // With no users, the selector shows an empty-list toast and opens no dialog.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Список пользователей пуст" }
        assertEquals(null, latestDialog())

        storeUsers("Anna", "Boris")
        val login = activity.findViewById<Button>(R.id.loginButton)
        // Login stays disabled until a user has been chosen and confirmed.
        assertFalse(login.isEnabled)
        val dialog = click(activity, R.id.userSelector)
        assertEquals(2, dialog.listView.count)
        // Position 1 is the second stored user, Boris, which the selector text must then show.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Boris", activity.findViewById<Button>(R.id.userSelector).text.toString())
        assertTrue(login.isEnabled)

        login.performClick()
        assertEquals(Menu::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The first back press only warns with a toast.
        activity.onBackPressed()
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmedDeleteRemovesTheUser() {
        storeUsers("Anna", "Boris")
        val activity = start()
        val selector = click(activity, R.id.userSelector)
        selector.listView.performItemClick(null, 0, 0)
        selector.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.findViewById<Button>(R.id.loginButton).isEnabled)

        val again = click(activity, R.id.userSelector)
        again.listView.performItemClick(null, 0, 0)
        // The neutral button on a chosen user opens a separate confirmation dialog. Only its
        // positive button deletes.
        again.press(AlertDialog.BUTTON_NEUTRAL)
        val confirm = latestDialog()!!
        assertNotSame(again, confirm)
        confirm.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Пользователь Anna удален", ShadowToast.getTextOfLatestToast())
        assertEquals("Выберите пользователя", activity.findViewById<Button>(R.id.userSelector).text.toString())
        // After the delete, the selector returns to its prompt and login is disabled again.
        assertFalse(activity.findViewById<Button>(R.id.loginButton).isEnabled)
        waitUntil { names() == listOf("Boris") }

        // Pressing neutral with no user chosen deletes nothing and shows the not-chosen toast.
        click(activity, R.id.userSelector).press(AlertDialog.BUTTON_NEUTRAL)
        assertEquals("Пользователь не выбран", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userNameIsFoundOnlyWhenStored() {
        storeUsers("Anna")
        val found = GetUserNameUseCase().execute(context, "Anna").test()
        val missing = GetUserNameUseCase().execute(context, "Boris").test()
        // Both lookups run asynchronously. Together they must produce exactly two outcomes, one
        // value or error each, before anything is checked.
        waitUntil { found.valueCount() + found.errorCount() + missing.valueCount() + missing.errorCount() == 2 }
        found.assertValue("Anna")
        missing.assertNoValues()
        // An unknown name ends in an error rather than in an empty value.
        assertEquals(1, missing.errorCount())
    }
}
