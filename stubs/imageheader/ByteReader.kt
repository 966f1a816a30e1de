// Stand-in for Glide's image header reader interface merged into the app (not served under this name).
package imageheader

import java.io.IOException

interface ByteReader {
    fun readBytes(i: Int, bArr: ByteArray): Int
    fun readByte(): Short
    fun skip(j: Long): Long
    fun readUInt16(): Int
}

class EndOfFileException : IOException("Unexpectedly reached end of a file")
