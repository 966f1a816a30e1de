package ads

// Marks ads as initialized, runs the ready callback and then notifies the queued load callbacks
suspend fun adInitAction(onReady: (() -> Unit)?) {
    // Set first so addAdLoadCallback calls made inside onReady fire at once instead of being
    // queued.
    AdManager2.isInitialized = true
    onReady?.invoke()
    notifyPendingCallbacks()
}
