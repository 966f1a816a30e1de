// Stand-in for AppLovin SDK internals (ad service, not served): the privacy-sandbox request checks do nothing.
package com.applovin.impl.sdk

object c0_2 {
    @JvmStatic fun A() {}
    @JvmStatic fun C() {}
    @JvmStatic fun p() {}
}
