package br.com.bellalio.clarofree.core.model.home

import java.io.Serializable

/**
 * Part of CFCustomPackage; nothing reads its content.
 */
class CFCustomPackageValues : Serializable
