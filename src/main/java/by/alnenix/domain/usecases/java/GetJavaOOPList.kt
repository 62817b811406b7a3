/*
 * Exposes the OOP question list as a single-shot Single that maps each response entry to a domain
 * Question.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaOOPList {

    fun fetch(): Single<ArrayList<Question>> {
        // Each call to fetch builds a new Single, so every subscription sends its own request and
        // runs its own conversion.
        return provideApiQuestions()
            .getJavaOOP()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);QuestionsResponseListToQuestionsList().execute(e) }
    }
}
