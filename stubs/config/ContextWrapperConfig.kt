// Stand-in for Play Core's app-update component module merged into the app (not public in the served library).
package config

import android.content.Context

/** The context the update component is built on. */
class ContextWrapperConfig(@JvmField val context: Context, @JvmField val kind: Int)
