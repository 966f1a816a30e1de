package components

import generated.ComponentSource
import supplier.TaskSupplier

/** Builds the application component once, on first use, through the supplier. */
class ComponentManager(private val supplier: TaskSupplier) : ComponentSource {
    @Volatile
    private var instance: Any? = null
    private val lock = Any()

    override fun component(): Any =
        instance ?: synchronized(lock) {
            instance ?: supplier.supply().also { instance = it }
        }
}
