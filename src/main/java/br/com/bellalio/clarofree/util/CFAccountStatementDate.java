/*
 * Enumerates calendar fields from day to year, plus hour of day and minute of hour.
 */
package br.com.bellalio.clarofree.util;

public enum CFAccountStatementDate {
    DAY, MONTH, YEAR, HOUR_OF_DAY, MINUTE_OF_HOUR
}
