/*
 * The three results a VersionUpdateAbitor can return from needUpdate.
 */
package game.client.api.data.meta;

public enum UpdateAction {
	MUST, RECOMMEND, NO_ACTION
}
