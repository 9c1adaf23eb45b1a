package br.com.bellalio.clarofree.core.model.ads;

/**
 * Layout of the native ads in the challenge detail grid.
 */
public enum CFChallengeDetailNativeAdType {
    SMALL,
    MEDIUM
}
