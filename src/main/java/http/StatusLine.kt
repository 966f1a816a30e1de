/*
 * Formats an HTTP status line; only HTTP_1_0 prints as HTTP/1.0, every other protocol prints as
 * HTTP/1.1, so code 404 with message "Not Found" gives "HTTP/1.1 404 Not Found".
 */
package http

import okhttp3.Protocol

class StatusLine(val protocol: Protocol,val code: Int,  val message: String) {
    override fun toString(): String {
        val result = StringBuilder()
        if (protocol === Protocol.HTTP_1_0) {
            result.append("HTTP/1.0")
        } else {
            result.append("HTTP/1.1")
        }
        result.append(' ').append(code).append(' ').append(message)
        return result.toString()
    }
}
