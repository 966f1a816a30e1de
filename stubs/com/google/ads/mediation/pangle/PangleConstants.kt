// Stand-in for the Pangle mediation adapter's constants and adapter (ad service, not served).
package com.google.ads.mediation.pangle

import com.google.android.gms.ads.AdError

object PangleConstants {
    @JvmStatic
    fun createSdkError(code: Int, message: String): AdError = AdError(code, message, "com.pangle.ads")
}

class PangleMediationAdapter {
    companion object {
        const val TAG = "PangleMediationAdapter"
    }
}
