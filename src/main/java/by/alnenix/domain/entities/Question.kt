/*
 * Holds one question with its answer; url defaults to null when absent.
 */
package by.alnenix.domain.entities

data class Question(
    var category: Int,
    var number: Int,
    var question: String,
    var answer: String,
    var url: String? = null
)
