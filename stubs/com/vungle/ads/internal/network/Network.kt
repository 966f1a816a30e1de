// Stand-in for Vungle SDK's network classes (ad service, not served): nothing is sent.
package com.vungle.ads.internal.network

class Response<T>

class TpatSender {
    companion object {
        @JvmStatic fun a(sender: TpatSender?, url: String?, event: String?) {}
    }
}
