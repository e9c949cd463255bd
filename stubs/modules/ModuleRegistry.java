// Stands in for the message-center SDK's module registry (modules.ModuleRegistry): keeps the
// extension modules registered with it.
package modules;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private final List<Object> modules = new CopyOnWriteArrayList<>();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Object module) {
        if (module != null) {
            modules.add(module);
        }
    }

    public List<Object> getModules() {
        return modules;
    }
}
