package com.syneza.statussavermini.models

import android.os.Parcel
import android.os.Parcelable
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
) : Serializable, Parcelable {
    // UI state, kept out of equals/hashCode/toString/copy
    var isChecked: Boolean = false
    var isDemo: Boolean = false
    var multipleSelection: Boolean = false
    var rawId: Int = 0

    // The date under the name the list screens sort by.
    val statusFileDate: Long get() = date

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

    // Parcelable, so a list travels to StatusPreviewActivity as getParcelableArrayListExtra reads it;
    // the UI state goes along (a demo item keeps its rawId for sharing).
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name); dest.writeString(path); dest.writeString(fileUri)
        dest.writeBooleanArray(booleanArrayOf(isSaved, isNew, isChecked, isDemo, multipleSelection))
        dest.writeLong(date); dest.writeInt(rawId)
    }

    companion object CREATOR : Parcelable.Creator<StatusesModel> {
        override fun createFromParcel(source: Parcel): StatusesModel {
            val name = source.readString() ?: ""; val path = source.readString() ?: ""; val uri = source.readString() ?: ""
            val flags = BooleanArray(5).also { source.readBooleanArray(it) }
            return StatusesModel(name, path, uri, flags[0], flags[1], source.readLong()).apply {
                isChecked = flags[2]; isDemo = flags[3]; multipleSelection = flags[4]; rawId = source.readInt()
            }
        }

        override fun newArray(size: Int): Array<StatusesModel?> = arrayOfNulls(size)
    }
}
