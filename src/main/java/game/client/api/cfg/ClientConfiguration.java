/*
 * Keeps one bean per Class key in a HashMap. A later set for the same class replaces the earlier
 * bean, and a lookup matches only that exact class, not a supertype.
 */
package game.client.api.cfg;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClientConfiguration implements WritableConfiguration {

    private final Map<Class, Object> beanByClass = new HashMap<Class, Object>();

    public ClientConfiguration() {
    }

    @Override
    public void clear() {
        this.beanByClass.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(Class<T> clazz) {
        return (T) this.beanByClass.get(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Collection<T> getAll(Class<T> clazz) {
        // getAll expects the bean stored under the class to be a Set. A missing entry raises
        // IllegalArgumentException, and a value that is not a Set fails this cast with
        // ClassCastException.
        final Set<T> beans = (Set<T>) this.beanByClass.get(clazz);
        if (beans == null) {
            throw new IllegalArgumentException("No Bean with class " + clazz);
        }
        return beans;
    }

    @Override
    public void set(Class clazz, Object bean) {
        this.beanByClass.put(clazz, bean);
    }
}
