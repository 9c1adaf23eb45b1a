/*
 * Wraps a list of string-keyed event maps sent as one report.
 */
package br.com.bellalio.aa.core.model.report

import java.io.Serializable

data class AAReportRequest(val events: List<Map<String, String>>) : Serializable
