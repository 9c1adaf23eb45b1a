// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android): listener of Adjoe.init.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
