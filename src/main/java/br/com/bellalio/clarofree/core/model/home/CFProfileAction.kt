/*
 * Turns profile menu labels received as plain strings into typed actions, and each entry keeps its
 * original label.
 */
package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

data class CFProfileAction(
    private val actions: List<String>? = null
): Serializable {
    /**
     * Compares each label, ignoring case, against six fixed texts. Unmatched labels are dropped,
     * while order and duplicates are kept; e.g. ["sair", "Outro"] gives one LOGOUT entry holding
     * "sair".
     */
    fun toDTOType(): List<CFProfileActionDTO>? {
        val list = mutableListOf<CFProfileActionDTO>()

        actions?.forEach {
            when {
                it.equals("Histórico de moedas", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.HISTORY, it))
                }
                it.equals("Dúvidas frequentes", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.FAQ, it))
                }
                it.equals("Política de privacidade", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.PRIVACY, it))
                }
                it.equals("Termos e condições de uso", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.TERMS, it))
                }
                it.equals("Sair", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.LOGOUT, it))
                }
                it.equals("Regulamento Bônus Mais", true) -> {
                    list.add(CFProfileActionDTO(CFProfileActionType.BONUS_MAIS, it))
                }
            }
        }

        // Returns null rather than an empty list when actions is null or no label matched.
        return if(list.isEmpty()) null else list
    }
}
