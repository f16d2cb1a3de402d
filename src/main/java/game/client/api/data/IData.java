package game.client.api.data;

/**
 * Marker for types that can be kept in a data store, keyed by their class.
 */
public interface IData {
}
