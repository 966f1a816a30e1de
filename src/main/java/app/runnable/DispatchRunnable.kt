/*
 * Packs one deferred call into a Runnable. run() switches on kind, casts the three stored
 * arguments to the types that branch expects and passes them on, so whoever posts it must pair
 * each kind with arguments of matching types or the cast throws when the task runs. Kinds 0 to 9
 * and 11 unpack player, analytics, transition and emoji-loading objects, and read or set their
 * fields before calling on. Kinds 13 to 26 and the fallback each hand all three arguments, in
 * order, to one static helper. Nothing is kept between runs except the four constructor values.
 */
package app.runnable

import android.content.Context
import android.graphics.Rect
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.util.ImageLoader

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import com.google.common.collect.ImmutableList

import exoplayer.ComponentListener
import exoplayer.MediaPeriodQueue
import exoplayer.MediaSourceList
import specialeffects.FragmentTransitionImpl
import specialeffects.Operation

/**
 * Runs one of several deferred calls; [kind] selects which one and how the three arguments are used.
 */
class DispatchRunnable(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Runnable {
    /**
     * Each branch reads only the arguments it needs. A cast to a nullable type lets null through,
     * while a cast to a non-null type throws on null before any work is done.
     */
    override fun run() {
        // Kind 10 has no branch, so it and every other unlisted value, negatives included, fall
        // through to the else branch and reach ImageLoader.a.
        when (kind) {
            0 -> {
                // These three casts sit outside the try, so a wrong or null argument makes run()
                // throw and callback never hears of it.
                val loader = firstArg as emoji.BackgroundDefaultLoader
                val callback = secondArg as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    // A null config is turned into a RuntimeException so that it is reported
                    // through the same catch as any other failure.
                    val config = helpers.AppHelpers.emojiFontConfig(loader.c)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as emoji.FontRequestMetadataLoader
                    // The executor is written while holding metadataLoader.f and before config.a.b
                    // is called, so it is already set when loading starts. config.a is the same
                    // object as metadataLoader.
                    synchronized(metadataLoader.f) {
                        metadataLoader.h_3 = executor
                    }
                    config.a.b(emoji.ForwardingLoaderCallback(callback, executor))
                } catch (e: Throwable) {
                    // Any Throwable, including the missing-provider case, is reported to the
                    // original callback, and the pool is shut down so it accepts no further tasks.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val container = firstArg as ViewGroup
                val view = secondArg as View?
                val animationInfo = thirdArg as specialeffects.AnimationInfo
                // The container's transition for the view is ended first, and only then is
                // animationInfo handed on through animationInfo.c.a.c. The view may be null.
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
            }
            2 -> {
                val lastIn = firstArg as Operation
                val firstOut = secondArg as Operation
                val effects = thirdArg as specialeffects.TransitionEffect
                val inFragment = lastIn.c
                val outFragment = firstOut.c
                // effects.o selects the fragment: true takes the fragment of firstOut, and false
                // takes the fragment of lastIn.
                val isPop = effects.o
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            3 -> {
                val view = secondArg as View?
                val epicenter = thirdArg as Rect
                // firstArg is not read. The epicenter rectangle goes first and the possibly null
                // view second.
                FragmentTransitionImpl.j(epicenter, view)
            }
            4 -> {
                val collector = firstArg as MediaPeriodQueue
                val queue = secondArg as ImmutableList.Builder<*>
                val readingPeriod = thirdArg as MediaSource.MediaPeriodId?
                val periods = queue.build()
                val analytics = collector.c as exoplayer.DefaultAnalyticsCollector
                val player = analytics.i!!
                val tracker = analytics.f
                tracker.b = ImmutableList.copyOf(periods)
                // An empty list leaves tracker.e and tracker.f at their earlier values. Otherwise
                // e becomes the first period and f becomes readingPeriod, which must then be
                // non-null. For the list [p0, p1] with reading period p1, e = p0 and f = p1.
                if (!periods.isEmpty()) {
                    tracker.e = periods.get(0) as MediaSource.MediaPeriodId
                    tracker.f = readingPeriod!!
                }
                // tracker.d is derived from the player, the list, e and tracker.a only when it is
                // still null. analytics.i must be non-null, or the !! above throws first.
                if (tracker.d == null) {
                    tracker.d = exoplayer.CurrentPeriodFinder.b(player, tracker.b, tracker.e, tracker.a)
                }
                tracker.d((player as androidx.media3.exoplayer.ExoPlayer).currentTimeline)
            }
            5 -> {
                val listener = firstArg as androidx.appcompat.widget.z_2
                val pair = secondArg as Pair<*, *>
                val loadEvent = thirdArg as LoadEventInfo?
                val analytics = (listener.d as MediaSourceList).h
                // pair.first must hold a boxed Int or the cast throws. The period id may be null.
                val windowIndex = pair.first as Int
                val periodId = pair.second as MediaSource.MediaPeriodId?
                (analytics as exoplayer.DefaultAnalyticsCollector).v(windowIndex, periodId, loadEvent)
            }
            6 -> {
                val listener = firstArg as androidx.appcompat.widget.z_2
                val pair = secondArg as Pair<*, *>
                // This kind matches kind 5 except that the third value is an error and the
                // collector's p method receives it.
                val error = thirdArg as Exception?
                val analytics = (listener.d as MediaSourceList).h
                val windowIndex = pair.first as Int
                val periodId = pair.second as MediaSource.MediaPeriodId?
                (analytics as exoplayer.DefaultAnalyticsCollector).p(windowIndex, periodId, error)
            }
            7 -> {
                val listener = firstArg as androidx.appcompat.widget.z_2
                val format = secondArg as androidx.media3.common.Format?
                val evaluation = thirdArg as androidx.media3.exoplayer.DecoderReuseEvaluation?
                val player = (listener.d as ComponentListener).b
                val analytics = player.r as exoplayer.DefaultAnalyticsCollector
                // One event time is taken and used both for the dispatch and inside the event, so
                // the two always agree. Kind 11 follows the same path with 1017 and a final 0 in
                // place of 1009 and 1.
                val eventTime = analytics.M()
                analytics.N(eventTime, 1009, exoplayer.InputFormatEvent(eventTime, format, evaluation, 1))
            }
            8 -> {
                val dispatcher = firstArg as DrmSessionEventListener.EventDispatcher
                val listener = secondArg as exoplayer.DrmEventListener
                val error = thirdArg as Exception?
                listener.p(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
            }
            9 -> {
                val dispatcher = firstArg as MediaSourceEventListener.EventDispatcher
                val listener = secondArg as exoplayer.SourceEventListener
                val loadEvent = thirdArg as LoadEventInfo?
                listener.v(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEvent)
            }
            11 -> {
                val dispatcher = firstArg as exoplayer.VideoEventDispatcher
                val format = secondArg as androidx.media3.common.Format?
                val evaluation = thirdArg as androidx.media3.exoplayer.DecoderReuseEvaluation?
                val listener = dispatcher.b
                // dispatcher.b must be a ComponentListener, or this cast throws.
                val player = (listener as ComponentListener).b
                val analytics = player.r as exoplayer.DefaultAnalyticsCollector
                val eventTime = analytics.M()
                analytics.N(eventTime, 1017, exoplayer.InputFormatEvent(eventTime, format, evaluation, 0))
            }
            12 -> {
                // this call always fails with a NullPointerException
                throw NullPointerException()
            }
            13 -> {
                // From here on the arguments are passed in their stored order. The casts are
                // nullable, so a null argument reaches the helper unchanged.
                com.applovin.impl.adview.a_2.m(
                    firstArg as com.applovin.impl.adview.a_2?,
                    secondArg as String?,
                    thirdArg as String?
                )
            }
            14 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    firstArg as com.applovin.impl.sdk.network.b_2?,
                    secondArg as com.applovin.impl.sdk.network.d_2?,
                    thirdArg as AppLovinPostbackListener?
                )
            }
            15 -> {
                Utils.e(
                    firstArg as Callable<*>?,
                    secondArg as Executor?,
                    thirdArg as TaskCompletionSource<*>?
                )
            }
            16 -> {
                SessionManager.a(
                    firstArg as SessionManager?,
                    secondArg as Context?,
                    thirdArg as PerfSession?
                )
            }
            17 -> {
                TransportManager.f(
                    firstArg as TransportManager?,
                    secondArg as TraceMetric?,
                    thirdArg as ApplicationProcessState?
                )
            }
            18 -> {
                TransportManager.e(
                    firstArg as TransportManager?,
                    secondArg as NetworkRequestMetric?,
                    thirdArg as ApplicationProcessState?
                )
            }
            19 -> {
                TransportManager.a(
                    firstArg as TransportManager?,
                    secondArg as GaugeMetric?,
                    thirdArg as ApplicationProcessState?
                )
            }
            20 -> {
                ConfigGetParameterHandler.a(
                    firstArg as BiConsumer<*, *>?,
                    secondArg as String?,
                    thirdArg as ConfigContainer?
                )
            }
            21 -> {
                AssetDownloader.a(
                    firstArg as AssetDownloader?,
                    secondArg as DownloadRequest?,
                    thirdArg as AssetDownloadListener?
                )
            }
            22 -> {
                `DefaultAdLoader$fetchAdMetadata$1`.a(
                    firstArg as DefaultAdLoader?,
                    secondArg as Placement?,
                    thirdArg as Response<*>?
                )
            }
            23 -> {
                // The order differs from kind 22: the Throwable comes second and the Placement
                // third.
                `DefaultAdLoader$fetchAdMetadata$1`.b(
                    firstArg as DefaultAdLoader?,
                    secondArg as Throwable?,
                    thirdArg as Placement?
                )
            }
            24 -> {
                // Here the download error is first, the request second and the file third.
                `MraidJsLoader$downloadJs$1$2`.a(
                    firstArg as AssetDownloadListener.DownloadError?,
                    secondArg as DownloadRequest?,
                    thirdArg as File?
                )
            }
            25 -> {
                `MraidJsLoader$downloadJs$1$2`.b(
                    firstArg as File?,
                    secondArg as File?,
                    thirdArg as File?
                )
            }
            26 -> {
                TpatSender.a(
                    firstArg as TpatSender?,
                    secondArg as String?,
                    thirdArg as String?
                )
            }
            else -> {
                // In the fallback the String comes first and the loader second, unlike the other
                // helper calls, which take their owning object first.
                ImageLoader.a(
                    firstArg as String?,
                    secondArg as ImageLoader?,
                    thirdArg as callbacks.ImageLoadCallback?
                )
            }
        }
    }
}
