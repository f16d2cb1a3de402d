/*
 * One seat's player at the game table, as a scene2d group holding the avatar actor, chat bubble,
 * ready marker and money animation group, and passing updates on to them. A seat counts as
 * occupied only when an avatar is set and the position is not -1. Name lookups use the avatar
 * first and fall back to the token's username.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;

public abstract class AbstractHandActor extends Group {

	private boolean isOwner;
	public Token token;
	/**
	 * -1 means no seat is assigned, and hasUser then reports the seat as empty.
	 */
	protected int position = -1;

	public final InGameAvatarActor avatarActor;

	protected final ChatBubbleActor chatBubbleActor;
	public final MoneyGroup moneyGroup;
	protected final Actor readyActor;

	public AbstractHandActor(InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor, Actor readyActor,
			MoneyGroup moneyGroup) {
		this.avatarActor = avatarActor;
		this.chatBubbleActor = chatBubbleActor;
		// The bubble stays hidden until message() shows it.
		this.chatBubbleActor.setVisible(false);
		this.moneyGroup = moneyGroup;
		this.readyActor = readyActor;
	}

	public void money(Receipt money, boolean disconnected){
		// An avatar must already be set here. The balance is stored even when no gold amount comes
		// with the receipt.
		avatarActor.getAvatar().setMoney(new BalanceSequence(money.getGold(), money.getCoin(), money.getSequence()));
		if(money.getGoldAmount() != null){
			moneyGroup.money(money.getGoldAmount(), disconnected);
			moneyGroup.toFront();
		}
	}
	
	/**
	 * Unlike money(), this leaves the avatar balance as it is and always animates as not
	 * disconnected.
	 */
	public void moneyMB(Receipt money, boolean isForfeitIp){
		if(money.getGoldAmount()!=null){
			moneyGroup.money(money.getGoldAmount(), false);
			moneyGroup.toFront();
		}
	}
	
	public InGameAvatarActor getInGameAvatarActor() {
		return avatarActor;
	}

	public boolean hasUser() {
		return avatarActor.getAvatar() != null && position != -1;
	}

	/**
	 * Only the avatar actor's owner display is cleared. isOwner keeps its value until setOwner or
	 * reset.
	 */
	public synchronized void setAvatar(Avatar avatar) {
		avatarActor.setAvatar(avatar);
		avatarActor.setOwner(false);
	}
	
	public synchronized void setToken(Token token) {
		this.token = token;
		avatarActor.setOwner(false);
	}

	/**
	 * Get avatar
	 */
	public Avatar getAvatar() {
		return avatarActor.getAvatar();
	}

	public Token getToken() {
		return token;
	}

	public void message(String message) {
		chatBubbleActor.show(message);
	}

	public void setOwner(boolean owner) {
		this.isOwner = owner;
		avatarActor.setOwner(owner);
	}

	public void setViewer(boolean isViewer) {
		avatarActor.setViewer(isViewer);
	}

	/**
	 * Avatar, token and position are kept, so the seat stays occupied.
	 */
	public void reset() {
		readyActor.setVisible(false);
		isOwner = false;
		moneyGroup.restart();
	}

	public boolean isOwner() {
		return isOwner;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getPlayerName() {
		Avatar a = this.avatarActor.getAvatar();
		String name = null;
		if (a != null)
			name = a.getUsername();
		else if (token != null)
			name = token.getUsername();

		return name;

	}
	
	/**
	 * Example: an avatar with a null full name yields its username, and no avatar and no token
	 * yields null.
	 */
	public String getFullName() {
		Avatar a = this.avatarActor.getAvatar();
		String name = null;
		if (a != null) {
			if (a.getFullname() != null)
				name = a.getFullname();
			else
				name = a.getUsername();
		}
		else if (token != null)
			name = token.getUsername();
		return name;
	}

}
