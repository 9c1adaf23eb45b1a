/*
 * Names two native ad sizes: SMALL has ordinal 0 and MEDIUM has 1.
 */
package br.com.bellalio.clarofree.core.model.ads;

public enum CFMissionNativeAdType {
    SMALL,
    MEDIUM
}
