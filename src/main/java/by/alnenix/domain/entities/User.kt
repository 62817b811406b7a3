/*
 * Domain user: a name plus three module scores that default to zero.
 */
package by.alnenix.domain.entities

data class User(
    val name: String,
    var firstModule: Int = 0,
    var secondModule: Int = 0,
    var thirdModule: Int = 0
)
