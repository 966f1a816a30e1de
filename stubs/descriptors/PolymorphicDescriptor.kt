// Stand-in for kotlinx-serialization's internal enum/plugin descriptor merged into the app (internal, not public).
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class PolymorphicDescriptor(val elementNames: Array<String>, val elementDescriptors: Array<SerialDescriptor>)
