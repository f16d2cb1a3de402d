/*
 * Chat lines for one game number.
 */
package game.client.api.data.chat;

import java.util.List;

public final class ChatMessage {
	private Integer game;
	private List<String> messages;
	
	public Integer getGame() {
		return game;
	}
	public void setGame(Integer game) {
		this.game = game;
	}

	public List<String> getMessagesList() {
		return messages;
	}
	public void setMessagesList(List<String> messages) {
		this.messages = messages;
	}
	@Override
	public String toString() {
		// For game 3 and messages [hi, yo], gives "game:3@message:[hi, yo]".
		return "game:" + game + "@message:" + messages;
	}
	
}
