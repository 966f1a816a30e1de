// Name under which the merged DataStore code refers to androidx DataStore's DataStore<Preferences>
// (served); a typealias, no code of its own.
package c1

typealias c_2 = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
