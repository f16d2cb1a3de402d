/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package game.client.core.asset;

public class SoundAssets {
}
