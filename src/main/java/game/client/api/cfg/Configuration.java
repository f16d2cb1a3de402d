/*
 * Read-only lookup of beans by class, either one bean or a collection.
 */
package game.client.api.cfg;

import java.util.Collection;

public interface Configuration {

    <T> T get(Class<T> clazz);

    <T> Collection<T> getAll(Class<T> clazz);
}
