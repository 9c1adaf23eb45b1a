package modules;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of the SDK, initialised in the order they were added.
 */
public final class ModuleRegistry {

    private static final ModuleRegistry instance = new ModuleRegistry();

    public final List<Module> modules = new ArrayList<>();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return instance;
    }
}
