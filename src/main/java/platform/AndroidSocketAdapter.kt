/*
 * SocketAdapter built on Android's SSLSockets API: it turns on session tickets, sets ALPN names
 * from OkHttp's Protocol list and reads back the negotiated protocol. Factory.buildIfSupported
 * returns an instance only on Android at API level 29 or higher, and null otherwise.
 */
package platform

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

internal class AndroidSocketAdapter : SocketAdapter {
    override fun isSocketSupported(): Boolean {
        return isSupported()
    }

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // An empty protocol string means no ALPN result and is reported as null.
        return sslSocket.applicationProtocol?.takeIf { it != "" }
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters

            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Rethrown as IOException so that callers handle it like other connection failures.
            throw IOException("Android internal error", iae)
        }
    }

    companion object Factory {
        fun buildIfSupported(): SocketAdapter? = if (isSupported()) {
            AndroidSocketAdapter()
        } else {
            null
        }

        fun isSupported() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
