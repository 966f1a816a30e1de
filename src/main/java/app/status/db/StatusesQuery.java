/*
 * Reads saved-media rows from a prepared query on SavedMediaDao's Room database and maps each
 * row's name, path, fileUri, isSaved, isNew and date columns to a StatusesModel. The cursor is
 * closed in every branch. The SqlQuery is released either right after the single-row read or, for
 * kind 1, in finalize.
 */
package app.status.db;

import android.database.Cursor;

import app.update.ViewBindings;

import com.syneza.statussavermini.models.StatusesModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import persistence.SqlQuery;

/**
 * Runs a prepared query against SavedMediaDao; kind 0 reads one row, any other kind reads
 * every row into a list.
 */
public final class StatusesQuery implements Callable {
    /**
     * Fixed at construction, this decides both the result shape and whether finalize releases the
     * statement.
     */
    public final int kind;
    public final SavedMediaDao database;
    public final SqlQuery statement;

    public StatusesQuery(SavedMediaDao database, SqlQuery statement, int kind) {
        this.kind = kind;
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        StatusesModel model;
        SqlQuery sqlQuery = this.statement;
        SavedMediaDao statusDatabase2 = this.database;
        switch (this.kind) {
            case 0:
                Cursor cursor = DBUtil.query(statusDatabase2.database, sqlQuery, false, null);
                try {
                    int columnIndex = ViewBindings.getColumnIndex(cursor, "name");
                    int columnIndex2 = ViewBindings.getColumnIndex(cursor, "path");
                    int columnIndex3 = ViewBindings.getColumnIndex(cursor, "fileUri");
                    int columnIndex4 = ViewBindings.getColumnIndex(cursor, "isSaved");
                    int columnIndex5 = ViewBindings.getColumnIndex(cursor, "isNew");
                    int columnIndex6 = ViewBindings.getColumnIndex(cursor, "date");
                    model = null;
                    // Only the first row is used; with no rows, model stays null and call returns
                    // null.
                    if (cursor.moveToFirst()) {
                        // Boolean columns are read as int and become true for any non-zero value,
                        // and date is read as a long without a null check.
                        StatusesModel model2 = new StatusesModel(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.getInt(columnIndex4) != 0, cursor.getInt(columnIndex5) != 0, cursor.getLong(columnIndex6));
                        model = model2;
                    }
                } finally {
                    cursor.close();
                    // Releasing here, after the cursor is closed, frees the single-row query once
                    // it has been read, even when reading fails.
                    sqlQuery.release();
                }
                return model;
            default:
                Cursor cursor2 = DBUtil.query(statusDatabase2.database, sqlQuery, false, null);
                try {
                    int columnIndex7 = ViewBindings.getColumnIndex(cursor2, "name");
                    int columnIndex8 = ViewBindings.getColumnIndex(cursor2, "path");
                    int columnIndex9 = ViewBindings.getColumnIndex(cursor2, "fileUri");
                    int columnIndex10 = ViewBindings.getColumnIndex(cursor2, "isSaved");
                    int columnIndex11 = ViewBindings.getColumnIndex(cursor2, "isNew");
                    int columnIndex12 = ViewBindings.getColumnIndex(cursor2, "date");
                    // The list is sized to the cursor's row count, and an empty result returns an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList.add(new StatusesModel(cursor2.isNull(columnIndex7) ? null : cursor2.getString(columnIndex7), cursor2.isNull(columnIndex8) ? null : cursor2.getString(columnIndex8), cursor2.isNull(columnIndex9) ? null : cursor2.getString(columnIndex9), cursor2.getInt(columnIndex10) != 0, cursor2.getInt(columnIndex11) != 0, cursor2.getLong(columnIndex12)));
                    }
                    return arrayList;
                } finally {
                    // The list branch closes only the cursor and leaves its SqlQuery to finalize.
                    cursor2.close();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            // Only kind 1 releases the statement here, and every other kind falls back to Object's
            // finalize.
            case 1:
                // The list query keeps its statement open, so it is released here
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
