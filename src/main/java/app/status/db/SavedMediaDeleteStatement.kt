/*
 * Supplies the SQL for the shared Saved_Media delete statements. The variant is fixed at
 * construction: 0 deletes by exact name, 1 deletes every row, and any other value deletes by path
 * LIKE pattern.
 */
package app.status.db

import androidx.room.RoomDatabase
import statements.SharedSqlStatement

class SavedMediaDeleteStatement : SharedSqlStatement {
    val variant: Int

    constructor(database: RoomDatabase) : super(database) {
        this.variant = 0
    }

    constructor(database: RoomDatabase, variant: Int) : super(database) {
        this.variant = variant
    }

    override fun createQuery(): String {
        return when (variant) {
            0 -> "DELETE FROM `Saved_Media` WHERE `name` = ?"
            1 -> "DELETE FROM Saved_Media"
            else -> "DELETE FROM Saved_Media WHERE path LIKE ?"
        }
    }
}
