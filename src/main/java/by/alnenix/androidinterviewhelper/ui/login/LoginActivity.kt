/*
 * Implements a login screen where the user creates, picks or deletes a stored user and then opens
 * Menu. Both the create link and the picker button load users through GetUsersUseCase on
 * Schedulers.io, handle the result on the main thread, and cache the list in LocalUsers before
 * opening a dialog. registerUser checks new names against that cached list, so it is only reached
 * after a load. The picker keeps the checked row in selectedUser, which the OK and Delete buttons
 * read, and confirmDelete resets the selector button and disables login.
 */
package by.alnenix.androidinterviewhelper.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import by.alnenix.androidinterviewhelper.R
import by.alnenix.androidinterviewhelper.ui.menu.Menu
import by.alnenix.domain.checkers.NameExistChecker
import by.alnenix.domain.entities.LocalUsers
import by.alnenix.domain.entities.User
import by.alnenix.domain.transformation.UserListToStringArray
import by.alnenix.domain.usecases.user.DeleteUsersUseCase
import by.alnenix.domain.usecases.user.GetUsersUseCase
import by.alnenix.domain.usecases.user.RegisterUsersUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginActivity : AppCompatActivity() {

    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
     * press always shows the toast.
     */
    private var backPressed: Long = 0
    /**
     * Index into the names array of the open picker dialog; -1 means nothing is checked.
     */
    private var selectedUser = -1

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        findViewById<TextView>(R.id.newUserTextView)
            .setOnClickListener {
                // Each tap loads the list again, so the duplicate check in registerUser uses the
                // stored users as of this tap.
                GetUsersUseCase()
                    .execute(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LocalUsers.instance.list = it // помещаем список в синглтон для его дальнейшей проверки в NameExistChecker
                        registerUser()
                    },
                        {
                            // A failed load is only logged under the tag "AAA", and no dialog
                            // opens.
                            Log.e("AAA", it.message.toString())
                        })
            }

        findViewById<Button>(R.id.userSelector).apply {
            setOnClickListener {
                GetUsersUseCase()
                    .execute(this@LoginActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LocalUsers.instance.list = it // помещаем список в синглтон для его дальнейшей проверки в NameExistChecker
                        // An empty list shows a toast instead of opening a picker with no rows.
                        if (it.isEmpty()) {
                            Toast.makeText(
                                this@LoginActivity,
                                "Список пользователей пуст",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The picker's row index refers to this array, so selectedUser is
                            // later used to index it.
                            val userNamesArray =
                                UserListToStringArray().execute(it)
                            buildUserSelector(userNamesArray)
                        }
                    },
                        {
                            Log.e("AAA", it.message.toString())
                        })
            }
        }

        findViewById<Button>(R.id.loginButton).apply {
            setOnClickListener {
                // The login button is enabled by OK in buildUserSelector and disabled again by
                // confirmDelete.
                val i = Intent(this@LoginActivity, Menu::class.java)
                it.context.startActivity(i)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handled items return true; any other id falls through to super.
            R.id.home -> {
                startActivity(Intent(this, Menu::class.java))
                return true
            }
            R.id.support -> {
                // Builds a send intent with a fixed recipient, subject and body, and createChooser
                // asks the user to pick an app each time.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/email"
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("ivan.petrov@mail.example")
                )
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback Android Interview Helper App"
                )
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Dear Ivan Petrov,\n"
                )
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Send Feedback:"
                    )
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // For example, a press at 10000 ms stores 10000; a second press at 11500 ms exits because
        // 12000 > 11500, while one at 12500 ms only shows the toast again.
        if (backPressed + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true)
            finish()
            // Ending the process here means the timestamp update below runs only when the toast
            // branch was taken.
            System.exit(0)
        } else Toast.makeText(
            baseContext,
            "Press BACK again to exit",
            Toast.LENGTH_SHORT
        )
            .show()
        // Each non-exiting press restarts the two-second window, so the two presses must come
        // within 2000 ms of each other.
        backPressed = System.currentTimeMillis()
    }

    fun buildUserSelector(namesArray: Array<String>) {
        // The dialog opens with nothing checked, so an index from an earlier list is dropped.
        selectedUser = -1
        // Closing by back or outside tap leaves the selector text and login button unchanged.
        AlertDialog.Builder(this)
            .setTitle("Выберите пользователя")
            .setIcon(R.drawable.login)
            .setCancelable(true)
            .setSingleChoiceItems(namesArray, -1) { _, which ->
                selectedUser = which
            }
            .setPositiveButton("OK") { dialog, _ ->
                if (selectedUser != -1) {
                    // Only OK with a checked row copies the name onto the selector and enables
                    // login; OK with nothing checked just closes.
                    findViewById<Button>(R.id.userSelector).apply {
                        text = namesArray[selectedUser]
                    }
                    findViewById<Button>(R.id.loginButton).apply {
                        isEnabled = true
                    }
                }
                dialog.cancel()
            }
            .setNegativeButton("Отмена") { dialog, _ ->
                selectedUser = -1
                dialog.cancel()
            }
            .setNeutralButton("Удалить") { _, _ ->
                if (selectedUser != -1) {
                    // Deletion is done by name, not by index, so confirmDelete does not depend on
                    // the list order.
                    confirmDelete(namesArray[selectedUser])
                } else
                    Toast.makeText(this, "Пользователь не выбран", Toast.LENGTH_SHORT)
                        .show()
            }
            .create()
            .show()
    }

    /**
     * Reads LocalUsers.instance.list, which the newUserTextView handler fills before calling this.
     */
    fun registerUser() {
        val input = EditText(this)
        input.hint = "Имя"
        // Asks for a short single-line text entry.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
        AlertDialog.Builder(this)
            .setTitle("Создать пользователя")
            .setIcon(R.drawable.login)
            .setView(input)
            .setCancelable(true)
            .setPositiveButton("Создать") { dialog, _ ->
                val newSimpleName = input.text.toString()
                if (newSimpleName.isEmpty()) {
                    Toast.makeText(this, "Пожалуйста введите имя", Toast.LENGTH_SHORT)
                        .show()
                    // The positive button closes the current dialog, so a fresh empty dialog opens
                    // for another try.
                    registerUser()
                } else if (NameExistChecker().execute(
                        LocalUsers.instance.list,
                        newSimpleName
                    )
                ) {
                    // A name already in the cached list is rejected and nothing is stored.
                    Toast.makeText(
                        this,
                        "Пользователь $newSimpleName существует",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.cancel()
                } else {
                    // The cached list is not updated here; the next tap on newUserTextView reloads
                    // it before another check.
                    RegisterUsersUseCase().execute(
                        this,
                        User(newSimpleName)
                    )
                    Toast.makeText(
                        this,
                        "Пользователь $newSimpleName зарегистрирован",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.cancel()
                }
            }
            .setNegativeButton("Отмена") { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }

    /**
     * Asks for confirmation before removing the named user; Cancel only closes the dialog.
     */
    fun confirmDelete(name: String) {
        AlertDialog.Builder(this)
            .setTitle("Внимание, пользователь будет полностью удален!")
            .setIcon(R.drawable.attention)
            .setCancelable(true)
            .setPositiveButton("УДАЛИТЬ") { dialog, _ ->
                DeleteUsersUseCase().execute(this, name)
                Toast.makeText(this, "Пользователь $name удален", Toast.LENGTH_SHORT)
                    .show()
                // The deleted name may be the one shown on the selector, so the text is reset and
                // login is disabled until a new pick.
                findViewById<Button>(R.id.userSelector).apply {
                    text = "Выберите пользователя"
                }
                findViewById<Button>(R.id.loginButton).apply {
                    isEnabled = false
                }
                dialog.cancel()
            }
            .setNeutralButton("Отмена") { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }

}
