/*
 * Passes an API error to the view's auth-error handling or to the caller's fallback lambda,
 * depending on the error code and HTTP status.
 */
package br.com.bellalio.clarofree.util

import app.ui.base.BaseView

class AuthErrorHandler {
    companion object {
        fun handleError(errorCode: String?, statusCode: Int, view: BaseView?, function: () -> Unit) {
            when (errorCode) {
                "EXPIRED_OR_INVALID_AUTHORIZATION_TOKEN", "EMPTY_XAUTHORIZATION_TOKEN" -> {
                    if (statusCode == 401) {
                        // Only a 401 with one of the two token codes reaches the view, and with no
                        // view the fallback runs instead.
                        if (view != null) view.onAuthError() else function.invoke()
                    } else {
                        function.invoke()
                    }
                }
                else -> function.invoke()
            }
        }
    }
}
