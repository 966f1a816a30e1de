// Stand-in for Play Core's install-state listener registry merged into the app (not public in the served library):
// the listeners MainActivity unregisters from; nothing is bound, so updateRegistration has nothing to change.
package app.update

class UpdateListenerRegistry {
    class Logger {
        fun debug(message: String) {
            android.util.Log.d("PlayCore", message)
        }
    }

    @JvmField val logger = Logger()
    @JvmField val listeners: MutableSet<Any> = HashSet()

    fun updateRegistration() {}
}
