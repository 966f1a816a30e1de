// Stand-in for kotlinx-serialization-json's internal tree encoder merged into the app (internal, not public): elements by tag.
package json

import kotlinx.serialization.json.JsonElement

class NodeHolder {
    val tags = ArrayList<String>()
    val content = LinkedHashMap<String, JsonElement>()

    fun putElement(tag: String, element: JsonElement) {
        content[tag] = element
    }
}
