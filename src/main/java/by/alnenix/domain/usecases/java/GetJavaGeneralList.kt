/*
 * Turns the general question endpoint into a Single of Question objects, with the request off the
 * main thread.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaGeneralList {

    fun fetch(): Single<ArrayList<Question>> {
        // The first question is logged only for a non-empty response; the conversion then runs on
        // the main thread after observeOn.
        return provideApiQuestions()
            .getJavaGeneral()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);QuestionsResponseListToQuestionsList().execute(e) }
    }
}
