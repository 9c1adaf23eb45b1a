/*
 * Exception carrying a message about a failed package purchase.
 */
package br.com.bellalio.clarofree.core.exception

class CFPackagePurchaseException(message: String) : Exception(message)
