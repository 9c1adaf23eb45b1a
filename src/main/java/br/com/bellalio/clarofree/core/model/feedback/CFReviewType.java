/*
 * Single-constant enum naming one review type.
 */
package br.com.bellalio.clarofree.core.model.feedback;

public enum CFReviewType {
    CF_PACKAGE_BUY_SUCCESS
}
