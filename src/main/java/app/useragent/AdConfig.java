/*
 * Interface for an ad configuration: mostly read-only properties, an enabled flag that can be
 * changed, and a fetch that delivers a string to a consumer.
 */
package app.useragent;

import androidx.core.util.Consumer;

import com.vungle.warren.model.e;

public interface AdConfig {

    String getName();

    boolean isDebug();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getAppId();

    String getUserAgent();

    double getRatio();

    boolean isTest();

    e getSettings();

    void fetch(Consumer<String> usa);

    boolean isReady();

    boolean isOpen();
}
