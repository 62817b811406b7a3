/*
 * Stores a new user in the local database on an io thread and returns nothing, so the caller
 * cannot wait for the insert.
 */
package by.alnenix.domain.usecases.user

import android.content.Context

import by.alnenix.data.userdatabase.DataBase
import by.alnenix.data.userdatabase.entities.UserDB
import by.alnenix.domain.entities.User

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class RegisterUsersUseCase {
    fun execute(context: Context, user: User) {
        // fromAction defers the block, so the clock is read when it runs on the io thread, not
        // when execute is called.
        Completable.fromAction {
            DataBase.getInstance(context).db.userDao()
                    .registerUser(UserDB(Calendar.getInstance().timeInMillis,user.name,0,0,0))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

    }
}
