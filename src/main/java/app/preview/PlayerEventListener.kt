package app.preview

import android.util.Log

import app.ui.binding.PreviewBinding

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Keeps the fragment's play/pause indicator in step with player callbacks; only the fragment is
 * kept, and the binding argument is not stored.
 */
class PlayerEventListener(binding: PreviewBinding, private val fragment: PreviewFragment) :
    Player.Listener {

    /**
     * Only state 3 can report playing, and only if isPlaying is true. States 1, 2 and 4 always report
     * paused, and any other value changes nothing.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> {
                fragment.updatePlayState(false)
            }

            2 -> {
                fragment.updatePlayState(false)
            }

            3 -> {
                if (fragment.player != null && fragment.player!!.isPlaying) {
                    fragment.updatePlayState(true)
                } else {
                    fragment.updatePlayState(false)
                }
            }

            4 -> {
                fragment.updatePlayState(false)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        error.printStackTrace()
        // Codes at or above 1000000 that are not listed are logged as custom; any other unlisted
        // code is logged as invalid.
        val errorString = when (error.errorCode) {
            1000 -> "ERROR_CODE_UNSPECIFIED"
            1001 -> "ERROR_CODE_REMOTE_ERROR"
            1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003 -> "ERROR_CODE_TIMEOUT"
            1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"

            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006 -> "ERROR_CODE_IO_NO_PERMISSION"
            2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"

            3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"

            4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003 -> "ERROR_CODE_DECODING_FAILED"
            4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"

            5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"

            7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
            7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"

            6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            else -> if (error.errorCode >= PlaybackException.CUSTOM_ERROR_CODE_BASE) "custom error code" else "invalid error code"
        }

        // A null message is written as "null" by the string template, so the code name is always
        // logged.
        Log.e("playerError", "$errorString ${error.message}")
    }

    /**
     * The indicator follows playWhenReady alone; reason never changes the result.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            fragment.updatePlayState(true)
        } else {
            fragment.updatePlayState(false)
        }
    }


}
