package sqlite

import androidx.sqlite.db.SupportSQLiteStatement

/** A compiled SQLite statement (SupportSQLiteStatement) as the DAO code names it. */
class SqlStatement private constructor(val statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement {
    companion object {
        fun of(statement: SupportSQLiteStatement) = statement as? SqlStatement ?: SqlStatement(statement)

        fun unwrap(statement: SupportSQLiteStatement) = (statement as? SqlStatement)?.statement ?: statement
    }
}
