// Stand-in for a merged library's holder of a MultiDispatcher (not served): it only keeps its owner.
package binding

class DispatcherBinding(@JvmField val owner: Any)
