/*
 * Serializable IData holder for an fbID and fbToken pair, with plain getters and setters.
 */
package game.client.api.dto;

import game.client.api.data.IData;

import java.io.Serializable;

public class FacebookData implements IData, Serializable {
	private String fbID;
	private String fbToken;

	public String getFbID() {
		return fbID;
	}

	public void setFbID(String fbID) {
		this.fbID = fbID;
	}

	public void setFbToken(String fbToken) {
		this.fbToken = fbToken;
	}
	
	public String getFbToken() {
		return fbToken;
	}
}
