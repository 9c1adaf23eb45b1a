package install;

/**
 * A way to install an app without the store (none is available to the SDK).
 */
public interface InstallPlugin {
}
