/*
 * Declares callbacks for an OkHttp request: failure with a message and exception, the raw
 * response, or success.
 */
package br.com.bellalio.aa.notification;

import okhttp3.Response;

public interface RequestCallback {
    void onFailure(String message, Exception exception);

    void onResponse(Response response);

    void onSuccess();
}
