/*
 * Copies API question responses into domain Question objects field by field, keeping the input
 * order.
 */
package by.alnenix.domain.transformation

import by.alnenix.data.api.entities.QuestionsResponse
import by.alnenix.domain.entities.Question

class QuestionsResponseListToQuestionsList {
    fun execute(responseList: ArrayList<QuestionsResponse>): ArrayList<Question> {
        val questionArrayList = arrayListOf<Question>()
        // Indexes run from 0 to size-1, so an empty input returns an empty list.
        for (i in 0 until responseList.size) {
            questionArrayList.add(
                Question(
                    category = responseList[i].category,
                    number = responseList[i].number,
                    question = responseList[i].question,
                    answer = responseList[i].answer,
                    url = responseList[i].url
                )
            )
        }
        // The result is a new list, and the input list is not modified.
        return questionArrayList
    }
}
