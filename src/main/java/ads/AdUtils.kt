/*
 * Supports ad placements: it decides whether ads may be shown, queues load callbacks until the ad
 * SDK is initialized, and builds placeholder and loading UI. Queued callbacks sit in a shared map
 * keyed by placement name until notifyPendingCallbacks drains it. Containers and loading dialogs
 * are tied to a LifecycleOwner through observers that hold their views, dialog and timer.
 */
package ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import adapters.AnimatorEndCallback
import app.adapters.ObserverFunctionAdapter
import app.callbacks.DialogDismissListener
import app.callbacks.DialogShowListener
import collections.EmptyIterator
import functions.OneArgCallback
import helpers.LoadingTimer
import livedata.ForwardingLiveData
import app.util2.PrefsStore
import app.util2.ViewTreeIterator
import support.AppActions
import tasks.CoroutineUtils
import ui.LifecycleActivity

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.AdConfig

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Ref

import statussaver.statusdownloader.save.wa.status.storysaver.R

// Store pending loadAd calls
private val adLoadCallbacks = ConcurrentHashMap<String, ForwardingLiveData>()

/**
 * Any one reason skips ads: a premium user, no validated network, or a placement whose config has
 * ads turned off.
 */
fun Application.shouldSkipAds(adConfig: AdConfig): Boolean {
    return isPremium() || !isNetworkConnected() || !adConfig.isAdShow
}

// Fires the callback right away once ads are initialized, otherwise queues it
fun addAdLoadCallback(adConfigManager: AdPlacement, onAdLoadFunBlock: ForwardingLiveData) {
    // Once initialization has happened the callback fires at once and is never stored.
    if (DefaultAdManager.isInitialized) {
        onAdLoadFunBlock.g(Unit)
    } else {
        // The map is keyed by placement name, so a second queued call for the same placement
        // replaces the first and only the latest fires.
        adLoadCallbacks[adConfigManager.name()] = onAdLoadFunBlock
    }
}

fun bindLifecycleLayout(layout: FrameLayout?, lifecycleOwner: LifecycleOwner) {
        // The observer gets the holder before its element is set, so the holder refers to the
        // observer once construction is done.
        val adRefLifeCleObserverRef = Ref.ObjectRef<Any?>()
        adRefLifeCleObserverRef.element =
            ContainerCleanupObserver(layout, adRefLifeCleObserverRef, lifecycleOwner)

        lifecycleOwner.lifecycle.removeObserver(adRefLifeCleObserverRef.element as LifecycleObserver)
        lifecycleOwner.lifecycle.addObserver(adRefLifeCleObserverRef.element as LifecycleObserver)
}

/**
 * An Int is read as a string resource id; any other type gives an empty string.
 */
fun Context.toAdIdString(adId: Any) = when (adId) {
        is Int -> getString(adId)
        is String -> adId
        else -> ""
    }
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network or no capabilities for it counts as offline.
    val activeNetwork = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false

    val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

    // Both flags are required, so Wi-Fi that has INTERNET but has not passed validation, such as
    // behind a sign-in page, returns false.
    val hasCapability = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    return hasTransport && hasCapability
}
/**
 * Reads the stored premium flag, which is false when it was never written.
 */
fun Context.isPremium(): Boolean =
    PrefsStore(this).getFlag("IS_PREMIUM", false)


/**
 * Returns a new ForwardingLiveData bound to this owner, with the listener wrapped in two adapters.
 */
fun LifecycleOwner.observeAsLiveData(
    listener: OneArgCallback
): ForwardingLiveData {
    return ForwardingLiveData().apply {
        d(
            this@observeAsLiveData,
            ObserverFunctionAdapter(13, CallbackForwarder(0, listener))
        )
    }
}

// Function to notify all pending loadAd calls
suspend fun notifyPendingCallbacks() {
    val iterator = adLoadCallbacks.iterator()
    while (iterator.hasNext()) {
        val (_, callback) = iterator.next()
        // Only callbacks that pass this check fire; the rest are dropped by the clear below.
        if (callback.c>0) {
            callback.g(Unit) // Notify observer
            // Each fired callback is followed by a 2.5 s pause, so three fired callbacks space
            // their loads over 7.5 s.
            CoroutineUtils.delay(2500L)
        }
    }
    // The map is cleared after the loop, including callbacks that were skipped.
    adLoadCallbacks.clear()
}
/**
 * Returns the value from Log.e.
 */
