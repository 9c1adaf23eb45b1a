/*
 * Holds one mutable IronSource flag, false unless it is set.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFIronSourceOWControllerDTO(
        var enabled: Boolean = false
)
