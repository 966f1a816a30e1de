// Stand-in for Mintegral's MBridgeSDKFactory (not served): the SDK object only keeps the consent
// flags the app passes on.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}

class MBridgeSDK {
    var consentStatus = 0
        private set
    var doNotTrack = false
        private set

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }

    fun setDoNotTrackStatus(value: Boolean) {
        doNotTrack = value
    }
}
