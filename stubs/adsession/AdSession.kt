// Stand-in for the ad measurement SDK's ad session (ad service, not served): the view it measures.
package adsession

import java.lang.ref.WeakReference

open class AdSession(@JvmField val viewRef: WeakReference<*>)
