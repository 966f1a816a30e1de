/*
 * Runs a prepared query for the new-status DAO as a Callable and turns cursor rows into
 * NewStatuses objects built from the path, type, isNew and name columns. call picks the shape of
 * the result from kind: kinds 1 and 2 return an ArrayList of every row, and any other kind returns
 * only the first row or null. The query runs against the DAO's basePlanIds as a RoomDatabase, and
 * the cursor is closed in every branch. Whether the SqlQuery is released right after the read or
 * later in finalize depends on kind.
 */
package app.status.db;

import android.database.Cursor;

import com.syneza.statussavermini.models.NewStatuses;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.update.ViewBindings;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import persistence.SqlQuery;

public final class NewStatusQuery implements Callable {
    /**
     * Fixed at construction, this selects single-row or list reading and decides when the
     * statement is released.
     */
    public final int kind;
    public final NewStatusDao dao;
    /**
     * It is released either after a read or in finalize, depending on kind.
     */
    public final SqlQuery statement;

    public NewStatusQuery(NewStatusDao dao, SqlQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return querySingle();
            case 1:
                return queryList();
            case 2:
                return queryList();
            default:
                return querySingle();
        }
    }

    /**
     * Kinds other than 0 reach this method through call's default branch and run the same code as
     * kind 0.
     */
    public final NewStatuses querySingle() {
        SqlQuery sqlQuery = this.statement;
        NewStatusDao newStatusDao = this.dao;
        switch (this.kind) {
            case 0:
                // The dao's basePlanIds is cast to RoomDatabase; any other type throws
                // ClassCastException here.
                Cursor cursor = DBUtil.query((RoomDatabase) newStatusDao.basePlanIds, sqlQuery, false, null);
                NewStatuses newStatuses = null;
                try {
                    int columnIndex = ViewBindings.getColumnIndex(cursor, "path");
                    int columnIndex2 = ViewBindings.getColumnIndex(cursor, "type");
                    int columnIndex3 = ViewBindings.getColumnIndex(cursor, "isNew");
                    int columnIndex4 = ViewBindings.getColumnIndex(cursor, "name");
                    // Only the first row is read, and an empty result leaves newStatuses null,
                    // which is then returned as is.
                    if (cursor.moveToFirst()) {
                        // isNew is read as an int, so any non-zero value becomes true, and null
                        // text columns stay null instead of being read as strings.
                        newStatuses = new NewStatuses(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.getInt(columnIndex3) != 0, cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                    }
                } finally {
                    // Closing and releasing in finally frees the cursor and the query even when
                    // reading a row throws.
                    cursor.close();
                    sqlQuery.release();
                }
                return newStatuses;
            default:
                Cursor cursor2 = DBUtil.query((RoomDatabase) newStatusDao.basePlanIds, sqlQuery, false, null);
                NewStatuses newStatuses2 = null;
                try {
                    int columnIndex5 = ViewBindings.getColumnIndex(cursor2, "path");
                    int columnIndex6 = ViewBindings.getColumnIndex(cursor2, "type");
                    int columnIndex7 = ViewBindings.getColumnIndex(cursor2, "isNew");
                    int columnIndex8 = ViewBindings.getColumnIndex(cursor2, "name");
                    if (cursor2.moveToFirst()) {
                        newStatuses2 = new NewStatuses(cursor2.isNull(columnIndex5) ? null : cursor2.getString(columnIndex5), cursor2.isNull(columnIndex6) ? null : cursor2.getString(columnIndex6), cursor2.getInt(columnIndex7) != 0, cursor2.isNull(columnIndex8) ? null : cursor2.getString(columnIndex8));
                    }
                } finally {
                    cursor2.close();
                    sqlQuery.release();
                }
                return newStatuses2;
        }
    }

    /**
     * Kind 2 falls to the default branch, which also releases the query, while kind 1 leaves
     * release to finalize.
     */
    public final ArrayList queryList() {
        SqlQuery sqlQuery = this.statement;
        NewStatusDao newStatusDao = this.dao;
        switch (this.kind) {
            case 1:
                Cursor cursor = DBUtil.query((RoomDatabase) newStatusDao.basePlanIds, sqlQuery, false, null);
                try {
                    int columnIndex = ViewBindings.getColumnIndex(cursor, "path");
                    int columnIndex2 = ViewBindings.getColumnIndex(cursor, "type");
                    int columnIndex3 = ViewBindings.getColumnIndex(cursor, "isNew");
                    int columnIndex4 = ViewBindings.getColumnIndex(cursor, "name");
                    // getCount sizes the list to the row count up front, and moveToNext from the
                    // starting position visits the rows from the first one on; an empty result
                    // gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new NewStatuses(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.getInt(columnIndex3) != 0, cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4)));
                    }
                    return arrayList;
                } finally {
                    // This branch closes only the cursor, so the SqlQuery is not released here.
                    cursor.close();
                }
            default:
                Cursor cursor2 = DBUtil.query((RoomDatabase) newStatusDao.basePlanIds, sqlQuery, false, null);
                try {
                    int columnIndex5 = ViewBindings.getColumnIndex(cursor2, "path");
                    int columnIndex6 = ViewBindings.getColumnIndex(cursor2, "type");
                    int columnIndex7 = ViewBindings.getColumnIndex(cursor2, "isNew");
                    int columnIndex8 = ViewBindings.getColumnIndex(cursor2, "name");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(new NewStatuses(cursor2.isNull(columnIndex5) ? null : cursor2.getString(columnIndex5), cursor2.isNull(columnIndex6) ? null : cursor2.getString(columnIndex6), cursor2.getInt(columnIndex7) != 0, cursor2.isNull(columnIndex8) ? null : cursor2.getString(columnIndex8)));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    sqlQuery.release();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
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
