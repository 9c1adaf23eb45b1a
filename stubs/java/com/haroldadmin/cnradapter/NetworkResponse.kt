// Stand-in for NetworkResponseAdapter 4.x (com.github.haroldadmin:NetworkResponseAdapter), not served by the Maven
// mirror: the result of a Retrofit suspend call, made by NetworkResponseAdapterFactory.
package com.haroldadmin.cnradapter

import okhttp3.Headers
import java.io.IOException

sealed class NetworkResponse<out T : Any, out U : Any> {

    /** A 2xx answer with a body. */
    data class Success<T : Any>(val body: T, val headers: Headers? = null) : NetworkResponse<T, Nothing>()

    /** A non-2xx answer (body = the converted error body, or null), or a 2xx answer without a body (e.g. 204). */
    data class ServerError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    /** The request failed with an IOException (no connection, timeout, unreadable body). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** The request failed with any other exception. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
