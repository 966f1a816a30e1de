package com.syneza.statussavermini.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * date defaults to when the object is built.
 */
@Keep
data class StatusesModel(
    var name: String = "",
    var path: String = "",
    var fileUri: String = "",
    var isSaved: Boolean = true,
    var isNew: Boolean = false,
    var date: Long = System.currentTimeMillis()
) : Serializable {
    // UI state, kept out of equals/hashCode/toString/copy
    var isChecked: Boolean = false
    var isDemo: Boolean = false
    var multipleSelection: Boolean = false
    var rawId: Int = 0

    /**
     * Type comes from name alone, case-sensitive: "a.MP4" is none of image, video or audio.
     */
    fun isImage(): Boolean {
        return name.endsWith(".jpg")
    }

    fun isVideo(): Boolean {
        return name.endsWith(".mp4")
    }

    fun isAudio(): Boolean {
        return name.endsWith(".opus")
    }
}
