package by.alnenix.domain.transformation

import by.alnenix.domain.entities.User

class UserListToStringArray {
    /**
     * Returns the users' names in the list's order.
     */
    fun execute(userArrayList: ArrayList<User>): Array<String> {
        return Array(userArrayList.size) { userArrayList[it].name }
    }
}
