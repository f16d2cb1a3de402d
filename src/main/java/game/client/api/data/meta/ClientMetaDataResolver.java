/*
 * Supplies ServerMetaData through the success, fail or error callbacks.
 */
package game.client.api.data.meta;

public interface ClientMetaDataResolver {
	public void resolveServerMetaData(TypedOperationListener<ServerMetaData> handler);
}
