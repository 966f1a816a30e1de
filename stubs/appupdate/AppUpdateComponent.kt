// Stand-in for Play Core's app-update component merged into the app (not public in the served
// library): its supplier g makes the one app.update.AppUpdateManager, not bound to the Play Store service.
package appupdate

import app.update.AppUpdateManager
import app.update.PlayUpdateService
import app.update.UpdateListenerHolder
import config.ContextWrapperConfig
import provider.TaskSupplier

class AppUpdateComponent(config: ContextWrapperConfig) {
    @JvmField
    val g: TaskSupplier = object : TaskSupplier {
        private val manager by lazy { AppUpdateManager(PlayUpdateService(null), UpdateListenerHolder(), config.context) }

        override fun get(): Any = manager
    }
}
