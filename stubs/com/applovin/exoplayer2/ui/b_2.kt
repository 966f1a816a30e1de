// Stand-in for AppLovin's bundled player UI internals (ad service, not served): the animator callback does nothing.
package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator

class b_2 {
    companion object {
        @JvmStatic
        fun a(view: b_2, animation: ValueAnimator) {}
    }
}
