/*
 * Callback with three outcomes: a result, a plain failure, or a Throwable.
 */
package game.client.api.data.meta;

public interface TypedOperationListener<T> {
	public void success(T data);
	public void fail();
	public void error(Throwable e);
}
