/*
 * Performs one write for a saved-media model inside a Room transaction, run as a Callable. Kind 0
 * inserts the model through the DAO's insert adapter. Any other kind binds the model's name into
 * the DAO's shared delete-by-name statement and executes it. call always runs execute and returns
 * the single UnitResult instance.
 */
package app.status.db;

import com.syneza.statussavermini.models.StatusesModel;

import java.util.concurrent.Callable;

import results.UnitResult;
import statements.SharedSqlStatement;
import sqlite.SqlStatement;
import androidx.room.RoomDatabase;

public final class StatusWriter implements Callable {
    public final int kind;
    public final SavedMediaDao database;
    public final StatusesModel model;

    public StatusWriter(SavedMediaDao dao, StatusesModel statusesModel, int i) {
        this.kind = i;
        this.database = dao;
        this.model = statusesModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The value execute returns is dropped, and both branches return the same UnitResult.
        int i = this.kind;
        UnitResult unitResult = UnitResult.INSTANCE;
        switch (i) {
            case 0:
                execute();
                return unitResult;
            default:
                execute();
                return unitResult;
        }
    }

    public final UnitResult execute() {
        int i = this.kind;
        UnitResult unitResult = UnitResult.INSTANCE;
        StatusesModel statusesModel = this.model;
        SavedMediaDao dao = this.database;
        switch (i) {
            case 0:
                RoomDatabase sQLiteDatabase = dao.database;
                sQLiteDatabase.beginTransaction();
                try {
                    dao.insertAdapter.insert(statusesModel);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // endTransaction runs without the mark and the transaction is rolled back.
                    sQLiteDatabase.setTransactionSuccessful();
                    return unitResult;
                } finally {
                    sQLiteDatabase.endTransaction();
                }
            default:
                RoomDatabase sQLiteDatabase2 = dao.database;
                sQLiteDatabase2.beginTransaction();
                try {
                    SharedSqlStatement deleteStatement = dao.deleteByNameStatement;
                    SqlStatement acquire = deleteStatement.acquire();
                    try {
                        // A null name is bound as SQL NULL rather than skipped, so the placeholder
                        // is always filled.
                        if (statusesModel.getName() == null) {
                            acquire.bindNull(1);
                        } else {
                            acquire.bindString(1, statusesModel.getName());
                        }
                        acquire.executeUpdateDelete();
                    } finally {
                        // The acquired statement is handed back to deleteStatement in finally,
                        // even if executeUpdateDelete throws.
                        deleteStatement.release(acquire);
                    }
                    sQLiteDatabase2.setTransactionSuccessful();
                    return unitResult;
                } finally {
                    sQLiteDatabase2.endTransaction();
                }
        }
    }
}
