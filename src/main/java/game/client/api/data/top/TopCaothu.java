package game.client.api.data.top;

/**
 * Empty class; it declares no fields or methods of its own.
 */
public class TopCaothu {
}
