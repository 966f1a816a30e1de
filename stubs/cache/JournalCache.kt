// Stand-in for a disk cache's journal state merged into the app (not served under this name).
package cache

class JournalCache {
    @JvmField var hasJournalErrors = false
}
