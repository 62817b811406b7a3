/*
 * Maps Room user rows to domain users, one per row, in the same order.
 */
package by.alnenix.domain.transformation

import by.alnenix.data.userdatabase.entities.UserDB
import by.alnenix.domain.entities.User

class UserDBArrayTransformator {
    fun execute(userDBArray: List<UserDB>): ArrayList<User> {
        val userArrayList = arrayListOf<User>()
        for (i in 0 until userDBArray.size) {
            // The id is dropped and only the name and three scores carry over, so two rows with
            // the same name and scores give equal User values.
            userArrayList.add(
                User(
                    name = userDBArray[i].name,
                    firstModule = userDBArray[i].firstModule,
                    secondModule = userDBArray[i].secondModule,
                    thirdModule = userDBArray[i].thirdModule
                )
            )
        }
        return userArrayList
    }
}
