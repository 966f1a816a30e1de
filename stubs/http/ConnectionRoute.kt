// Stand-in for OkHttp's Route merged into the app (not served under this name): one route to a server.
package http

import java.net.InetSocketAddress

class ConnectionRoute(val socketAddress: InetSocketAddress)
