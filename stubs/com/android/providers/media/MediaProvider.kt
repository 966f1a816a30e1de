// Stand-in for the host's media provider (authority "media"), which Robolectric lacks: MediaStore.Downloads inserts
// become real files under <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>, opened for writing through the returned
// content://media/external/downloads/<id> URI. Tests and the start example register it:
//   Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps ids and files only in memory, so rows vanish with this instance, unlike the platform
 * MediaProvider's database.
 */
class MediaProvider : ContentProvider() {
    private val files = ConcurrentHashMap<Long, File>()
    private val nextId = AtomicLong(1)

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_DOWNLOADS
        val dir = File(Environment.getExternalStorageDirectory(), relative.trim('/'))
        dir.mkdirs()
        val file = File(dir, name)
        if (!file.exists()) file.createNewFile()
        val id = nextId.getAndIncrement()
        files[id] = file
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode))

    /**
     * Ignores projection, selection and sort order, unlike the platform provider.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        val rows = if (uri.lastPathSegment?.toLongOrNull() != null) listOf(ContentUris.parseId(uri) to fileOf(uri)) else files.toList()
        for ((id, file) in rows) if (file.exists()) cursor.addRow(arrayOf<Any>(id, file.name, file.absolutePath))
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val id = ContentUris.parseId(uri)
        val file = files.remove(id) ?: return 0
        return if (file.delete()) 1 else 0
    }

    /**
     * Always 0, so clearing IS_PENDING has no effect, unlike the platform provider.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    private fun fileOf(uri: Uri): File = files[ContentUris.parseId(uri)] ?: throw FileNotFoundException(uri.toString())
}
