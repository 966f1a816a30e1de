package app.util

import java.io.File

/** Plain file copy (overwriting). */
object FileCopy {
    fun copyFile(source: File, target: File): File = source.copyTo(target, true)
}
