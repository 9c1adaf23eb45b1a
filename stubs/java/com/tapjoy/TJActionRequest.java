// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk): a purchase or reward request of a placement
// (the stand-in never makes one).
package com.tapjoy;

public interface TJActionRequest {
}
