// Stand-in for Google Mobile Ads' native ads (ad service, not served): the AdLoader's load always
// reports no fill, so no NativeAd is ever handed out; MediaView is an empty frame.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class MediaView(context: Context) : FrameLayout(context)
