/*
 * Room database holding only the UserDB table at schema version 1; userDao reaches its queries.
 */
package by.alnenix.data.userdatabase

import androidx.room.Database
import androidx.room.RoomDatabase

import by.alnenix.data.userdatabase.entities.UserDB

@Database(entities = [UserDB::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDAO
}
