/*
 * Lazily supplies Dispatchers.Main through an open property that subclasses can override to change
 * the context that callers receive.
 */
package br.com.bellalio.clarofree.util

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CFCoroutineContextProvider {

    open val mainContext: CoroutineContext by lazy {
        Dispatchers.Main
    }

    private val ioContext: CoroutineDispatcher by lazy {
        Dispatchers.IO
    }
}
