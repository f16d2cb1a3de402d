/*
 * Wraps a list of ChatMessage.
 */
package game.client.api.data.chat;

import java.util.List;

public class ChatMessages {
	private List<ChatMessage> chatMessages;
	
	public List<ChatMessage> getChatMessagesList() {
		// Returns the held list itself, or null before it is set.
		return chatMessages;
	}
	public void setChatMessagesList(List<ChatMessage> chatMessages) {
		this.chatMessages = chatMessages;
	}
}
