/*
 * Callback told when a stored value is replaced or the store is cleared.
 */
package game.client.api.data;

public interface DataRefresher<T> {
	public void refreshData(T data);
	public void clearData();
}
