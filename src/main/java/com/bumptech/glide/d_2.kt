package com.bumptech.glide

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.status.db.SavedMediaDao
import app.status.db.StatusWriter
import com.syneza.statussavermini.models.StatusesModel

/**
 * App functions the build merged under one name (not Glide's); each part adds its own.
 */
object d_2 {
    /** Deletes the Saved_Media row of each name (SavedMediaDao.deleteSavedMediaByNames). */
    @JvmStatic
    suspend fun C(database: SavedMediaDao?, names: List<*>?): Any? {
        for (name in names.orEmpty()) {
            StatusWriter(database!!, StatusesModel(name = name as String), 1).call()
        }
        return Unit
    }

    /** PreferenceDataStoreFactory.create, as the merged preferences-DataStore delegate calls it (core: DataStoreDelegate). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun y(corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, migrations: List<*>, scope: kotlinx.coroutines.CoroutineScope, produceFile: () -> Any?): DataStore<Preferences> =
        androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(
            corruptionHandler,
            migrations as List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>,
            scope
        ) { produceFile() as java.io.File }
}
