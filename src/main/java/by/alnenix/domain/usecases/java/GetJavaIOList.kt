/*
 * Provides the IO question list as a Single, mapping the raw API response into domain Question
 * objects for the UI thread.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaIOList {

    fun fetch(): Single<ArrayList<Question>> {
        // The subscription runs on the io scheduler, so callers may subscribe from the main
        // thread; the result arrives there too.
        return provideApiQuestions()
            .getJavaIO()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);QuestionsResponseListToQuestionsList().execute(e) }
    }
}
