package app.support

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.status.db.SavedMediaDao
import app.status.db.StatusWriter
import com.syneza.statussavermini.models.StatusesModel

/**
 * The app's store functions: deleting Saved_Media rows by name and creating the preferences DataStore.
 */
object StoreFunctions {
    /** Deletes the Saved_Media row of each name (SavedMediaDao.deleteSavedMediaByNames). */
    @JvmStatic
    suspend fun deleteByNames(database: SavedMediaDao?, names: List<*>?): Any? {
        for (name in names.orEmpty()) {
            StatusWriter(database!!, StatusesModel(name = name as String), 1).call()
        }
        return Unit
    }

    /** PreferenceDataStoreFactory.create, as DataStoreDelegate calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createPreferencesDataStore(corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, migrations: List<*>, scope: kotlinx.coroutines.CoroutineScope, produceFile: () -> Any?): DataStore<Preferences> =
        androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(
            corruptionHandler,
            migrations as List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>,
            scope
        ) { produceFile() as java.io.File }
}
