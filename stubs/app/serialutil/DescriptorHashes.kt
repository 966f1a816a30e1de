// Stand-in for kotlinx-serialization's internal descriptor hash helper merged into the app (internal, not public).
package app.serialutil

import app.serialization.PolymorphicDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object DescriptorHashes {
    @JvmStatic
    fun computeHashCode(descriptor: PolymorphicDescriptor, typeParameters: Array<SerialDescriptor>): Int =
        31 * descriptor.javaClass.name.hashCode() + typeParameters.contentHashCode()
}
