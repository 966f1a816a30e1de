// Stand-in for the second copy of the ad measurement SDK's ad session (ad service, not served): the view it measures.
package viewsession

import java.lang.ref.WeakReference

open class ViewAdSession(@JvmField val viewRef: WeakReference<*>)
