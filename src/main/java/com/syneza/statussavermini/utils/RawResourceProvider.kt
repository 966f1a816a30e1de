/*
 * A read-only content provider. It maps a URI's last path segment, read as a raw resource id, to a
 * file name whose extension is guessed from the resource's entry name. getType and query use that
 * name for the MIME type and the display name, and query reads the size from the resource stream.
 * openFile copies the resource once into cache/raw and returns a read-only descriptor of that
 * copy. Every write operation throws.
 */
package com.syneza.statussavermini.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

/**
 * Serves the app's R.raw resources read-only as content://<authority>/<rawId>, so demo statuses
 * can be shared and reposted (BaseActivity.shareSingleStatus / repostStatus).
 */
class RawResourceProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * A missing or non-numeric last segment becomes FileNotFoundException, the same exception an
     * unknown resource produces.
     */
    private fun rawId(uri: Uri): Int =
        uri.lastPathSegment?.toIntOrNull() ?: throw FileNotFoundException("No raw id in $uri")

    // The entry name ("media_video_demo_1") with an extension taken from it: video -> mp4, audio -> opus, else jpg.
    private fun fileName(uri: Uri): String {
        val name = try {
            context!!.resources.getResourceEntryName(rawId(uri))
        } catch (e: Exception) {
            throw FileNotFoundException("No raw resource for $uri")
        }
        val ext = when {
            // The first match wins, so a name containing both "video" and "audio" gets mp4.
            name.contains("video") -> "mp4"
            name.contains("audio") -> "opus"
            else -> "jpg"
        }
        return "$name.$ext"
    }

    override fun getType(uri: Uri): String? = try {
        // The extension is looked up in the platform MIME map. For example, mp4 gives video/mp4,
        // and an extension the map lacks gives application/octet-stream.
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName(uri).substringAfterLast('.'))
            ?: "application/octet-stream"
    } catch (e: FileNotFoundException) {
        // A URI that resolves to no resource reports no type.
        null
    }

    /** The resource is copied once into the cache and that copy is opened read-only. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Any mode other than exactly "r", such as "w" or "rw", is refused.
        if (mode != "r") throw SecurityException("Read only: $uri")
        val file = File(File(context!!.cacheDir, "raw"), fileName(uri))
        // Once copied, the cached file is reused on later opens and is not copied again from the
        // resource.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            context!!.resources.openRawResource(rawId(uri)).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val name = fileName(uri)
        // The size is whatever available() reports on a freshly opened raw stream.
        val size = context!!.resources.openRawResource(rawId(uri)).use { it.available().toLong() }
        // Without a projection, the cursor offers the display name and size columns. A requested
        // column other than these two gets null in the single row.
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns, 1).apply {
            addRow(columns.map { if (it == OpenableColumns.SIZE) size else if (it == OpenableColumns.DISPLAY_NAME) name else null })
        }
    }

    /**
     * insert, delete and update all throw UnsupportedOperationException, which keeps the provider
     * read-only.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("Read only")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Read only")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Read only")
}
