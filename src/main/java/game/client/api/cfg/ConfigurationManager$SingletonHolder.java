package game.client.api.cfg;

/**
 * Loaded only when getInstance first reads instance.
 */
class ConfigurationManager$SingletonHolder {

    public static final ConfigurationManager instance = new ConfigurationManager();

    private ConfigurationManager$SingletonHolder() {
    }
}
