/*
 * Builds and binds the insert statement that writes one NewStatuses entity into the New_Statuses
 * table through the EntityInsertAdapter base. The kind given to the constructor fixes the conflict
 * rule in createQuery. bind casts each object to NewStatuses and fills the four placeholders in
 * the same column order as the SQL text.
 */
package app.status.db;

import com.syneza.statussavermini.models.NewStatuses;

import sqlite.SqlStatement;
import persistence.EntityInsertAdapter;
import androidx.room.RoomDatabase;

public final class NewStatusInsert extends EntityInsertAdapter {
    /**
     * Fixed at construction: 0 selects INSERT OR REPLACE and every other value selects INSERT OR
     * IGNORE, while binding is the same for all kinds.
     */
    public final int kind;

    public NewStatusInsert(RoomDatabase newStatusDatabase, int i) {
        super(newStatusDatabase);
        this.kind = i;
    }

    @Override // persistence.EntityInsertAdapter
    public final String createQuery() {
        // With REPLACE, a row that breaks a uniqueness constraint is deleted and the new one is
        // written; with IGNORE, the new row is skipped and the old one is kept.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `New_Statuses` (`path`,`type`,`isNew`,`name`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `New_Statuses` (`path`,`type`,`isNew`,`name`) VALUES (?,?,?,?)";
        }
    }

    @Override // persistence.EntityInsertAdapter
    public final void bind(SqlStatement sqlStatement, Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if obj is not a NewStatuses.
                bindEntity(sqlStatement, (NewStatuses) obj);
                return;
            default:
                bindEntity(sqlStatement, (NewStatuses) obj);
                return;
        }
    }

    public final void bindEntity(SqlStatement sqlStatement, NewStatuses entity) {
        switch (this.kind) {
            case 0:
                // Placeholder indexes follow the column list: 1 is path, 2 is type, 3 is isNew and
                // 4 is name, and null strings are bound as SQL NULL.
                if (entity.getPath() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.getPath());
                }
                if (entity.getType() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, entity.getType());
                }
                // The boolean is stored as an integer, so path "a", type null, isNew true and name
                // "b" bind 'a', NULL, 1, 'b'.
                sqlStatement.bindLong(3, entity.isNew() ? 1L : 0L);
                if (entity.getName() == null) {
                    sqlStatement.bindNull(4);
                    return;
                } else {
                    sqlStatement.bindString(4, entity.getName());
                    return;
                }
            default:
                if (entity.getPath() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.getPath());
                }
                if (entity.getType() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, entity.getType());
                }
                sqlStatement.bindLong(3, entity.isNew() ? 1L : 0L);
                if (entity.getName() == null) {
                    sqlStatement.bindNull(4);
                    return;
                } else {
                    sqlStatement.bindString(4, entity.getName());
                    return;
                }
        }
    }
}
