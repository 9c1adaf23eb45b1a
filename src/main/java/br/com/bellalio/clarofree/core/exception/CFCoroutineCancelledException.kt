package br.com.bellalio.clarofree.core.exception

import java.util.concurrent.CancellationException

/**
 * This is a custom [CancellationException].
 */
class CFCoroutineCancelledException(override val message: String? = null) :
    CancellationException(message)
