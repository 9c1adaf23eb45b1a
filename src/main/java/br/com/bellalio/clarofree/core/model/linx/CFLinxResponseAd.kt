/*
 * Every ad part is non-null; discountStamp reuses the button type, and price uses the arrow type.
 */
package br.com.bellalio.clarofree.core.model.linx

data class CFLinxResponseAd(
    val colors: CFLinxResponseColors,
    val card: CFLinxResponseCard,
    val button: CFLinxResponseButton,
    val discountStamp: CFLinxResponseButton,
    val price: CFLinxResponseArrow
)
