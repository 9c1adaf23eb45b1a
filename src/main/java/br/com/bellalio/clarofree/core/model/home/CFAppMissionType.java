package br.com.bellalio.clarofree.core.model.home;

/**
 * Distinguishes two mission kinds; INSTALL has ordinal 0.
 */
public enum CFAppMissionType {
    INSTALL,
    EVENT
}
