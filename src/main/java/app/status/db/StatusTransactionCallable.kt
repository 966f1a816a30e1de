/*
 * Carries one pending database write as a Callable so that Room's helpers can run it. kind picks
 * the branch, owner must be the DAO that branch casts to, and argument holds the bound value. Kind
 * 0 deletes Saved_Media rows by path pattern, kind 1 deletes New_Statuses rows by a list of names,
 * and any other kind runs the NewStatusDao statement held in pricingPhases with one string. Each
 * branch opens its own transaction and commits only when the statement ran without throwing.
 */
package app.status.db

import base.UnitResult
import java.io.Serializable
import java.util.concurrent.Callable
import androidx.room.RoomDatabase
import statements.SharedSqlStatement

class StatusTransactionCallable(
    val kind: Int,
    val owner: Any?,
    val argument: Serializable?
) : Callable<Any> {

    /**
     * Runs the delete statement chosen by [kind] inside a transaction.
     */
    fun execute(): UnitResult {

        // Inside with, this is UnitResult.value, so the return at the end hands back that shared
        // value.
        with (UnitResult.value) {
            when (kind) {
                0 -> {
                    val self = owner as SavedMediaDao
                    val path = argument as String?
                    val _stmt = self.deleteByPathStatement.acquire()
                    val _argIndex = 1
                    if (path == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindString(_argIndex, path)
                    }
                    self.database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        self.database.setTransactionSuccessful()
                    } finally {
                        self.database.endTransaction()
                        // The shared statement goes back only after the transaction has ended, on
                        // both success and failure.
                        self.deleteByPathStatement.release(_stmt)
                    }
                }
                1 -> {
                    val self = owner as NewStatusDao
                    val names = argument as List<String>
                    // The placeholders are built to match the list size. For example, three names
                    // give "IN (?,?,?)", bound to indexes 1, 2 and 3.
                    val _stringBuilder = StringBuilder("DELETE FROM New_Statuses WHERE name IN (")
                    val _inputSize = names.size
                    for (i in 0 until _inputSize) {
                        _stringBuilder.append("?")
                        if (i < _inputSize - 1) {
                            _stringBuilder.append(",")
                        }
                    }
                    _stringBuilder.append(")")
                    val _sql: String = _stringBuilder.toString()
                    val database = self.basePlanIds as RoomDatabase
                    val _stmt = database.compileStatement(_sql)
                    var _argIndex = 1
                    for (_item: String? in names) {
                        // A null item binds SQL NULL, which matches no row under IN.
                        if (_item == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindString(_argIndex, _item)
                        }
                        _argIndex++
                    }
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                else -> {
                    val self = owner as NewStatusDao
                    val path = argument as String?
                    val statement = self.pricingPhases as SharedSqlStatement
                    val _stmt = statement.acquire()
                    val _argIndex = 1
                    if (path == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindString(_argIndex, path)
                    }
                    val database = self.basePlanIds as RoomDatabase
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                        statement.release(_stmt)
                    }
                }
            }
            return this
        }
    }

    /**
     * Every kind goes to execute, which does its own branching. The value returned is
     * UnitResult.value whatever the kind.
     */
    override fun call(): Any {
        return run {
            when (kind) {
                0 -> execute()
                1 -> execute()
                else -> execute()
            }
            UnitResult.value
        }
    }
}
