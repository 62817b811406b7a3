/*
 * One question record; Gson fills each field from the JSON key of the same name.
 */
package by.alnenix.data.api.entities

data class QuestionsResponse(
    val category: Int,
    val number: Int,
    val question: String,
    val answer: String,
    val url: String
)
