// Stand-in for Vungle SDK's image loader (ad service, not served): no image is loaded.
package com.vungle.ads.internal.util

class ImageLoader {
    companion object {
        @JvmStatic fun a(url: String?, loader: ImageLoader?, callback: callbacks.ImageLoadCallback?) {}
    }
}
