package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

import pb.c

/**
 * apps defaults to null, not empty; callers must check both.
 */
data class CFAppInstall(
    @c("apps") val apps: List<CFApp>? = null
): Serializable
