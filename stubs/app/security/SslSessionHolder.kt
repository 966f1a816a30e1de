// Stand-in for OkHttp's connection handshake holder merged into the app (not served under this name).
package app.security

import java.security.cert.Certificate

class SslSessionHolder(@JvmField var handshake: Handshake?) {
    class Handshake(private val certificates: List<Certificate>) {
        fun peerCertificates(): List<Certificate> = certificates
    }
}
