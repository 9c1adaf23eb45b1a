package br.com.bellalio.aa.ads.rv.util

/**
 * Playback events of an ad watch screen, each passed once to VastTrackingPresenter.sendEventCallback.
 */
enum class AAVastTrackingEvents {
    IMPRESSION,
    VAST_IMPRESSION,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    ERROR,
    SKIPPED,
    NO_FILL,
    CLICKED
}
