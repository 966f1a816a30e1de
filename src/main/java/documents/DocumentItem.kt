/*
 * Wraps a DocumentFile so callers get its uri, name, modification time and children, with the
 * children wrapped as DocumentItems too.
 */
package documents

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** A document of a granted SAF tree (AndroidX DocumentFile). */
class DocumentItem(private val file: DocumentFile) {
    val uri: Uri get() = file.uri

    fun getName(): String? = file.name

    fun lastModified(): Long = file.lastModified()

    /**
     * Every call lists the folder again and wraps each child in a new DocumentItem.
     */
    fun listFiles(): Array<DocumentItem> = file.listFiles().map { DocumentItem(it) }.toTypedArray()

    companion object {
        // The result of DocumentFile.fromTreeUri is force-unwrapped, so a null result throws
        // NullPointerException here.
        fun fromTreeUri(context: Context, treeUri: Uri): DocumentItem = DocumentItem(DocumentFile.fromTreeUri(context, treeUri)!!)
    }
}
