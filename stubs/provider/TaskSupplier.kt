// Stand-in for Play Core's provider interface merged into the app (not public in the served library).
package provider

/** Supplies one object of the update component. */
interface TaskSupplier {
    fun get(): Any
}
