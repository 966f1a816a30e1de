package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    /**
     * Entries are copied in, so later set calls change only this instance and leave initialExtras
     * as it was.
     */
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T : Any?> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    fun <T : Any?> set(key: Key<T>, t: T?) {
        map[key] = t
    }
}
