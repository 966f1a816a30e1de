/*
 * Packs many unrelated callbacks into one function object. Each instance holds a target and a
 * kind, and invoke casts both its argument and the target to the types that kind expects. It then
 * either computes a value itself or calls a helper method that switches on the same kind again.
 * The helpers group kinds by argument type: descriptor building, element naming, list-state
 * updates, text input, JSON elements and failure or cancellation handling. The caller must pair
 * each kind with a target of the matching type, or the cast throws ClassCastException. Any kind
 * not listed in invoke falls to the journal branch.
 */
package app.dispatch2

import android.view.View

import androidx.core.view.ViewCompat

import com.google.android.gms.tasks.CancellationTokenSource
import com.syneza.statussavermini.ui.activities.DirectChatActivity
import com.syneza.statussavermini.ui.activities.LanguageActivity
import com.syneza.statussavermini.ui.activities.SplashActivity

import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonElement

import ads.AdHelper
import ads.DefaultAdManager
import app.ads.SplashStepLambda
import remoteconfig.RemoteConfigUtils
import saved.tabs.SavedAudioFragment as AudioFragment
import app.status.StatusFragment
import app.status.WhatsAppImageFragment
import app.status.ui.AudioFragment as AudioFragment3
import app.status.ui.ImagesFragment
import app.status.ui.VideosFragment
import app.support.CoroutineScopes
import app.ui.binding.OnboardingBinding
import app.statuses.ViewUtils
import cache.JournalCache
import callbacks.DispatchCallback
import app.util.AppUtils as MediaStates
import descriptors.PolymorphicDescriptor
import json.NodeHolder
import navhost.FragmentEntryNavigator
import navigation.NavigationEntry
import navigation.NavigationState
import observers.CreateFragmentFactory
import saved.tabs.SavedStatusFragment as TabsFragment
import app.util.AppUtils as StatusStates
import serialization.TupleSerializer
import serialization.PolymorphicBase
import serializers.ObjectSerializer
import serializers.GeneratedDescriptor
import app.util.AppUtils as FragmentStates

