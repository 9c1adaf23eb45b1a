/*
 * Maps each hub tab to its ViewPager2 index, with UNKNOWN (-1) as the fallback when a lookup finds
 * no match.
 */
package br.com.bellalio.clarofree.modules.main.hub

enum class CFHubTabType (private val position: Int) {
    UNKNOWN(-1),
    GAME(0),
    CHALLENGE(1),
    MISSION(2),
    SURVEY(3);

    fun getPosition(): Int {
        return position
    }

    companion object {
        /**
         * Null or an unmatched index, such as 7, gives UNKNOWN.
         */
        fun fromPosition(value: Int?): CFHubTabType =
            value?.let { pos ->
                values().firstOrNull { it.position == pos }
            } ?: UNKNOWN

        fun fromName(value: String): CFHubTabType =
            try {
                CFHubTabType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
    }
}
