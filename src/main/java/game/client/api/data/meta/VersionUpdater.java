/*
 * Receives ServerMetaData to act on for a version update.
 */
package game.client.api.data.meta;

public interface VersionUpdater {
	public void updateVersion(ServerMetaData metaData);
}
