package ads

import android.app.Application
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Marks ads as initialized, runs the ready callback and then notifies the queued load callbacks
suspend fun adInitAction(onReady: (() -> Unit)?) {
    // Set first so addAdLoadCallback calls made inside onReady fire at once instead of being
    // queued.
    DefaultAdManager.isInitialized = true
    onReady?.invoke()
    notifyPendingCallbacks()
}

// Starts the ad SDK, then marks ads ready on the main thread, where the queued load callbacks run
suspend fun initAds(application: Application, onReady: (() -> Unit)?) {
    MobileAds.initialize(application)
    withContext(Dispatchers.Main) { adInitAction(onReady) }
}
