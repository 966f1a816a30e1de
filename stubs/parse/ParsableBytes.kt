// Stand-in for Media3's ParsableByteArray merged into the app (not served under this name).
package parse

class ParsableBytes(size: Int) {
    @JvmField val data = ByteArray(size)
}
