// Stand-in for AppLovin SDK's postback internals (ad service, not served): no postback is sent.
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class d_2

class b_2 {
    companion object {
        @JvmStatic fun e(service: b_2?, request: d_2?, listener: AppLovinPostbackListener?) {}
    }
}
