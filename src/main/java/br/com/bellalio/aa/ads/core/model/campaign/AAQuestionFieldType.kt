package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

/**
 * Kind of the value a text question takes (AAQuestion.fieldType).
 */
enum class AAQuestionFieldType {
    @SerializedName("cep") CEP,
    @SerializedName("cpf") CPF,
    @SerializedName("date") DATE,
    @SerializedName("text") TEXT,
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE
}
