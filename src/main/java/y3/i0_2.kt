package y3

import persistence.SqlQuery

/** Room's query pool under its compiled name: a = acquire(argCount, sql). */
object i0_2 {
    fun a(argCount: Int, sql: String): SqlQuery = SqlQuery.acquire(argCount, sql)
}
