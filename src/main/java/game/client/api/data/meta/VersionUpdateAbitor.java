/*
 * Chooses an UpdateAction from a version and a DeviceMetaResolver.
 */
package game.client.api.data.meta;

import game.client.api.domain.DeviceMetaResolver;

public interface VersionUpdateAbitor {
	public UpdateAction needUpdate(Version providedVersion, DeviceMetaResolver deviceMetaResolver);
}
