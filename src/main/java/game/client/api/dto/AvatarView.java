/*
 * Callback target that an Avatar notifies when its picture, full name or money changes.
 */
package game.client.api.dto;

public interface AvatarView {
	Avatar getAvatar() ;
	void pictureChanged();
	void fullnameChanged();
	void moneyChanged();
}
