// Stand-in for kotlinx-serialization's polymorphic serializer internals merged into the app (not public in this form).
package app.serializers

import kotlin.reflect.KClass
import serialization.PolymorphicBase

class PolymorphicSerializer(baseClass: KClass<*>) : PolymorphicBase(baseClass)
