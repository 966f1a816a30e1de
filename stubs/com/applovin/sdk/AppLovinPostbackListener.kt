// Stand-in for AppLovin SDK's postback listener (ad service, not served).
package com.applovin.sdk

interface AppLovinPostbackListener {
    fun onPostbackSuccess(url: String)
    fun onPostbackFailure(url: String, errorCode: Int)
}
