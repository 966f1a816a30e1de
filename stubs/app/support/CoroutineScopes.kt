// Stand-in for helpers merged into the app from libraries not served under these names: Room's CoroutinesRoom (createFlow,
// executeQuery, withTransaction; by data), kotlinx-serialization's internal
// descriptor and serializer lookups (done here through its public API) and the privacy-sandbox MeasurementManager base.
package app.support

import android.net.Uri
import android.view.InputEvent
import app.measurement.DeleteRequest
import app.measurement.SourceRequest
import app.measurement.TriggerRequest
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

abstract class CoroutineScopes {
    abstract suspend fun getMeasurementApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(trigger: Uri)
    abstract suspend fun registerSourceRequest(request: SourceRequest)
    abstract suspend fun registerTriggerRequest(request: TriggerRequest)
    abstract suspend fun deleteRequest(request: DeleteRequest)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    companion object {
        /** Room's CoroutinesRoom.createFlow: re-runs [callable] whenever one of [tables] changes. */
        @JvmStatic
        fun createFlow(database: androidx.room.RoomDatabase, tables: Array<String>, callable: java.util.concurrent.Callable<*>): app.dispatch2.TimedFlow =
            app.dispatch2.TimedFlow { collector ->
                androidx.room.CoroutinesRoom.createFlow(database, false, tables, callable).collect(collector)
            }

        /** Room's CoroutinesRoom.execute for a query (off the main thread, cancellable). */
        @JvmStatic
        suspend fun <R> executeQuery(database: androidx.room.RoomDatabase, signal: android.os.CancellationSignal, callable: java.util.concurrent.Callable<R>): R =
            androidx.room.CoroutinesRoom.execute(database, false, signal, callable)

        /** Room's CoroutinesRoom.execute for a write (on the transaction executor). */
        @JvmStatic
        suspend fun <R> withTransaction(database: androidx.room.RoomDatabase, callable: java.util.concurrent.Callable<R>): R =
            androidx.room.CoroutinesRoom.execute(database, true, callable)

        /** A scope running on [context] (kotlinx-coroutines' CoroutineScope(context)); the ad manager's name for it. */
        @JvmStatic
        fun of(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

        @JvmStatic
        fun buildSerialDescriptor(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Any?): SerialDescriptor =
            kotlinx.serialization.descriptors.buildSerialDescriptor(name, kind, *typeParameters) { builder(this) }

        @JvmStatic
        fun buildDescriptor(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Any?): SerialDescriptor =
            buildSerialDescriptor(name, kind, typeParameters, builder)

        /** The serializers of [types], or null when one is missing and [failOnMissing] is false. */
        @JvmStatic
        fun serializersForParameters(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
            if (failOnMissing) types.map { module.serializer(it) }
            else types.map { module.serializerOrNull(it) ?: return null }

        @JvmStatic
        fun parametrizedSerializerOrNull(clazz: KClass<Any>, types: List<KType>, serializers: List<KSerializer<Any?>>): KSerializer<Any>? =
            @Suppress("UNCHECKED_CAST")
            (runCatching { EmptySerializersModule().serializer(clazz, serializers, false) }.getOrNull() as KSerializer<Any>?)
    }
}
