// Stand-in for AndroidX SQLite's corruption handler merged into the app (internal, not public).
package app.refs

import android.database.sqlite.SQLiteDatabase

class DatabaseErrorHandler(val target: Any?, val kind: Int) : android.database.DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {}
}
