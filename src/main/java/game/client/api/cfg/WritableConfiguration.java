/*
 * Adds clearing, and storing a bean under a class, to the read-only Configuration lookup.
 */
package game.client.api.cfg;

public interface WritableConfiguration extends Configuration {

    void clear();

    void set(Class clazz, Object bean);
}
