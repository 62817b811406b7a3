/*
 * Wraps the collections question request in a lazy Single that turns the API response list into
 * domain Question objects.
 */
package by.alnenix.domain.usecases.java

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetJavaCollectionsList {

    fun fetch(): Single<ArrayList<Question>> {
        // The request runs on io, the map runs on the main thread, and the emptiness check keeps
        // e[0] from throwing on an empty list.
        return provideApiQuestions()
            .getJavaCollections()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);  QuestionsResponseListToQuestionsList().execute(e) }
    }
}
