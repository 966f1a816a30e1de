/*
 * Lets Room insertion adapters bind entities through SqlStatement wrappers.
 */
package persistence

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import sqlite.SqlStatement

/** Room's EntityInsertionAdapter with the statement type the DAO code binds (SqlStatement). */
abstract class EntityInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<Any?>(database) {
    abstract fun bind(statement: SqlStatement, entity: Any?)

    /**
     * Final, so subclasses implement only the SqlStatement overload; SqlStatement.of reuses a
     * statement that is already wrapped.
     */
    final override fun bind(statement: SupportSQLiteStatement, entity: Any?) = bind(SqlStatement.of(statement), entity)

    override fun acquire(): SqlStatement = SqlStatement.of(super.acquire())

    /**
     * Unwraps first, so Room's pool gets back the statement it handed out.
     */
    override fun release(statement: SupportSQLiteStatement) = super.release(SqlStatement.unwrap(statement))
}

typealias EntityInserter = EntityInsertAdapter
