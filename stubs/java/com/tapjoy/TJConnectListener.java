// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk): listener of Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
