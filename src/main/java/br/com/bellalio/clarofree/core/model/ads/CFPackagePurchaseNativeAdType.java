/*
 * Enum with two constants, SMALL and MEDIUM, matching CFChallengeDetailNativeAdType's shape.
 */
package br.com.bellalio.clarofree.core.model.ads;

public enum CFPackagePurchaseNativeAdType {
    SMALL,
    MEDIUM
}
