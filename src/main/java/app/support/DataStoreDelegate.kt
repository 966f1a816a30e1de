package app.support

import a1.a_2
import android.content.Context
import c1.c_2
import com.bumptech.glide.d_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    val fileName: String,
    val serializer: a_2?,
    val migrationsProducer: (Context) -> List<*>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, c_2> {
    val lock = Any()

    @Volatile
    var store: c_2? = null

    override fun getValue(ctx: Context, prop: KProperty<*>): c_2 {
        // Double-checked locking: store is volatile, so the second check under the lock sees
        // another thread's write and one delegate creates one store.
        return store ?: synchronized(lock) {
            store ?: d_2.y(
                serializer,
                migrationsProducer.invoke(ctx.applicationContext),
                scope,
                DispatchLambda(0, ctx.applicationContext, this)
            ).also { store = it }
        }
    }
}
