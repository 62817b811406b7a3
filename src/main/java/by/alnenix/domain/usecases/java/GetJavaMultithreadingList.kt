/*
 * Requests the multithreading questions through the shared API provider and emits them as an
 * ArrayList of domain Question objects once.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaMultithreadingList {

    fun fetch(): Single<ArrayList<Question>> {
        // The empty check prevents an index error on e[0]; an empty response still converts and
        // emits an empty result rather than failing.
        return provideApiQuestions()
            .getJavaMultithreading()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);QuestionsResponseListToQuestionsList().execute(e) }
    }
}
