/*
 * Reads all user rows from the local database on an io thread and converts them into an ArrayList
 * of domain Users; the conversion runs on the Android main thread because map follows observeOn.
 */
package by.alnenix.domain.usecases.user

import android.content.Context

import by.alnenix.data.userdatabase.DataBase
import by.alnenix.domain.entities.User
import by.alnenix.domain.transformation.UserDBArrayTransformator

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetUsersUseCase {
    fun execute(context: Context) : Single<ArrayList<User>> {
        return DataBase.getInstance(context).db.userDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    UserDBArrayTransformator().execute(it)
                }
    }
}
