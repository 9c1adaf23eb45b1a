// Stand-in for the adjoe SDK (io.adjoe:adjoe-sdk-android): an SDK error.
package io.adjoe.sdk;

public class AdjoeException extends Exception {

    public AdjoeException(String message) {
        super(message);
    }
}
