// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android): listener of the offerwall.
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String type);

    void onOfferwallClosed(String type);
}
