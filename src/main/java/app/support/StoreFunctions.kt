package app.support

import app.status.db.NewStatusDatabase
import app.status.db.StatusWriter
import com.syneza.statussavermini.models.StatusesModel

/**
 * The app's store functions: deleting Saved_Media rows by name and creating the preferences DataStore.
 */
object StoreFunctions {
    /** Deletes the Saved_Media row of each name (NewStatusDatabase.deleteNewStatusesByNames). */
    @JvmStatic
    suspend fun deleteByNames(database: NewStatusDatabase?, names: List<*>?): Any? {
        for (name in names.orEmpty()) {
            StatusWriter(database!!, StatusesModel(name = name as String), 1).call()
        }
        return Unit
    }

    /** PreferenceDataStoreFactory.create, as DataStoreDelegate calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createPreferencesDataStore(corruptionHandler: a1.a_2?, migrations: List<*>, scope: kotlinx.coroutines.CoroutineScope, produceFile: () -> Any?): c1.c_2 =
        androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(
            corruptionHandler,
            migrations as List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>,
            scope
        ) { produceFile() as java.io.File }
}
