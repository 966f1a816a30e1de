// Stand-in for AndroidX DocumentFile under its compiled name: b(context, treeUri) = fromTreeUri, e() = listFiles, c() = getName, b = uri, d() = lastModified.
package d1

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

class a_2(private val file: DocumentFile) {
    @JvmField
    val b: Uri = file.uri

    fun c(): String? = file.name

    fun d(): Long = file.lastModified()

    fun e(): Array<a_2> = file.listFiles().map { a_2(it) }.toTypedArray()

    companion object {
        @JvmStatic
        fun b(context: Context, treeUri: Uri): a_2 = a_2(DocumentFile.fromTreeUri(context, treeUri)!!)
    }
}
