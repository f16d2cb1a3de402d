package game.client.api.dto;

/**
 * One announcement of the lobby popup: title, text and an optional link (null when none).
 */
public class Announcement {
	private String title;
	private String content;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Callers check for null before opening, since an announcement may have no link.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
