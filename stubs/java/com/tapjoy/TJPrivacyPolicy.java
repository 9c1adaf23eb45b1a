// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk): the user's privacy choices.
package com.tapjoy;

public final class TJPrivacyPolicy {

    TJPrivacyPolicy() {
    }

    public void setUserConsent(String value) {
    }
}
