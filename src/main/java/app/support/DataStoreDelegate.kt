/*
 * Lazily builds one preferences DataStore per delegate and serves it as a read-only property on
 * Context. The first getValue call creates the store from the corruption handler, the migrations
 * for the application context, the scope, and a DispatchLambda case 0 that supplies the file.
 * Later calls return the cached instance.
 */
package app.support

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    val fileName: String,
    val serializer: ReplaceFileCorruptionHandler<Preferences>?,
    val migrationsProducer: (Context) -> List<*>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    val lock = Any()

    /**
     * The volatile field lets a thread that reads without the lock see a store written under it.
     */
    @Volatile
    var store: DataStore<Preferences>? = null

    override fun getValue(ctx: Context, prop: KProperty<*>): DataStore<Preferences> {
        // A second check inside the lock stops two racing threads from both creating a store for
        // the same file.
        return store ?: synchronized(lock) {
            store ?: StoreFunctions.createPreferencesDataStore(
                serializer,
                migrationsProducer.invoke(ctx.applicationContext),
                scope,
                DispatchLambda(0, ctx.applicationContext, this)
            ).also { store = it }
        }
    }
}
