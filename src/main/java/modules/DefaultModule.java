package modules;

/**
 * The module of the SDK's own ad actions; they are registered by AdManager itself, so it has
 * nothing more to set up.
 */
public class DefaultModule implements Module {

    @Override
    public void init() {
    }
}
