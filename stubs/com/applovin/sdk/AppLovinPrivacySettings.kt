// Stand-in for AppLovin's AppLovinPrivacySettings (not served): keeps the privacy flags the app
// passes on; there is no AppLovin SDK to read them.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    private var hasUserConsent = false
    private var doNotSell = false

    @JvmStatic
    fun setHasUserConsent(value: Boolean, context: Context) {
        hasUserConsent = value
    }

    @JvmStatic
    fun hasUserConsent(context: Context) = hasUserConsent

    @JvmStatic
    fun setDoNotSell(value: Boolean, context: Context) {
        doNotSell = value
    }

    @JvmStatic
    fun isDoNotSell(context: Context) = doNotSell
}
