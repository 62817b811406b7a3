/*
 * Removes the user with the given name from the user database in the background. execute returns
 * before the delete ends, so a read made right after it can still see the name.
 */
package by.alnenix.domain.usecases.user

import android.content.Context

import by.alnenix.data.userdatabase.DataBase

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteUsersUseCase {
    fun execute(context: Context, name: String) {
        // The delete runs on io and nothing is returned, as with RegisterUsersUseCase.
        Completable.fromAction {
            // DataBase.getInstance is called inside the action, so on an io thread rather than on
            // the caller's.
            DataBase.getInstance(context).db.userDao().deleteUser(name)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }
}
