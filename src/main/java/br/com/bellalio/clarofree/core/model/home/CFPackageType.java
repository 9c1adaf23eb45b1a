package br.com.bellalio.clarofree.core.model.home;

/**
 * Package kinds, from carrier-only through mixed combos to CUSTOM.
 */
public enum CFPackageType {
    CARRIER,
    CARRIER_COMBO,
    PRODUCT,
    PRODUCT_COMBO,
    PRODUCT_CARRIER_COMBO,
    CUSTOM
}
