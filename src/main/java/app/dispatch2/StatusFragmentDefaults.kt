package app.dispatch2

import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.j3_2
import androidx.lifecycle.t1_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import kotlin.jvm.internal.Lambda
import ads.AdConfigOwnerA
import ads.AdConfigOwnerC
import ads.InterstitialAdLoader
import ads.RewardedAdLoader
import app.adapters.DialogFragmentNavigator
import app.adapters.FragmentNavigator
import app.ui.binding.OnboardingBinding
import app.navigation.BaseNavController
import app.navigation.NavGraphProvider
import app.navigation.NavHostControllerImpl
import app.navigation.NavControllerViewModel
import app.statuses.StateHolder
import app.statuses.ViewUtils
import app.status2.StatusFileObserver
import app.status2.StatusFolderObserver
import app.support.CoroutineUtils
import app.support.CoroutineScopes
import app.update.AppUpdateClient
import app.update.PlayUpdateService
import app.update.UpdateInfoTask
import app.update.ViewBindings
import app.playcore.TaskSupplier
import app.logging.PlayLogger
import app.errors.UpdateException
import app.util.ContextWrapperConfig
import app.handlers.MainHandlerHolder
import app.handlers.MainHandlerTask
import app.actions.AppActions
import app.database.DatabaseConfig
import app.database.DatabaseOpenHelper
import app.refs.DatabaseErrorHandler
import app.serialization.ContextDescriptor
import app.serialization.PolymorphicDescriptor
import app.serialization.PolymorphicSerializerBuilder
import app.serializers.PolymorphicSerializer
import app.serialutil.AdLoadState
import app.security.SslSessionHolder
import app.prefs.PreferenceKeyHolder
import app.storage.PreferenceDataSource
import app.state.StateProvider
import statussaver.statusdownloader.save.wa.status.storysaver.R
import viewmodel.ViewModelProviderHelper
import viewmodel.CreationExtrasDefault
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// Shared no-argument lambda; [kind] selects what it does with [target]
class StatusFragmentDefaults(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

	/**
	 * Kind 8 reads the context from a StatusFileObserver. Every other kind, 9 in practice, reads
	 * it from a StatusFolderObserver.
	 */
	fun createState(): StateHolder {
		return when (kind) {
			8 -> StateHolder((target as StatusFileObserver).appContext)
			else -> StateHolder((target as StatusFolderObserver).context)
		}
	}

	fun createTracker(): AdAnalyticsTracker {
		return when (kind) {
			11 -> {
				val placement = (target as AdConfigOwnerA).mAdConfigManager
				AdAnalyticsTracker(placement.name)
			}
			12 -> {
				val placement = (target as InterstitialAdLoader).adConfigManager
				AdAnalyticsTracker(placement.name)
			}
			13 -> {
				val placement = (target as AdConfigOwnerC).mAdConfigManager
				AdAnalyticsTracker(placement.name)
			}
			else -> {
				val placement = (target as RewardedAdLoader).adConfigManager
				AdAnalyticsTracker(placement.name)
			}
		}
	}

	fun invokeAction() {
		when (kind) {
			1 -> (target as androidx.lifecycle.k_2).m = null
			7 -> ViewUtils.refreshView((target as OnboardingBinding).adsView)
			10 -> {
				// Requests completion of an in-app update through Play Core
				val context = (target as View).context
				if (CoroutineUtils.updateManager == null) {
					// The component is built at most once, under the ViewBindings class lock. The
					// update client taken from it is then kept in CoroutineUtils for later calls.
					val component = synchronized(ViewBindings::class.java) {
						if (ViewBindings.instance == null) {
							ViewBindings.instance = j3_2(ContextWrapperConfig(context.applicationContext ?: context, 6))
						}
						ViewBindings.instance
					}
					CoroutineUtils.updateManager = (component!!.g as TaskSupplier).provide() as AppUpdateClient
				}
				val appUpdateManager = CoroutineUtils.updateManager!!
				val packageName = appUpdateManager.context.packageName
				val service = appUpdateManager.updateService
				val appUpdateService = service.remoteService
				// With no remote service, the result is a failed task carrying code -9. It is
				// logged only when the PlayCore tag is loggable at level 6, which is Log.ERROR.
				if (appUpdateService == null) {
					val logger = PlayUpdateService.logger
					if (Log.isLoggable("PlayCore", 6)) {
						Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", -9))
					}
					Tasks.forException<Any>(UpdateException(-9))
				} else {
					PlayUpdateService.logger.log("completeUpdate(%s)", packageName)
					val taskSource = TaskCompletionSource<Any>()
					val handleTask = UpdateInfoTask(service, taskSource, taskSource, packageName, 1)
					// The completion task runs on the service's own handler. The inner and outer
					// tasks share one TaskCompletionSource, so either of them can settle the
					// returned task.
					appUpdateService.handler().post(UpdateInfoTask(appUpdateService, taskSource, taskSource, handleTask, 2))
					taskSource.task
				}
			}
			else -> (target as MainHandlerHolder).post(MainHandlerTask(target, 3))
		}
	}

	/**
	 * Kinds with no branch of their own fall through to the certificate branch at the end. It
	 * throws if the handshake is null or if any peer certificate is not an X509Certificate.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any? = when (kind) {
		16 -> (target as Array<*>).iterator()
		17 -> target
		0 -> {
			val file = (target as DataStoreRegistry).produceFile.invoke() as File
			val path = file.absolutePath
			// The check and the add share one lock, so two callers cannot both register the same
			// path. Paths are compared in absolute form, so two relative spellings of one file
			// still collide. A rejected call throws before the add, leaving the set unchanged.
			synchronized(DataStoreRegistry.activeFilesLock) {
				val activeFiles = DataStoreRegistry.activeFiles
				check(path !in activeFiles) {
					"There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
				}
				activeFiles.add(path)
			}
			file
		}
		// These kinds act only for their side effects and return Unit.
		1, 10, 15, 7 -> {
			invokeAction()
			Unit
		}
		2 -> AppActions.fromOwner(target as t1_2)
		3 -> NavGraphProvider((target as BaseNavController).context, target.navigatorProvider)
		4 -> {
			// Builds the host's nav controller and restores its saved navigation state
			val host = target as NavHostFragment
			val hostFragment = host.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
			var hostImpl = NavHostControllerImpl(hostFragment)
			// The lifecycle observer moves from the previous owner to the host, so it stays
			// registered on only one owner.
			if (host != hostImpl.lifecycleOwner) {
				hostImpl.lifecycleOwner?.lifecycle?.b(hostImpl.lifecycleObserver)
				hostImpl.lifecycleOwner = host
				hostImpl.lifecycleOwner!!.lifecycle.a(hostImpl.lifecycleObserver)
			}
			val store = host.viewModelStore
			val viewModel = hostImpl.viewModel
			val factory = NavControllerViewModel.factory
			val extras = CreationExtrasDefault.instance
			val qualifiedType = NavControllerViewModel::class
			val vmName = qualifiedType.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
			val existingKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$vmName"
			// The controller's ViewModel may be swapped only while the back queue is empty. After
			// a graph has pushed entries, a mismatch throws.
			if (viewModel != ViewModelProviderHelper(store, factory, extras).get(existingKey, NavControllerViewModel::class)) {
				if (hostImpl.backQueue.isEmpty()) {
					val newType = NavControllerViewModel::class
					val newName = newType.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
					val newKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$newName"
					hostImpl.viewModel = ViewModelProviderHelper(store, NavControllerViewModel.factory, CreationExtrasDefault.instance).get(newKey, newType)
				} else {
					throw IllegalStateException("ViewModelStore should be set before setGraph call")
				}
			}
			hostImpl.navigatorProvider.addNavigator(DialogFragmentNavigator(host.requireContext(), host.childFragmentManager))
			val navigator = hostImpl.navigatorProvider
			val navigatorContext = host.requireContext()
			val manager = host.childFragmentManager
			val id = host.id
			// A host without a usable id, 0 or -1, falls back to the shared container id. So id 0
			// maps to R.id.nav_host_fragment_container.
			val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
			navigator.addNavigator(FragmentNavigator(navigatorContext, manager, containerId))
			val navState = host.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
			if (navState != null) {
				navState.setClassLoader(hostImpl.context.classLoader)
				hostImpl.navigatorState = navState.getBundle("android-support-nav:controller:navigatorState")
				hostImpl.backStack = navState.getParcelableArray("android-support-nav:controller:backStack")
				val stateMap = hostImpl.backStackStates
				// Earlier states are dropped so only the restored set remains.
				stateMap.clear()
				val ids = navState.getIntArray("android-support-nav:controller:backStackDestIds")
				val uuids = navState.getStringArrayList("android-support-nav:controller:backStackIds")
				// Ids and back-stack ids are paired by position. The string list must hold at
				// least as many entries as the id array, or the index throws.
				if (ids != null && uuids != null) {
					var uuidIndex = 0
					for (destId in ids) {
						hostImpl.backStackIds.put(destId, uuids[uuidIndex++])
					}
				}
				val entryIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
				if (entryIds != null) {
					for (entryId in entryIds) {
						val savedStates = navState.getParcelableArray("android-support-nav:controller:backStackStates:$entryId")
						// Entries whose saved array is missing are skipped and get no deque.
						if (savedStates != null) {
							val stack = ArrayDeque<NavBackStackEntryState>(savedStates.size)
							for (item in savedStates) {
								stack.addLast(item as NavBackStackEntryState)
							}
							stateMap[entryId] = stack
						}
					}
				}
				hostImpl.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
			}
			// The provider is registered after the restore, so the next save writes the restored
			// controller.
			host.savedStateRegistry.c("android-support-nav:fragment:navControllerState", StateProvider(hostImpl, 3))
			val fragmentState = host.savedStateRegistry.a("android-support-nav:fragment:graphId")
			if (fragmentState != null) {
				host.d = fragmentState.getInt("android-support-nav:fragment:graphId")
			}
			host.savedStateRegistry.c("android-support-nav:fragment:graphId", StateProvider(host, 4))
			// A graph id from saved state wins over the arguments and is set with null start args.
			// Arguments are consulted only when the saved id is 0.
			if (host.d != 0) {
				hostImpl.setGraph((hostImpl.navInflater.value as NavGraphProvider).inflate(host.d), null)
			} else {
				val hostArgs = host.arguments
				// Missing arguments or a missing key give 0, and then no graph is set.
				val graphIdFromArgs = hostArgs?.getInt("android-support-nav:fragment:graphId") ?: 0
				val startArgs = hostArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
				if (graphIdFromArgs != 0) {
					hostImpl.setGraph((hostImpl.navInflater.value as NavGraphProvider).inflate(graphIdFromArgs), startArgs)
				}
			}
			hostImpl
		}
		5 -> {
			val holder = target as PreferenceKeyHolder
			val key = holder.key()
			(holder.source as PreferenceDataSource).resolve(key)
		}
		6 -> {
			val config = target as DatabaseConfig
			var helper: SQLiteOpenHelper
			// The no-backup directory is used only for a named database with the flag on. A null
			// name is passed through unchanged.
			if (config.name != null && config.useNoBackupDirectory) {
				val dirs = config.context.noBackupFilesDir
				helper = DatabaseOpenHelper(config.context, File(dirs, config.name).absolutePath, DatabaseErrorHandler(null, 24), config.callback, config.allowDataLossOnRecovery)
			} else {
				helper = DatabaseOpenHelper(config.context, config.name, DatabaseErrorHandler(null, 24), config.callback, config.allowDataLossOnRecovery)
			}
			// Write-ahead logging is set on the helper after construction, from the config flag.
			helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
			helper
		}
		8, 9 -> createState()
		11, 12, 13, 14 -> createTracker()
		18 -> {
			val descriptor = CoroutineScopes.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicSerializerBuilder.instance, arrayOf(), DispatchLambda(target as PolymorphicSerializer, 21))
			ContextDescriptor(descriptor, (target as PolymorphicSerializer).baseClass)
		}
		19 -> {
			val descriptor = target as PolymorphicDescriptor
			AdLoadState.computeHashCode(descriptor, descriptor.typeParameters)
		}
		else -> ((target as SslSessionHolder).handshake!!.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
	}
}
