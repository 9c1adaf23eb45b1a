package br.com.bellalio.clarofree.core.model.linx

/**
 * Part of CFLinxResponseAd; nothing reads its content.
 */
class CFLinxResponseArrow
