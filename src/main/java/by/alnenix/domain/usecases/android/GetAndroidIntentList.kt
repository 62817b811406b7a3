package by.alnenix.domain.usecases.android

import android.util.Log
import by.alnenix.data.api.provideApiQuestions
import by.alnenix.domain.entities.Question
import by.alnenix.domain.transformation.QuestionsResponseListToQuestionsList
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetAndroidIntentList {

    /**
     * Fetches on io; the conversion runs on the main thread since observeOn precedes map. An
     * empty response skips e[0].
     */
    fun fetch(): Single<ArrayList<Question>> {
        return provideApiQuestions()
            .getAndroidIntents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { e -> if (e.isNotEmpty()) Log.e("AAA", e[0].question);QuestionsResponseListToQuestionsList().execute(e) }
    }
}
