/*
 * Provides one shared ConfigurationManager that holds a ClientConfiguration and exposes it only as
 * the read-only Configuration type.
 */
package game.client.api.cfg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationManager.class);
    private Configuration configuration;

    public static ConfigurationManager getInstance() {
        return SingletonHolder.instance;
    }

    ConfigurationManager() {
        this.configuration = new ClientConfiguration();
    }

    public Configuration getConfiguration() {
        return this.configuration;
    }

    /**
     * The JVM initializes this holder class, and so builds the instance, on the first getInstance
     * call and only once.
     */
    private static class SingletonHolder {

        public static final ConfigurationManager instance = new ConfigurationManager();

        private SingletonHolder() {
        }
    }
}
