package br.com.bellalio.aa.ads.poll.util

import java.util.InputMismatchException

internal object CpfValidator {

    fun isValidCpf(cpf: String): Boolean {
        // Only dashes and dots are stripped. Any other character stays in and counts toward the
        // length of 11.
        val digits = cpf.replace("-", "").replace(".", "")
        if (digits == "00000000000"
            || digits == "11111111111"
            || digits == "22222222222"
            || digits == "33333333333"
            || digits == "44444444444"
            || digits == "55555555555"
            || digits == "66666666666"
            || digits == "77777777777"
            || digits == "88888888888"
            || digits == "99999999999"
            || digits.length != 11
        ) {
            // a CPF made of one repeated digit is not valid
            return false
        }
        return try {
            // first check digit: weights 10 down to 2 over the first nine digits
            var soma1 = 0
            var contPeso1 = 10
            for (i in 0..8) {
                soma1 += (digits[i] - '0') * contPeso1--
            }
            // Example for "111.444.777-35": the first nine digits times weights 10..2 sum to 162.
            // 162 % 11 = 8, and 11 - 8 = 3, so the first check digit is '3'.
            soma1 = 11 - soma1 % 11
            // Remainders 0 and 1 give 11 and 10, which both map to '0'. Adding 48 turns 2..9 into
            // their ASCII digits.
            val digitoVerificador1 = if (soma1 == 10 || soma1 == 11) '0' else (soma1 + 48).toChar()

            // second check digit: weights 11 down to 2 over the first ten digits
            var soma2 = 0
            var contPeso2 = 11
            for (i in 0..9) {
                soma2 += (digits[i] - '0') * contPeso2--
            }
            // Same example: the ten digits "1114447773" times weights 11..2 sum to 204. 204 % 11 =
            // 6, and 11 - 6 = 5, so the second check digit is '5'.
            soma2 = 11 - soma2 % 11
            val digitoVerificador2 = if (soma2 == 10 || soma2 == 11) '0' else (soma2 + 48).toChar()

            digitoVerificador1 == digits[9] && digitoVerificador2 == digits[10]
        } catch (e: InputMismatchException) {
            false
        }
    }
}
