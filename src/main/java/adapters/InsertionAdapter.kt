/*
 * A Room insertion adapter for StatusesModel rows: createQuery supplies the statement, and bind
 * fills its six placeholders from one entity in the same column order.
 */
package adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.syneza.statussavermini.models.StatusesModel

/**
 * The Saved_Media insert adapter of [owner] (kind 7): a saved name already stored is replaced.
 */
class InsertionAdapter(val owner: Any?, database: RoomDatabase, val kind: Int) :
    EntityInsertionAdapter<StatusesModel>(database) {

    /**
     * The placeholders are bound by position, so the column list here and the indexes in bind must
     * stay in step.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Saved_Media` (`name`,`path`,`fileUri`,`isSaved`,`isNew`,`date`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: StatusesModel) {
        statement.bindString(1, entity.name)
        statement.bindString(2, entity.path)
        statement.bindString(3, entity.fileUri)
        // Booleans are stored as integers, so isSaved true binds 1 and false binds 0.
        statement.bindLong(4, if (entity.isSaved) 1L else 0L)
        statement.bindLong(5, if (entity.isNew) 1L else 0L)
        statement.bindLong(6, entity.date)
    }
}
