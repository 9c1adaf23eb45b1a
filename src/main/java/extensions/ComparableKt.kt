/*
 * Null-tolerant comparisons that return null when either operand is null, and otherwise the result
 * of the comparison.
 */
package extensions

fun <T : Comparable<T>> safeEquals(a: T?, b: T?): Boolean? =
    if (a != null && b != null) a == b else null

fun <T : Comparable<T>> safeGreaterThan(a: T?, b: T?): Boolean? =
    if (a != null && b != null) a > b else null

fun <T : Comparable<T>> safeLessThan(a: T?, b: T?): Boolean? =
    if (a != null && b != null) a < b else null
