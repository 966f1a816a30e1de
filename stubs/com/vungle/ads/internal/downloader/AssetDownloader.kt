// Stand-in for Vungle SDK's asset downloader (ad service, not served): nothing is downloaded.
package com.vungle.ads.internal.downloader

class DownloadRequest

interface AssetDownloadListener {
    class DownloadError
}

class AssetDownloader {
    companion object {
        @JvmStatic fun a(downloader: AssetDownloader?, request: DownloadRequest?, listener: AssetDownloadListener?) {}
    }
}
