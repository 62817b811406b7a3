/*
 * Fetches the Kotlin question list from the API on an io thread, delivers it on the Android main
 * thread, logs the first question's text at error level when there is one, and converts the
 * response list into domain Questions.
 */
package by.alnenix.domain.usecases.kotlin

import android.util.Log

import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetKotlinList {
    fun fetch(): Single<ArrayList<Question>> {

        return provideApiQuestions().getKotlin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // An empty response gives an empty list, as the other list use cases do.
                    if (it.isNotEmpty()) Log.e("AAA",it[0].question)
                    QuestionsResponseListToQuestionsList().execute(it)
                }
    }
}
