// Stand-in for Media3's ExtractorInput merged into the app (not served under this name).
package extractor

interface PeekableInput {
    fun peekFully(target: ByteArray, offset: Int, length: Int)
}
