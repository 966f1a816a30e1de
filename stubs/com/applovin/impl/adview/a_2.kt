// Stand-in for AppLovin SDK internals (ad service, not served): no ad view, nothing to do.
package com.applovin.impl.adview

class a_2 {
    companion object {
        @JvmStatic fun m(view: a_2?, first: String?, second: String?) {}
    }
}
