/*
 * Callback with three outcomes: success with a result, fail, or error.
 */
package game.client.api;

public interface TypedOperationListener<T> {
	
	void success(T t);	
	void fail();
	void error(Throwable t);

}
