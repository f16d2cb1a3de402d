/*
 * Holds the SMS shorcode and command strings. Both stay null until set, and neither setter checks
 * its input.
 */
package game.client.api.data.meta;

public class SMSInfo {
	private String shorcode;
	private String command;
	public String getShorcode() {
		return shorcode;
	}
	public void setShorcode(String shorcode) {
		this.shorcode = shorcode;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
}
