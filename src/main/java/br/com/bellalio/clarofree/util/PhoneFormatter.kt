/*
 * Strips a Brazilian phone number of its punctuation and formats it as an area code plus the local
 * number.
 */
package br.com.bellalio.clarofree.util

import timber.log.Timber

object PhoneFormatter {
    fun format(msisdn: String): String {
        // The length is checked before punctuation is stripped, so a short, heavily punctuated
        // input can still pass here.
        if (msisdn.length < 10) {
            Timber.w("O telefone formatado deve conter ddd + número")
            return ""
        }


        val _clearedString = msisdn
            .replace("(", "")
            .replace(")", "")
            .replace(" ", "")
            .replace("-", "")


        // For example, "5511987654321" has 13 digits and starts with 55, so it becomes
        // "11987654321" and then "(11) 98765-4321".
        val finalMsisdn = if (_clearedString.length > 11 && _clearedString.startsWith("55")) {
            _clearedString.substring(2)
        } else {
            _clearedString
        }

        val ddd: String
        val firstPart: String
        val lastPart: String


        if (finalMsisdn.length == 11) {
            ddd = finalMsisdn.substring(0, 2)
            firstPart = finalMsisdn.substring(2, 7)
            lastPart = finalMsisdn.substring(7, 11)
        } else if (finalMsisdn.length == 10) {
            ddd = finalMsisdn.substring(0, 2)
            firstPart = finalMsisdn.substring(2, 6)
            lastPart = finalMsisdn.substring(6, 10)
        } else {
            // Any length other than 10 or 11 after cleanup yields "".
            return ""
        }

        return "($ddd) $firstPart-$lastPart"
    }
}
