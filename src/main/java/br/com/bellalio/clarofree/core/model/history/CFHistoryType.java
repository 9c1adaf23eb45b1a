package br.com.bellalio.clarofree.core.model.history;

/**
 * Kinds of history entry; UNKNOWN comes first, with ordinal 0.
 */
public enum CFHistoryType {
    UNKNOWN,
    DEBIT,
    CREDIT,
    REFUND,
    EXPIRATION
}
