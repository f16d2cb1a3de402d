/*
 * Declares an empty package-private class with no fields or methods.
 */
package game.client.api.cfg;

class ConfigurationManager$1 {
}
