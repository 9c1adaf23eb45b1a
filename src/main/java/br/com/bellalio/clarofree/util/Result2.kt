/*
 * Holds either a success value or an exception as the result of an operation.
 */
package br.com.bellalio.clarofree.util

sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>()

    /**
     * A Failure prints as "Error(exception=...)".
     */
    data class Failure(val exception: Exception) : Result2<Nothing>() {
        override fun toString(): String = "Error(exception=$exception)"
    }

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Error[exception=$exception]"
        }
    }
}
