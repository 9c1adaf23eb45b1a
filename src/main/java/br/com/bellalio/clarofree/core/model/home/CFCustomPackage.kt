/*
 * Groups CFCustomPackageValues for voice, data and SMS with the package terms text.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFCustomPackage(
    var voice: CFCustomPackageValues,
    var data: CFCustomPackageValues,
    var sms: CFCustomPackageValues,
    var terms: String
):Serializable
