package br.com.bellalio.clarofree.core.model.home;

/**
 * Six credit categories, from single kinds to COMBO and CUSTOM, in declared ordinal order.
 */
public enum CFCreditType {
    VOICE,
    DATA,
    SMS,
    SVA,
    COMBO,
    CUSTOM
}
