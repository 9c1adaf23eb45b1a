package br.com.bellalio.clarofree.core.model.linx

/**
 * A number as sent (value) and as shown (formattedValue).
 */
data class CFLinxResponseValue(
    val value: String? = null,
    val formattedValue: String? = null
)
