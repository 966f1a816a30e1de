// Stand-in for Facebook Audience Network's MediaView and its listener (ad service, not served): no media is ever shown.
package com.facebook.ads

class MediaView

interface MediaViewListener {
    fun onComplete(mediaView: MediaView)
    fun onEnterFullscreen(mediaView: MediaView)
    fun onExitFullscreen(mediaView: MediaView)
    fun onFullscreenBackground(mediaView: MediaView)
    fun onFullscreenForeground(mediaView: MediaView)
    fun onPause(mediaView: MediaView)
    fun onPlay(mediaView: MediaView)
    fun onVolumeChange(mediaView: MediaView, f: Float)
}
