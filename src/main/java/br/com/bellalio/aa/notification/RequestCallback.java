package br.com.bellalio.aa.notification;

import okhttp3.c0_2;

/**
 * A failure carries both a message and the exception, and onResponse receives the raw response
 * object.
 */
public interface RequestCallback {
    void onFailure(String message, Exception exception);

    void onResponse(c0_2 response);

    void onSuccess();
}
