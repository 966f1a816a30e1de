// Stand-in for Vungle's VunglePrivacySettings (not served): keeps the privacy flags the app
// passes on; there is no Vungle SDK to read them.
package com.vungle.ads

object VunglePrivacySettings {
    private var gdprStatus: Boolean? = null
    private var gdprMessageVersion: String? = null
    private var ccpaStatus: Boolean? = null

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, messageVersion: String?) {
        gdprStatus = optIn
        gdprMessageVersion = messageVersion
    }

    @JvmStatic
    fun setCCPAStatus(optIn: Boolean) {
        ccpaStatus = optIn
    }
}
