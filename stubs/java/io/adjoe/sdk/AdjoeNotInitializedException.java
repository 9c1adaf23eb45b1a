// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android): thrown when the SDK is used before Adjoe.init.
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {

    public AdjoeNotInitializedException(String message) {
        super(message);
    }
}
