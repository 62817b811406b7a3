/*
 * Room generates these user-table operations. The Single queries run when subscribed, while
 * registerUser and deleteUser run at once and block the calling thread.
 */
package by.alnenix.data.userdatabase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import by.alnenix.data.userdatabase.entities.UserDB

import io.reactivex.Single

@Dao
interface UserDAO {
    @Insert
    fun registerUser(vararg userDB: UserDB)

    @Query("SELECT * FROM UserDB")
    fun getAll(): Single<List<UserDB>>

    /**
     * If no row has this name, Room's Single fails with an error instead of emitting a value.
     */
    @Query("SELECT name FROM UserDB where name=:name")
    fun getUserName(name: String): Single<String>

    @Query("DELETE FROM UserDB where name=:name")
    fun deleteUser(name: String)
}
