// Stand-in for a kotlinx-serialization descriptor-building lambda merged into the app (not public).
package descriptors

class DescriptorBuilderLambda(val target: Any, val kind: Int)
