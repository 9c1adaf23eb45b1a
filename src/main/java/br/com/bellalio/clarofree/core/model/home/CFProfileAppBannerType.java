package br.com.bellalio.clarofree.core.model.home;

/**
 * Banner type of CFProfileAppBanner; nothing names a constant.
 */
public enum CFProfileAppBannerType {
}
