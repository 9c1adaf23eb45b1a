package br.com.bellalio.clarofree.core.exception

/**
 * The IronSource offerwall could not be loaded; the message holds its error code and text.
 */
class CFIronSourceOfferwalLoadException(message: String) : Exception(message)
