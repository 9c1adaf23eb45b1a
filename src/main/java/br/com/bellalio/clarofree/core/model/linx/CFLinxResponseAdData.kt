package br.com.bellalio.clarofree.core.model.linx

/**
 * One showcase ad. The id is replaced on display (see CFLinx.showAds).
 */
data class CFLinxResponseAdData(
    var id: String? = null,
    val px: String? = null,
    val link: String? = null,
    val title: String? = null,
    val titleText: String? = null,
    val description: String? = null,
    val brand: String? = null,
    val image: String? = null,
    val imageLink: String? = null,
    val buttonText: String? = null,
    val discount: CFLinxResponseValue? = null,
    val price: CFLinxResponseValue? = null,
    val salePrice: CFLinxResponseValue? = null,
    val installment: CFLinxResponseInstallment? = null
)
