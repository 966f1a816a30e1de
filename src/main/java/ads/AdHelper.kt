/*
 * Static entry points that forward each call to an extension or top-level function in the ads
 * package. Several names lead to the same function: isPremium, isPremiumUser and isAdFree all call
 * Context.isPremium, and canShowAds matches isNetworkConnected. The file also adds a top-level
 * logging form, a factory that builds AnimatorLifecycleObserver from typed Refs, and a
 * read-through view of DefaultAdManager's init flag.
 */
package ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfig
import functions.OneArgCallback
import helpers.LoadingTimer
import kotlin.jvm.internal.Ref
import livedata.ForwardingLiveData

/**
 * The ad helpers of AdUtils.kt in the call form the app uses (AdHelper.isPremium(context), ...);
 * AdUtils is the same object.
 */
object AdHelper {
    /**
     * Both overloads call the same observeAsLiveData extension on owner; only the listener type
     * differs.
     */
    @JvmStatic
    fun observeAsLiveData(owner: LifecycleOwner, listener: OneArgCallback): ForwardingLiveData =
        owner.observeAsLiveData(listener)

    // Picked for lambdas that return nothing
    @JvmStatic
    @JvmName("observeUnitAsLiveData")
    fun observeAsLiveData(owner: LifecycleOwner, listener: (Any?) -> Unit): ForwardingLiveData =
        owner.observeAsLiveData(listener)

    @JvmStatic
    fun addAdLoadCallback(adManager: AdPlacement, observer: ForwardingLiveData) = ads.addAdLoadCallback(adManager, observer)

    @JvmStatic
    fun bindLifecycleLayout(layout: FrameLayout?, owner: LifecycleOwner) = ads.bindLifecycleLayout(layout, owner)

    @JvmStatic
    fun isPremium(context: Context) = context.isPremium()

    @JvmStatic
    fun isPremiumUser(context: Context) = context.isPremium()

    @JvmStatic
    fun isAdFree(context: Context) = context.isPremium()

    @JvmStatic
    fun isNetworkConnected(context: Context) = context.isNetworkConnected()

    /**
     * canShowAds checks only the network, not premium status.
     */
    @JvmStatic
    fun canShowAds(context: Context) = context.isNetworkConnected()

    @JvmStatic
    fun shouldSkipAds(application: Application, adConfig: AdConfig) = application.shouldSkipAds(adConfig)

    @JvmStatic
    fun toAdIdString(context: Context, adId: Any) = context.toAdIdString(adId)

    @JvmStatic
    fun logFirebaseEvent(context: Context, name: String) = context.logFirebaseEvent(name)

    @JvmStatic
    fun logEvent(context: Context, name: String) = context.logFirebaseEvent(name)

    @JvmStatic
    fun trackEvent(context: Context, name: String) = context.trackEvent(name)

    @JvmStatic
    fun logDebug(message: String) = ads.logDebug(message)

    /**
     * The arguments swap here: message becomes the receiver of logError and tag its argument.
     */
    @JvmStatic
    fun logError(message: String, tag: String) = message.logError(tag)

    @JvmStatic
    fun showShimmerLoading(application: Application, layout: FrameLayout?, adLayout: Int) =
        application.showShimmerLoading(layout, adLayout)

    /**
     * Forwards to the AdConfig extension with adConfig as the receiver; onDone is passed inside a
     * new lambda rather than directly.
     */
    @JvmStatic
    fun showLoadingDialog(
        adConfig: AdConfig,
        isLoadingBeforeAd: Boolean,
        activity: AppCompatActivity,
        loadingDialogLayout: Int,
        onDone: () -> Any?,
        listener: LoadingDialogListener?
    ): Dialog? = adConfig.showLoadingDialog(isLoadingBeforeAd, activity, loadingDialogLayout, { onDone() }, listener)
}

/**
 * Calls written against AdUtils compile to calls on AdHelper.
 */
typealias AdUtils = AdHelper

/** The call form of Context.logFirebaseEvent that the screens use. */
fun logFirebaseEvent(context: Context, name: String) = context.logFirebaseEvent(name)

/**
 * The one-argument call resolves to the Context extension through the implicit receiver, not to
 * the two-argument top-level form above.
 */
fun Context.logEvent(name: String) = logFirebaseEvent(name)

// The loading dialog's lifecycle observer (AnimatorLifecycleObserver) as AdUtils builds it
@Suppress("UNCHECKED_CAST")
fun LoadingDialogObserver(timerRef: Ref.ObjectRef<LoadingTimer>, activity: Activity, dialogRef: Ref.ObjectRef<Dialog>) =
    AnimatorLifecycleObserver(timerRef as Ref.ObjectRef<Any?>, activity, dialogRef as Ref.ObjectRef<Any?>)

// What a preload hands its onResult: the failure message
typealias Ad = Any?

object AdsInitializer {
    // This is evaluated on every access, so it reflects DefaultAdManager's flag at the moment it
    // is read rather than a copy.
    val isInitialized: Boolean get() = DefaultAdManager.isInitialized
}

/** The top-level form of DefaultAdManager.loadNativeAd. */
fun loadNativeAd(owner: LifecycleOwner, placement: AdPlacement) = DefaultAdManager.loadNativeAd(owner, placement)
