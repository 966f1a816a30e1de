package viewmodel

/**
 * CreationExtras whose entries can be set; entries of the initial extras are copied in. This is
 * Lifecycle's own MutableCreationExtras: the copy that stood here read CreationExtras' internal map
 * and constructor, which only Lifecycle itself can reach.
 */
typealias MutableCreationExtras = androidx.lifecycle.viewmodel.MutableCreationExtras
