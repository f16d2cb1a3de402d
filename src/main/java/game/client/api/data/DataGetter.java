/*
 * Lookup of a stored IData value by its exact class.
 */
package game.client.api.data;

public interface DataGetter {
	public <T extends IData> T getData(Class<T> dataClass);
}
