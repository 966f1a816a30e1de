package statements

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import sqlite.SqlStatement

/** Room's SharedSQLiteStatement with the statement type the DAO code uses (SqlStatement). */
abstract class SharedSqlStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun acquire(): SqlStatement = SqlStatement.of(super.acquire())

    override fun release(statement: SupportSQLiteStatement) = super.release(SqlStatement.unwrap(statement))
}
