/*
 * Runs one of many unrelated no-argument tasks, chosen by the integer kind, against a single
 * target object whose runtime type must match that kind. invoke is the entry point: some kinds
 * return a new object, some return the target or a value derived from it, and the action kinds
 * return Unit after a side effect. createState, createTracker and invokeAction group the kinds
 * that share a result type. A target of the wrong type for its kind fails with ClassCastException
 * at the first cast.
 */
package app.dispatch2

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import kotlin.jvm.internal.Lambda
import ads.BannerAdLoader
import ads.NativeAdLoader
import ads.InterstitialAdLoader
import ads.RewardedAdLoader
import app.ui.binding.OnboardingBinding
import app.statuses.StateHolder
import app.statuses.ViewUtils
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver
import app.support.CoroutineScopes
import app.handlers.MainHandlerHolder
import app.handlers.MainHandlerTask
import app.database.DatabaseConfig
import app.database.DatabaseOpenHelper
import app.refs.DatabaseErrorHandler
import app.serialization.ContextDescriptor
import app.serialization.PolymorphicDescriptor
import app.serialization.PolymorphicSerializerBuilder
import app.serializers.PolymorphicSerializer
import app.serialutil.DescriptorHashes
import app.security.SslSessionHolder
import app.prefs.PreferenceKeyHolder
import app.storage.PreferenceDataSource
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// Shared no-argument lambda; [kind] selects what it does with [target]
class ProviderLambda(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

	/**
	 * Kind 8 takes its context from a file observer; every other kind, which from invoke means 9,
	 * reads it from a folder observer.
	 */
	fun createState(): StateHolder {
		return when (kind) {
			8 -> StateHolder((target as StatusFileObserver).appContext)
			else -> StateHolder((target as StatusFolderObserver).context)
		}
	}

	/**
	 * Each branch names the tracker after the placement held by the loader's config manager. Kinds
	 * 11, 12 and 13 expect banner, interstitial and native loaders; any other kind, 14 from
	 * invoke, expects a rewarded loader.
	 */
	fun createTracker(): AdAnalyticsTracker {
		return when (kind) {
			11 -> {
				val placement = (target as BannerAdLoader).mAdConfigManager
				AdAnalyticsTracker(placement.name)
			}
			12 -> {
				val placement = (target as InterstitialAdLoader).adConfigManager
				AdAnalyticsTracker(placement.name)
			}
			13 -> {
				val placement = (target as NativeAdLoader).mAdConfigManager
				AdAnalyticsTracker(placement.name)
			}
			else -> {
				val placement = (target as RewardedAdLoader).adConfigManager
				AdAnalyticsTracker(placement.name)
			}
		}
	}

	/**
	 * Kind 15, and any kind not listed here, posts a MainHandlerTask that wraps the same target to
	 * that target as a MainHandlerHolder.
	 */
	fun invokeAction() {
		when (kind) {
			1 -> (target as livedata.CoroutineLiveData).m = null
			7 -> ViewUtils.refreshView((target as OnboardingBinding).adsView)
			10 -> {
				// Requests completion of an in-app update through Play Core
				val context = (target as View).context
				AppUpdateManagerFactory.create(context.applicationContext ?: context).completeUpdate()
			}
			else -> (target as MainHandlerHolder).post(MainHandlerTask(target, 3))
		}
	}

	/**
	 * Kinds above 19 that are not listed, together with any negative kind, fall to the last
	 * branch. It needs an established handshake, because the !! throws without one, and it casts
	 * every peer certificate to X509Certificate.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any? = when (kind) {
		16 -> (target as Array<*>).iterator()
		17 -> target
		0 -> {
			// Kind 0 makes sure one absolute file path is claimed by at most one active DataStore.
			val file = (target as DataStoreRegistry).produceFile.invoke() as File
			val path = file.absolutePath
			synchronized(DataStoreRegistry.activeFilesLock) {
				val activeFiles = DataStoreRegistry.activeFiles
				// If the path is already registered, check throws IllegalStateException under the
				// lock, and the earlier claim stays in place.
				check(path !in activeFiles) {
					"There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
				}
				activeFiles.add(path)
			}
			file
		}
		1, 10, 15, 7 -> {
			invokeAction()
			Unit
		}
		2 -> (target as ViewModelStoreOwner).viewModelStore
		// After the cast, target is smart-cast to NavController, so its navigatorProvider can be
		// read without a second cast.
		3 -> NavInflater((target as NavController).context, target.navigatorProvider)
		4 -> {
			// The host's nav controller, with its saved navigation state restored
			(target as NavHostFragment).navController
		}
		5 -> {
			val holder = target as PreferenceKeyHolder
			val key = holder.key()
			(holder.source as PreferenceDataSource).resolve(key)
		}
		6 -> {
			val config = target as DatabaseConfig
			var helper: SQLiteOpenHelper
			// The file goes into noBackupFilesDir as an absolute path only when a name is set and
			// the no-backup flag is on. Otherwise the name is passed unchanged, including when it
			// is null.
			if (config.name != null && config.useNoBackupDirectory) {
				val dirs = config.context.noBackupFilesDir
				helper = DatabaseOpenHelper(config.context, File(dirs, config.name).absolutePath, DatabaseErrorHandler(null, 24), config.callback, config.allowDataLossOnRecovery)
			} else {
				helper = DatabaseOpenHelper(config.context, config.name, DatabaseErrorHandler(null, 24), config.callback, config.allowDataLossOnRecovery)
			}
			// Write-ahead logging is applied after construction, whichever helper path was taken.
			helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
			helper
		}
		8, 9 -> createState()
		11, 12, 13, 14 -> createTracker()
		18 -> {
			// The descriptor is built with no type parameters and a DispatchLambda of kind 21 over
			// the same serializer. It is then bound to the serializer's base class.
			val descriptor = CoroutineScopes.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicSerializerBuilder.instance, arrayOf(), DispatchLambda(target as PolymorphicSerializer, 21))
			ContextDescriptor(descriptor, (target as PolymorphicSerializer).baseClass)
		}
		19 -> {
			val descriptor = target as PolymorphicDescriptor
			// Kind 19 hashes the descriptor together with its type parameters.
			DescriptorHashes.computeHashCode(descriptor, descriptor.typeParameters)
		}
		else -> ((target as SslSessionHolder).handshake!!.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
	}
}
