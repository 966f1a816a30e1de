// Stand-in for a merged library's size-bounded map (not served): drops the eldest entry past [capacity].
package cache

class BoundedMap(val owner: Any, private val capacity: Int) : LinkedHashMap<Any?, Any?>(capacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > capacity
}
