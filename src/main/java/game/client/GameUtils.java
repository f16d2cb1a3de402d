/*
 * Static holder that gives code without a Configuration reference access to the shared
 * configuration and a CurrencyFormatter. Both stay null until set, and GameClient.create sets the
 * configuration before starting the director.
 */
package game.client;

import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;

public class GameUtils {
    private static Configuration configuration;
    private static CurrencyFormatter currencyFormatter;

    public static CurrencyFormatter getCurrencyFormatter() {
        return currencyFormatter;
    }

    public static void setCurrencyFormatter(CurrencyFormatter currencyFormatter) {
        GameUtils.currencyFormatter = currencyFormatter;
    }

    public static void setConfiguration(Configuration configuration) {
        GameUtils.configuration = configuration;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }
}
