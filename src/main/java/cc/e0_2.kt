package cc

import java.io.File

/** File helpers under their compiled names: Q0 = copyTo (overwriting). */
object e0_2 {
    fun Q0(source: File, target: File): File = source.copyTo(target, true)
}