// One function object shared by many callbacks; kind selects which body runs.
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Side-effect kinds return Unit; kinds 1, 2, 3, 15, 16, 22, 24 and 28 return a computed value
     * instead.
     */
    override fun invoke(p1: Any?): Any {
        val r = Unit
        val t = target
        when (kind) {
            0 -> { onFailure(p1 as Throwable?); return r }
            1 -> {
                // True when the view's transition name is one of the given names
                val entry = p1 as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                val names = t as Collection<String>
                // A view with no transition name gives null here, which a collection of non-null
                // names never contains, so such entries yield false.
                return names.contains(ViewCompat.getTransitionName(entry.value as View))
            }
            2 -> {
                val key = p1 as String
                val state = t as NavigationState
                val pathArguments = state.pathArguments
                // Collects the argument names declared by every query parameter, flattened into
                // one list.
                val queryArguments = state.queryParams.value.values.flatMap { it.argumentNames }
                val names = queryArguments + pathArguments
                // True only when the key is neither a fragment argument nor a path or query
                // argument name; with path argument id and query argument page, key tab gives true
                // and key id gives false.
                return key !in state.fragmentArguments.value + names
            }
            // Builds a fresh factory for each navigation entry, paired with the navigator held as
            // target.
            3 -> return CreateFragmentFactory(2, t as FragmentEntryNavigator, p1 as NavigationEntry)
            4 -> { onTextChanged(p1 as String); return r }
            5 -> { onTextChanged(p1 as String); return r }
            6 -> { onTextChanged(p1 as String); return r }
            7 -> {
                val splashActivity = t as SplashActivity
                // Both flags are stored on the activity before either branch runs, so whichever
                // path goes on to pick the next screen finds them already set.
                splashActivity.checkOpenOnboard = RemoteConfigUtils.getBoolean("isCheckOpenOnboard")
                splashActivity.checkOpenFirstLanguage = RemoteConfigUtils.getBoolean("isCheckOpenFirstLanguage")
                // Ad-free users move on at once; otherwise ad setup runs first and the splash step
                // callback handed to init carries on from there.
                if (AdHelper.isAdFree(splashActivity)) {
                    SplashActivity.decideNextScreen(splashActivity)
                } else {
                    DefaultAdManager.init(
                        splashActivity.application,
                        true,
                        SplashStepLambda(splashActivity, 0)
                    )
                }
                return r
            }
            8 -> {
                val results = p1 as List<*>
                // A non-empty result hides the empty state and replaces savedItems with the
                // non-null results; an empty result shows the empty state and only clears the
                // list.
                if (!results.isEmpty()) {
                    val tabsFragment = t as TabsFragment
                    // binding may be null, in which case the view change is skipped but the item
                    // list is still updated.
                    tabsFragment.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    val items = tabsFragment.savedItems
                    items.clear()
                    items.addAll(results.filterNotNull())
                    // A new list is submitted so that later edits to savedItems do not touch the
                    // list the adapter already holds.
                    tabsFragment.adapter.submitList(items.toList())
                } else {
                    val tabsFragment = t as TabsFragment
                    tabsFragment.binding?.emptyState?.root?.let { ViewUtils.visible(it) }
                    val items = tabsFragment.savedItems
                    items.clear()
                    tabsFragment.adapter.submitList(items.toList())
                }
                (t as TabsFragment).viewModel.isLoading.postValue(false)
                return r
            }
            20 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); return Unit }
            9 -> { onFlagChanged(p1 as Boolean); return r }
            10 -> { onFlagChanged(p1 as Boolean); return r }
            11 -> { onFlagChanged(p1 as Boolean); return r }
            12 -> { onFlagChanged(p1 as Boolean); return r }
            13 -> { onFlagChanged(p1 as Boolean); return r }
            14 -> { onFlagChanged(p1 as Boolean); return r }
            // Stops a collection that contains itself from recursing when its elements are turned
            // into text.
            15 -> return if (p1 === t) "(this Collection)" else p1.toString()
            // Slices the target text by an inclusive range; range 1..3 over "abcde" gives "bcd".
            16 -> return (t as CharSequence).substring(p1 as IntRange)
            17 -> { onFailure(p1 as Throwable?); return r }
            18 -> { onFailure(p1 as Throwable?); return r }
            19 -> { onFailure(p1 as Throwable?); return r }
            21 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); return Unit }
            22 -> return describeElement(p1 as Int)
            23 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); return Unit }
            24 -> return describeElement(p1 as Int)
            25 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); return Unit }
            26 -> { onElement(p1 as JsonElement); return Unit }
            27 -> { onElement(p1 as JsonElement); return Unit }
            // Ignores its argument and returns the stored serializer.
            28 -> return t as KSerializer<*>
            else -> {
                // A journal write failed
                (t as JournalCache).hasJournalErrors = true
                return r
            }
        }
    }

    /**
     * Formats one element as its name, a colon and its descriptor's serial name; kind 22 indexes a
     * descriptor array, while kind 24 and any other kind ask the generated descriptor for the
     * element.
     */
    fun describeElement(index: Int): String {
        when (kind) {
            22 -> {
                val h = target as PolymorphicDescriptor
                return h.elementNames[index] + ": " + h.elementDescriptors[index].serialName
            }
            else -> {
                val d = target as GeneratedDescriptor
                return d.elementNames[index] + ": " + d.elementDescriptor(index).serialName
            }
        }
    }

    /**
     * Kind 25 is handled by the else branch, so all four descriptor kinds are covered.
     */
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            20 -> {
                // Copies the annotations of the first component's descriptor, falling back to an
                // empty list when that serializer is null.
                val b = (target as TupleSerializer).first
                val d = b?.descriptor
                val list = d?.annotations ?: emptyList()
                builder.annotations = list
            }
            21 -> {
                // The polymorphic shape has two elements: a type string, then a value element
                // named after the base class's simple name.
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicBase
                val elementName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
                // The value element has contextual kind and no child elements of its own.
                val valueSerialDescriptor = CoroutineScopes.buildSerialDescriptor(elementName, SerialKind.CONTEXTUAL, arrayOf()) { }
                builder.element("value", valueSerialDescriptor)
                builder.annotations = serializer.annotations
            }
            23 -> {
                builder.annotations = (target as ObjectSerializer).annotations
            }
            else -> {
                // Components become elements first, second and third in that order; first must be
                // non-null or the !! throws.
                val b = target as TupleSerializer
                val descriptor1 = b.first!!.descriptor
                builder.element("first", descriptor1)
                val descriptor2 = (b.second as KSerializer<*>).descriptor
                builder.element("second", descriptor2)
                val descriptor3 = (b.third as KSerializer<*>).descriptor
                builder.element("third", descriptor3)
            }
        }
    }

    /**
     * Each kind from 9 to 14 maps to one list fragment; every branch calls its no-items helper
     * first, then a true flag hides the empty state and list and shows the progress bar.
     */
    fun onFlagChanged(isEmpty: Boolean) {
        when (kind) {
            9 -> {
                val target = target as AudioFragment3
                FragmentStates.showNoAudiosState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                }
                return
            }
            10 -> {
                val target = target as WhatsAppImageFragment
                MediaStates.showNoWhatsAppImagesState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                    // Only the fragments for kinds 10 to 13 also clear their items and submit an
                    // empty copy to the adapter; the audio branches leave the list alone.
                    target.items.clear()
                    target.adapter.submitList(target.items.toList())
                }
                return
            }
            11 -> {
                val target = target as StatusFragment
                StatusStates.showNoStatusState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                    target.items.clear()
                    target.adapter.submitList(target.items.toList())
                }
                return
            }
            12 -> {
                val target = target as ImagesFragment
                FragmentStates.showNoImagesState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                    target.items.clear()
                    target.adapter.submitList(target.items.toList())
                }
                return
            }
            13 -> {
                val target = target as VideosFragment
                MediaStates.showNoVideosState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                    target.items.clear()
                    target.adapter.submitList(target.items.toList())
                }
                return
            }
            else -> {
                val target = target as AudioFragment
                StatusStates.showNoSavedAudiosState(target)
                if (isEmpty) {
                    target.binding?.emptyState?.root?.let { ViewUtils.gone(it) }
                    target.binding?.recyclerView?.let { ViewUtils.invisible(it) }
                    target.binding?.progressBar?.let { ViewUtils.visible(it) }
                }
                return
            }
        }
    }

    fun onTextChanged(charSequence: String) {
        when (kind) {
            // Kind 4 ignores the text and only hides the ad view.
            4 -> { (target as DirectChatActivity).binding?.adsView?.let { ViewUtils.gone(it) }; return }
            5 -> {
                val languageActivity = target as LanguageActivity
                // The code is assigned only when it differs, so repeated equal input does not
                // write it again.
                if (languageActivity.languageCode != charSequence) languageActivity.languageCode = charSequence
                return
            }
            else -> { ViewUtils.gone((target as OnboardingBinding).frameLayout); return }
        }
    }

    fun onElement(element: JsonElement) {
        when (kind) {
            26 -> {
                val h = target as NodeHolder
                // Stores the element under the most recent tag; tags.last() throws if no tag is
                // present.
                h.putElement(h.tags.last(), element)
            }
            else -> {
                // Other kinds write the element into the shared reference, so the code holding
                // that reference can read it after the callback returns.
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<JsonElement>).element = element
            }
        }
    }

    fun onFailure(exception: Throwable?) {
        when (kind) {
            0 -> {
                // The downstream flow is marked closed only when a cause is given, but the file is
                // removed from the active set in either case.
                if (exception != null) {
                    val d = target as DataStoreRegistry
                    d.downstreamFlow.value = DataStoreClosed(exception)
                }
                val lock = DataStoreRegistry.activeFilesLock
                val registry = target as DataStoreRegistry
                // Removal happens under the shared lock, so every other holder of activeFilesLock
                // sees the set either before or after the change.
                synchronized(lock) {
                    DataStoreRegistry.activeFiles.remove(registry.file.absolutePath)
                }
                return
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Unit>).resume(Unit)
                return
            }
            // Kind 18 signals completion; any remaining kind cancels the token source held as
            // target.
            18 -> { (target as DispatchCallback).complete(); return }
            else -> { (target as CancellationTokenSource).cancel(); return }
        }
    }
}
