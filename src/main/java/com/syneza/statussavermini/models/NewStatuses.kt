/*
 * Describes one status file by path, type, name and new flag; its media kind is read from the
 * name's extension, not from type.
 */
package com.syneza.statussavermini.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewStatuses(
    var path: String = "",
    var type: String = "",
    var isNew: Boolean = true,
    var name: String = ""
) : Serializable {
    /**
     * Suffix checks are case-sensitive, so "A.JPG" matches no kind, and neither does the default
     * empty name.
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
