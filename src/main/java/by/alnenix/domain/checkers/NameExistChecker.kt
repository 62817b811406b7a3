/*
 * Reports whether any user in a possibly null list has exactly the given name.
 */
package by.alnenix.domain.checkers

import by.alnenix.domain.entities.User

class NameExistChecker {
    fun execute(userArrayList: ArrayList<User>?, name: String): Boolean {
        val namesArray = arrayListOf<String>()
        // A null list gives zero iterations, so the result is false.
        for (i in 0 until (userArrayList?.size ?: 0)) {
            userArrayList?.get(i)?.name?.let { namesArray.add(it) }
        }
        return namesArray.contains(name)
    }
}
