/*
 * Room entity storing one user's name and three module scores, keyed by id.
 */
package by.alnenix.data.userdatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserDB(
    @PrimaryKey val id: Long,
    val name: String,
    var firstModule: Int,
    var secondModule: Int,
    var thirdModule: Int
)
