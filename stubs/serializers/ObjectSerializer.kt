// Stand-in for kotlinx-serialization's generated descriptor internals merged into the app (internal, not public).
package serializers

import kotlinx.serialization.descriptors.SerialDescriptor

class ObjectSerializer(val annotations: List<Annotation>)

class GeneratedDescriptor(val elementNames: Array<String>, private val descriptors: Array<SerialDescriptor>) {
    fun elementDescriptor(index: Int): SerialDescriptor = descriptors[index]
}
