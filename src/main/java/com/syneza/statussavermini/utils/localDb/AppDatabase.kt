package com.syneza.statussavermini.utils.localDb

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.status.db.NewStatusDao
import app.status.db.SavedMediaDao

/**
 * The app's Room database (version 2): Saved_Media (StatusesModel) and New_Statuses (NewStatuses).
 * AppDatabase_Impl implements it; there is no Room compiler.
 */
abstract class AppDatabase : RoomDatabase() {

    /** The Saved_Media DAO. */
    abstract fun savedMediaDao(): SavedMediaDao

    /** The New_Statuses DAO. */
    abstract fun newStatusDao(): NewStatusDao

    fun statusDao(): SavedMediaDao = savedMediaDao()

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `Saved_Media`")
        db.execSQL("DELETE FROM `New_Statuses`")
    }

    /** Called by the open helper once the database is open, so the invalidation tracker (Flows, LiveData) works. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "status_saver_db")
                .build().also { instance = it }
        }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = getInstance(context)
    }
}
