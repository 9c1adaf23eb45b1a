/*
 * App-open ad switch and unit id, read by MainApplication at startup.
 */
package br.com.bellalio.clarofree.core.model.ads

data class CFAppOpenAdControllerDTO(var enabled: Boolean = false, var adUnitId: String = "")
