// Stand-in for kotlinx-serialization's tuple and polymorphic serializer internals merged into the app (internal, not public).
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/** The element serializers of a pair or triple. */
class TupleSerializer(val first: KSerializer<*>?, val second: Any?, val third: Any?)

/** A polymorphic serializer's base class and annotations. */
open class PolymorphicBase(val baseClass: KClass<*>) {
    var annotations: List<Annotation> = emptyList()
}
