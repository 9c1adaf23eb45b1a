package modules;

/**
 * A part of the SDK that is initialised when the ad manager is loaded.
 */
public interface Module {

    void init();
}
