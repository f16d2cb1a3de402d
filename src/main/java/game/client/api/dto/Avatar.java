/*
 * Serializable player profile whose equality and hash depend on the username alone. The picture,
 * full name and money setters notify the attached AvatarView, if one is set. Money updates through
 * setMoney are ordered by the balance's sequence number, so an older balance does not replace a
 * newer one.
 */
package game.client.api.dto;

import java.io.Serializable;
import java.util.Objects;

public class Avatar implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fullname;
	private String avatar;
	private final String username;
	/**
	 * Transient, so it is not serialized and is null after deserialization until setAvatarView is
	 * called again.
	 */
	private transient AvatarView avatarView;
	private volatile byte[] picture;
	private volatile byte[] defaultPicture;
	private BalanceSequence money;
	private Integer winCount;
	private Integer loseCount;
	public Avatar(String username) {
		super();
		this.username = username;
	}
	
	public Avatar(String username, BalanceSequence money) {
		super();
		this.username = username;
		this.money = money;
	}

	/**
	 * True when "http" appears anywhere in the avatar string, not only at its start.
	 */
	public boolean isLink(){
		return hasAvatar() && avatar.indexOf("http") != -1;
	}
	
	public boolean hasAvatar() {
		return avatar != null;
	}
	
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUsername() {
		return username;
	}

	public byte[] getPicture() {
		return picture;
	}
	
	public byte[] getDefaultPicture() {
		return defaultPicture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
		if (this.avatarView != null) {
			this.avatarView.pictureChanged();
		}
	}
	
	public void setDefaultPicture(byte[] picture) {
		// Null or empty arrays are ignored, keeping the previous default picture.
		if(picture!=null && picture.length!=0){
			this.defaultPicture = picture;
		}
	}
	
	public AvatarView getAvatarView() {
		return avatarView;
	}

	public BalanceSequence getMoney() {
		return money;
	}
	
	public String getMoneyString() {
		return money != null ? String.valueOf(money.getGold()) : "";
	}
	
	public String getMoneyStringDetail() {
		return money != null ? String.valueOf(money.getGold()) : "";
	}

	public void setMoney(BalanceSequence money) {
		// Accepts the new balance only when its sequence is equal or higher; e.g. with current 5,
		// incoming 4 is dropped and incoming 5 replaces it. The view is notified even when the
		// update is dropped.
		if(money!=null && (this.money == null || this.money.getSequence() <= money.getSequence())){
			this.money = money;	
		}
		
		if (this.avatarView != null) {
			this.avatarView.moneyChanged();
		}
	}
	
	/**
	 * Replaces the balance without the sequence check, and accepts null.
	 */
	public void setMoneyUnCheck(BalanceSequence money) {
		this.money = money;
		
		if (this.avatarView != null) {
			this.avatarView.moneyChanged();
		}
	}
	
	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
		if (this.avatarView != null) {
			this.avatarView.fullnameChanged();
		}
	}

	public void setAvatarView(AvatarView avatarView) {
		this.avatarView = avatarView;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(username);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses only the username, matching hashCode.
		return obj instanceof Avatar ? ((Avatar) obj).username.equals(this.username) : false;
	}

	public Integer getLoseCount() {
		return loseCount;
	}

	public Integer getWinCount() {
		return winCount;
	}

	public void setLoseCount(Integer loseCount) {
		this.loseCount = loseCount;
	}

	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}
	
}
