// Stand-in for kotlinx-serialization's internal descriptor classes merged into the app (internal, not public).
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor bound to the class it describes. */
class ContextDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original

/** A generated descriptor with type parameters. */
open class PolymorphicDescriptor(val typeParameters: Array<SerialDescriptor>)

object PolymorphicSerializerBuilder {
    @JvmField val instance = PolymorphicKind.OPEN
}
