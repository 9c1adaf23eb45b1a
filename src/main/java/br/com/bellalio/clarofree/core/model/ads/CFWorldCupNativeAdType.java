/*
 * Declares MEDIUM before SMALL, so the ordinals are the reverse of the two sibling ad-size enums.
 */
package br.com.bellalio.clarofree.core.model.ads;

public enum CFWorldCupNativeAdType {
    MEDIUM,
    SMALL
}
