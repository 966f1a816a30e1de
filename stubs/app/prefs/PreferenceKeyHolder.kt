// Stand-in for Room's shared statement internals merged into the app (SharedSQLiteStatement keeps them private).
package app.prefs

abstract class PreferenceKeyHolder(val source: Any) {
    abstract fun key(): String
}
