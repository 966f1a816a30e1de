// Stand-in for Play Core's app-update component merged into the app under this name (not public in the served
// library): its supplier g makes the one app.update.AppUpdateManager, not bound to the Play Store service.
package androidx.appcompat.widget

import app.update.AppUpdateManager
import app.update.PlayUpdateService
import app.update.UpdateListenerHolder
import config.ContextWrapperConfig
import provider.TaskSupplier

class j3_2(config: ContextWrapperConfig) {
    @JvmField
    val g: TaskSupplier = object : TaskSupplier {
        private val manager by lazy { AppUpdateManager(PlayUpdateService(null), UpdateListenerHolder(), config.context) }

        override fun get(): Any = manager
    }
}
