/*
 * Serializable pair of a user id and an optional advertising id.
 */
package br.com.bellalio.aa.core.model.report

import java.io.Serializable

data class AAUserDataCache(
  val userId: String,
  val advertisingId: String? = null
) : Serializable
