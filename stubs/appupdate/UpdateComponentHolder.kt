// Stand-in for Play Core's app-update component holder merged into the app (not public in the served library).
package appupdate

/** The one update component, made on first use by MainActivity. */
object UpdateComponentHolder {
    @JvmField
    var component: AppUpdateComponent? = null
}
