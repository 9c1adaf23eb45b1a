package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName as c

/**
 * Kind of the value a text question takes (AAQuestion.fieldType).
 */
enum class AAQuestionFieldType {
    @c("cep") CEP,
    @c("cpf") CPF,
    @c("date") DATE,
    @c("text") TEXT,
    @c("email") EMAIL,
    @c("phone") PHONE
}
