// Stand-in for Firebase Remote Config's component (not served here): one instance per
// namespace, made on first request.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ComponentProvider {
    private final Factory factory;
    private final Map<String, Object> instances = new HashMap<>();

    public ComponentProvider(Factory factory) {
        this.factory = factory;
    }

    public synchronized Object get(String namespace) {
        Object instance = instances.get(namespace);
        if (instance == null) {
            instance = factory.create(namespace);
            instances.put(namespace, instance);
        }
        return instance;
    }

    public interface Factory {
        Object create(String namespace);
    }
}
