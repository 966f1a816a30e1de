package app.support

import a1.a_2
import android.content.Context
import c1.c_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import wc.y_2

class DataStoreDelegate(
    val fileName: String,
    val serializer: a_2?,
    val migrationsProducer: (Context) -> List<*>,
    val scope: y_2
) : ReadOnlyProperty<Context, c_2> {
    val lock = Any()

    @Volatile
    var store: c_2? = null

    override fun getValue(ctx: Context, prop: KProperty<*>): c_2 {
        // Double-checked locking: store is volatile, so the second check under the lock sees
        // another thread's write and one delegate creates one store.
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
