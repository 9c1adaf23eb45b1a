package br.com.bellalio.clarofree.core.model.home;

/**
 * Six profile action kinds; PRIVACY is last, with ordinal 5.
 */
public enum CFProfileActionType {
    HISTORY,
    FAQ,
    TERMS,
    LOGOUT,
    BONUS_MAIS,
    PRIVACY
}
