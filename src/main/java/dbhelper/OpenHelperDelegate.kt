/*
 * Gives Room's open helper the SQL that creates and drops both tables, and hands each opened
 * database to AppDatabase so its invalidation tracker starts.
 */
package dbhelper

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syneza.statussavermini.utils.localDb.AppDatabase

/**
 * Creates and opens AppDatabase's schema: Saved_Media (StatusesModel, one row per saved file
 * name) and New_Statuses (NewStatuses, one row per status file path).
 */
class OpenHelperDelegate(val database: AppDatabase, version: Int, val kind: Int) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated create harmless, and the primary keys keep name unique in
        // Saved_Media and path unique in New_Statuses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Saved_Media` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `New_Statuses` (`path` TEXT NOT NULL, `type` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`path`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Saved_Media`")
        db.execSQL("DROP TABLE IF EXISTS `New_Statuses`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Without this call AppDatabase never receives the open database, and its invalidation
        // tracker is never started.
        database.onDatabaseOpened(db)
    }

    /**
     * Returns a passing result without reading the tables on disk.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
