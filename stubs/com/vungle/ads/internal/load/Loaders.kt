// Stand-in for Vungle SDK's ad loaders (ad service, not served): no ad is fetched.
package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import java.io.File

/**
 * Every callback here has an empty body, so, unlike Vungle's SDK, no ad metadata or MRAID script
 * is fetched or handled.
 */
class DefaultAdLoader

class `DefaultAdLoader$fetchAdMetadata$1` {
    companion object {
        @JvmStatic fun a(loader: DefaultAdLoader?, placement: Placement?, response: Response<*>?) {}
        @JvmStatic fun b(loader: DefaultAdLoader?, error: Throwable?, placement: Placement?) {}
    }
}

class `MraidJsLoader$downloadJs$1$2` {
    companion object {
        @JvmStatic fun a(error: AssetDownloadListener.DownloadError?, request: DownloadRequest?, file: File?) {}
        @JvmStatic fun b(first: File?, second: File?, third: File?) {}
    }
}
