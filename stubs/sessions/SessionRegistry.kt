// Stand-in for the ad measurement SDK's session registry (ad service, not served): no session is ever active.
package sessions

class SessionRegistry {
    fun activeSessions(): Collection<Any?> = emptyList()

    companion object {
        @JvmField var instance: SessionRegistry? = null
    }
}
