/*
 * Packs several unrelated zero-argument callbacks into one class, chosen by caseIndex, with target
 * and extra cast to whatever each case needs. Case 0 names the DataStore file. Case 1 loads an
 * interstitial and then runs a follow-up. Case 2 posts a saved-in-gallery message. Case 3 sorts
 * permission results. Every other index builds an enum serial descriptor.
 */
package app.support

import ads.DefaultAdManager
import ads.AdPlacement
import app.status.HomePagerFragment
import app.status.ui.BusinessPagerFragment
import app.util.AppUtils
import android.content.Context
import androidx.fragment.app.Fragment
import com.syneza.statussavermini.ui.activities.MainActivity.MainActivity
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import descriptors.DescriptorBuilderLambda
import descriptors.DescriptorBuilders
import descriptors.EnumDescriptor
import descriptors.EnumSerializer
import descriptors.SerialDescriptorImpl
import descriptors.SerialKinds
import java.io.File
import statussaver.statusdownloader.save.wa.status.storysaver.R

class DispatchLambda(
    val caseIndex: Int,
    val target: Any,
    val extra: Any
) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val ctx = target as Context
            val delegate = extra as DataStoreDelegate
            // The path is built under the application context's filesDir, so fileName "settings"
            // gives filesDir/datastore/settings.preferences_pb.
            File(
                ctx.applicationContext.filesDir,
                "datastore/${delegate.fileName}.preferences_pb"
            )
        }

        1 -> {
            DefaultAdManager.loadInterstitial(DefaultAdManager.instance, target as MainActivity, AdPlacement.INTER_MEDIA_VIEWER_BACK)
            (extra as Function0<Unit>).invoke()
            Unit
        }

        2 -> {
            // Only the two pager fragments get the message, but the loader is dismissed for any
            // Fragment, so extra must be a HomeFragment.
            when (val owner = target as Fragment) {
                is HomePagerFragment -> HomePagerFragment.snackbarMessage.value = (extra as HomeFragment).getString(R.string.file_saved_in_gallery)
                is BusinessPagerFragment -> BusinessPagerFragment.snackbarMessages().value = (extra as HomeFragment).getString(R.string.file_saved_in_gallery)
            }
            ((extra as HomeFragment).mActivity as? MainActivity)?.dismissLoaderDialog()
            Unit
        }

        3 -> {
            val owner = target as permissions.InvisibleFragment
            val results = extra as Map<String, Boolean>
            // When owner.d() is false, the results map is ignored.
            if (owner.d()) {
                val holder = owner.c
                holder.k.clear()
                val denied = ArrayList<String>()
                val permanentDenied = ArrayList<String>()
                // Each result lands in one bucket. Granted goes into k and leaves l and m. Denied
                // with a rationale goes into l. Denied without one goes into m and leaves l.
                for ((permission, isGranted) in results) {
                    when {
                        isGranted -> {
                            holder.k.add(permission)
                            holder.l.remove(permission)
                            holder.m.remove(permission)
                        }

                        owner.shouldShowRequestPermissionRationale(permission) -> {
                            denied.add(permission)
                            holder.l.add(permission)
                        }

                        else -> {
                            permanentDenied.add(permission)
                            holder.m.add(permission)
                            holder.l.remove(permission)
                        }
                    }
                }
                // Re-check the denied permissions against the current grant state
                val recheck = ArrayList<String>().apply {
                    addAll(holder.l)
                    addAll(holder.m)
                }
                // A permission that now passes the check moves from l to k but is not removed from
                // m.
                for (permission in recheck) {
                    if (AppUtils.hasPermission(owner.requireContext(), permission)) {
                        holder.l.remove(permission)
                        holder.k.add(permission)
                    }
                }
                // Completion is judged by count: owner.d.a() runs when k is as large as g.
                if (holder.k.size == holder.g.size) {
                    owner.d.a()
                } else {
                    var finishTask = true
                    val callback = holder.q
                    // The callback fires only if it is set and something was denied without a
                    // rationale or n was non-empty. It gets owner.d.c and a copy of m.
                    if (callback != null && (permanentDenied.isNotEmpty() || holder.n.isNotEmpty())) {
                        holder.n.clear()
                        (callback as com.google.firebase.crashlytics.internal.send.a_2).a(owner.d.c, ArrayList(holder.m))
                        finishTask = false
                    }
                    // owner.d.a() also runs when the callback did not fire or i was false. i is
                    // then reset.
                    if (finishTask || !holder.i) {
                        owner.d.a()
                    }
                    holder.i = false
                }
            }
            Unit
        }

        4 -> getEnumDescriptor()

        else -> getEnumDescriptor()
    }

    fun getEnumDescriptor(): SerialDescriptorImpl = when (caseIndex) {
        4 -> {
            val enumSerializer = target as EnumSerializer
            // An existing descriptor in d is reused. Otherwise one is built, named by extra, with
            // one element per constant in c.
            val descriptor = enumSerializer.d as SerialDescriptorImpl?
                ?: EnumDescriptor(extra as String, (enumSerializer.c as Array<Enum<*>>).size).apply {
                    for (enumConstant in enumSerializer.c as Array<Enum<*>>) {
                        k(enumConstant.name, false)
                    }
                }
            descriptor
        }

        else -> DescriptorBuilders.h(target as String, SerialKinds.d, arrayOf<SerialDescriptorImpl>(), DescriptorBuilderLambda(extra as EnumSerializer, 23))
    }
}
