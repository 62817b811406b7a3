/*
 * Asks the local database's user DAO for a name on an io thread and emits it on the Android main
 * thread; the map passes the String through unchanged.
 */
package by.alnenix.domain.usecases.user

import android.content.Context

import by.alnenix.data.userdatabase.DataBase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetUserNameUseCase {
    fun execute(context: Context, name: String) : Single<String> {
        return DataBase.getInstance(context).db.userDao().getUserName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
    }
}
