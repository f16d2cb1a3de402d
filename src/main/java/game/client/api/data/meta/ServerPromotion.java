package game.client.api.data.meta;

/**
 * A promotion from the server metadata: the icon shown in the lobby, the page it opens and the
 * event's name.
 */
public class ServerPromotion {
	private String iconUrl;
	private String webUrl;
	/**
	 * The name has a setter but no getter; only the icon and page are read back.
	 */
	private String name;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setName(String name) {
		this.name = name;
	}
}
