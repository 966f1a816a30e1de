package database

/** The Saved_Media DAO. */
typealias SavedMediaDao = app.status.db.SavedMediaDao
