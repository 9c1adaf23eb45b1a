package platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Sets up TLS on the sockets of one platform and reads the protocol they negotiated.
 */
interface SocketAdapter {
    fun isSocketSupported(): Boolean

    fun isSupportedSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
