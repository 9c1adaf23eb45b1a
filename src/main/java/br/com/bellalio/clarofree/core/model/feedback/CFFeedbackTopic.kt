/*
 * Maps feedback topics to their Portuguese display labels and back; getEnumByTopic walks the
 * constants in declaration order and returns the first whose label matches exactly.
 */
package br.com.bellalio.clarofree.core.model.feedback

enum class CFFeedbackTopic(val value: String) {

    COMPLIMENT("Elogio"),
    SUGGEST("Sugestão"),
    COINS_NOT_RECEIVED("Não recebi meus pontos"),
    PACKAGE_NOT_RECEIVED("Não recebi meu bônus"),
    CANT_SEE_ADS("Não consigo ver anúncios"),
    OTHER("Outro");

    companion object {
        fun getEnumByTopic(topic: String): CFFeedbackTopic {
            CFFeedbackTopic.values().forEach {
                if (topic == it.value) {
                    return it
                }
            }
            // Unknown, empty or differently cased labels fall back to OTHER, so "elogio" yields
            // OTHER rather than COMPLIMENT.
            return CFFeedbackTopic.OTHER
        }
    }
}
