/*
 * Fetches the exceptions question list as a Single and converts each response item into a Question
 * before it reaches the subscriber.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaExceptionsList {

    fun fetch(): Single<ArrayList<Question>> {
        // Nothing is requested until subscription; API errors skip the map and reach the
        // subscriber's onError on the main thread.
        return provideApiQuestions()
            .getJavaExceptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);  QuestionsResponseListToQuestionsList().execute(e) }
    }
}
