// Name under which the merged DataStore code refers to androidx DataStore's
// ReplaceFileCorruptionHandler (served); a typealias, no code of its own.
package a1

typealias a_2 = androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>
