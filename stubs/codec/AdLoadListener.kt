// Stand-in for Media3's codec list interface merged into the app (its MediaCodecListCompat is not public).
package codec

import android.media.MediaCodecInfo

interface AdLoadListener {
    fun getCodecCount(): Int
    fun getCodecInfoAt(index: Int): MediaCodecInfo
    fun secureDecodersExplicit(): Boolean
    fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
