// Stand-in for a runtime-permission library's invisible request fragment merged into the app (not served): its state and task.
package permissions

import androidx.fragment.app.Fragment

class InvisibleFragment : Fragment() {
    /** The request's permission lists: [g] asked, [k] granted, [l] denied, [m] permanently denied, [n] forwarded. */
    class Holder {
        @JvmField val g = LinkedHashSet<String>()
        @JvmField val k = LinkedHashSet<String>()
        @JvmField val l = LinkedHashSet<String>()
        @JvmField val m = LinkedHashSet<String>()
        @JvmField val n = LinkedHashSet<String>()
        @JvmField var q: Any? = null
        @JvmField var i = false
    }

    /** The chain task: [a] finishes it, [c] is its scope. */
    class Task {
        @JvmField var c: Any? = null

        fun a() {}
    }

    @JvmField val c = Holder()
    @JvmField val d = Task()

    /** Whether the fragment still has a request to answer. */
    fun d(): Boolean = isAdded
}
