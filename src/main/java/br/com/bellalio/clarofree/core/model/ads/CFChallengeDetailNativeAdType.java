/*
 * Enum with two constants, SMALL and MEDIUM, whose ordinals are 0 and 1.
 */
package br.com.bellalio.clarofree.core.model.ads;

public enum CFChallengeDetailNativeAdType {
    SMALL,
    MEDIUM
}