fun String.logError(tag: String): Int {
    return Log.e(tag, this)
}
fun logDebug(msg: String) {
    msg.logError("-->")
}
fun Context.logFirebaseEvent(string: String) {
    // The event name is also used as the single parameter's key and value, so "x" logs event x
    // with x=x.
    Bundle().apply {
        this.putString(string, string)
    }.also {
        FirebaseAnalytics.getInstance(this).logEvent(string, it)
    }
}
fun Context.trackEvent(name:String){
    val bundle = Bundle()
}
fun Application.showShimmerLoading(layout: FrameLayout?, adLayout: Int) {
    if (layout == null) return
    // Old content is removed first, so calling this again replaces the placeholder instead of
    // stacking another.
    layout.removeAllViews()

    // Inflate ad layout but don't add to any parent
    val adLayoutView = LayoutInflater.from(this).inflate(adLayout, null, false)

    adLayoutView?.let { inflatedView ->
        // Traverse the views of the ad layout; a root that is no ViewGroup has nothing to traverse
        val views: Iterator<View> =
            (if (inflatedView is ViewGroup) ViewTreeIterator(inflatedView) else EmptyIterator) as Iterator<View>
        views.asSequence().forEach { view ->
            if (view is ViewGroup) {
                // Other ViewGroups, such as a LinearLayout, keep their own background.
                if (view is MediaView) {// Only media views and constraint layouts among the ViewGroups get the placeholder color
                    view.setBackgroundColor(Color.GRAY)
                } else if (view is ConstraintLayout) {
                    view.setBackgroundColor(Color.GRAY)
                }
            } else {
                view.setBackgroundColor(Color.GRAY) // Set placeholder color for any plain View
                if (view is ImageView) {
                    // Clearing the drawable keeps the gray background visible instead of a bundled
                    // image.
                    view.setImageDrawable(null)  // Remove any placeholder image
                }
            }
        }
        // Wrap the inflated ad layout inside ShimmerFrameLayout
        val shimmerLayout = ShimmerFrameLayout(this).apply {
            addView(inflatedView)

            // Configure the shimmer effect
            val shimmer = Shimmer.ColorHighlightBuilder()
                .setBaseColor(Color.GRAY) // Background color
                .setHighlightColor(Color.WHITE) // Shimmer color
                .build()
            setShimmer(shimmer)
            // The shimmer is shown but its animation is not started.
            stopShimmer()
            showShimmer(false)
        }
        // Add the shimmer-wrapped layout to the FrameLayout
        layout.addView(shimmerLayout)
    }
}



fun AdConfig.showLoadingDialog(
    isLoadingBeforeAd: Boolean,
    activity: LifecycleActivity,
    loadingDialogLayout: Int,
    onDone: () -> Unit,
    listener: LoadingDialogListener?
): Dialog? {
    // When any of these checks fails no dialog is created, onDone runs synchronously and the
    // caller gets null.
    if (!isShowLoadingBeforeAd || !isLoadingBeforeAd || activity.isFinishing || activity.isDestroyed
    ) {
        onDone()
        return null
    } else {
        val dialogRef = Ref.ObjectRef<Dialog>()
        val loadingDialog = Dialog(activity, R.style.customDialogSize).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.9f)
            }
            // The dialog cannot be dismissed with back or an outside tap, so it closes only
            // through code.
            setCancelable(false)
            setContentView(loadingDialogLayout)
            setOnShowListener(DialogShowListener(listener, 2))
            setOnDismissListener(DialogDismissListener(listener, 2))
            show()
        }
        dialogRef.element = loadingDialog
        val loadingTimerRef = Ref.ObjectRef<LoadingTimer>()

            // The activity is marked as showing an ad before the timer starts.
            AppActions.setAdShowing(activity, true)

            // Observer that holds the timer and the dialog while the activity lives
            val observer = LoadingDialogObserver(loadingTimerRef, activity, dialogRef)
            activity.lifecycle.removeObserver(observer)
            // The timer runs for the config's beforeAdLoadingTimeInMs, and its end callback is
            // given onDone, the activity and the observer.
            val loadingTimer = LoadingTimer(beforeAdLoadingTimeInMs, AnimatorEndCallback(1, onDone, activity, observer))
            loadingTimer.animator?.start()
            loadingTimerRef.element = loadingTimer
            // The observer is attached only after the timer has been stored in its holder, so a
            // later lifecycle event can reach both the timer and the dialog.
            activity.lifecycle.addObserver(observer)

        return dialogRef.element
    }
}
