/*
 * Supplies SharedSqlStatement with the SQL for one of three New_Statuses writes, chosen by kind: 0
 * clears isNew for a name, 1 deletes rows whose name matches a LIKE pattern, and any other kind
 * deletes by exact name and type.
 */
package app.status.db;

import statements.SharedSqlStatement;
import androidx.room.RoomDatabase;

public final class NewStatusUpdate extends SharedSqlStatement {
    public final int kind;

    public NewStatusUpdate(RoomDatabase newStatusDatabase, int i) {
        super(newStatusDatabase);
        this.kind = i;
    }

    @Override // statements.SharedSqlStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE New_Statuses SET isNew = 0 WHERE name = ?";
            case 1:
                return "DELETE FROM New_Statuses WHERE name LIKE ?";
            default:
                return "DELETE FROM New_Statuses WHERE name = ? AND type = ?";
        }
    }
}
