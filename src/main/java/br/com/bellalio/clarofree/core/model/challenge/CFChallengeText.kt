package br.com.bellalio.clarofree.core.model.challenge

/**
 * Titles and descriptions of the top, middle and bottom challenge cards (remote config
 * "challenges_text").
 */
data class CFChallengeText(
    val challenges: CFChallengeCards? = null
) {
    data class CFChallengeCards(
        val top: CFChallengeCardText? = null,
        val middle: CFChallengeCardText? = null,
        val bottom: CFChallengeCardText? = null
    )

    data class CFChallengeCardText(
        val title: String? = null,
        val description: String? = null
    )
}
