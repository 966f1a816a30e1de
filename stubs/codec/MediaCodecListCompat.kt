// Stand-in for Media3's codec list interface MediaCodecListCompat merged into the app (private in MediaCodecUtil).
package codec

import android.media.MediaCodecInfo

interface MediaCodecListCompat {
    fun getCodecCount(): Int
    fun getCodecInfoAt(index: Int): MediaCodecInfo
    fun secureDecodersExplicit(): Boolean
    fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
