// Stand-in for the second copy of the ad measurement SDK's session registry (ad service, not served): no session is ever active.
package sessionregistry

class ViewSessionRegistry {
    fun activeSessions(): Collection<Any?> = emptyList()

    companion object {
        @JvmField var instance: ViewSessionRegistry? = null
    }
}
