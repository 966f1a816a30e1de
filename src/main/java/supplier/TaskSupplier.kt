package supplier

/** Builds an object on demand. */
interface TaskSupplier {
    fun supply(): Any
}
