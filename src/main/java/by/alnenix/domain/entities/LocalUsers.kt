/*
 * Keeps one shared, mutable user list in a companion-held instance; the list starts null.
 */
package by.alnenix.domain.entities

class LocalUsers {
    companion object {
        val instance = LocalUsers()
    }

    var list: ArrayList<User>? = null
}
