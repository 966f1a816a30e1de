package persistence

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/** A pooled Room query (RoomSQLiteQuery) the DAO code binds, runs and releases. */
class SqlQuery private constructor(private val query: RoomSQLiteQuery) :
    SupportSQLiteQuery by query, SupportSQLiteProgram by query {

    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String) = SqlQuery(RoomSQLiteQuery.acquire(sql, argCount))
    }
}

typealias QueryStatement = SqlQuery
