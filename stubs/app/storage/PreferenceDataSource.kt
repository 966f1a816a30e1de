// Stand-in for Room's statement compiling internals merged into the app (not public in this form).
package app.storage

interface PreferenceDataSource {
    fun resolve(key: String): Any
}
