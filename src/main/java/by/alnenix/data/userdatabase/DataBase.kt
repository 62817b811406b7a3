/*
 * Keeps one Room database per process, named "database" and built on the first getInstance call;
 * later calls ignore their context, and synchronization stops two threads both building it.
 */
package by.alnenix.data.userdatabase

import android.content.Context

import androidx.room.Room

class DataBase private constructor(context: Context) {

    val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").build()

    companion object {
        private var instance: DataBase? = null

        @Synchronized
        fun getInstance(context: Context): DataBase {
            if (instance == null)
                instance =
                    DataBase(context)
            return instance!!
        }
    }
}
