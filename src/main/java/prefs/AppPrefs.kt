package prefs

/** The preferences store under the name the permission dialog uses. */
typealias AppPrefs = app.statuses.StateHolder
