// Stand-in for Play Core's update service connection (not public): the handler its requests run on.
package app.update.connection

import android.os.Handler

class AppUpdateService(@JvmField val handler: Handler)
