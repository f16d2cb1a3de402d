package game.client.api.data.meta;

/**
 * Update details from the server: the target version, the message to show, and whether updating is
 * required.
 */
public class ServerVersionUpdate {
	private Version version;
	private String versionUpdateMessage;
	private String appName;
	private String appLink;
	/**
	 * Defaults to false, so an update is optional unless this is set.
	 */
	private boolean forceUpdate;
	/**
	 * Holds its own value apart from the metadata's hotline; neither is copied from the other.
	 */
	private String hotline;

	/**
	 * @return the forceUpdate
	 */
	public boolean isForceUpdate() {
		return forceUpdate;
	}

	/**
	 * @param forceUpdate the forceUpdate to set
	 */
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	/**
	 * @return the version
	 */
	public Version getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(Version version) {
		this.version = version;
	}

	/**
	 * @return the versionUpdateMessage
	 */
	public String getVersionUpdateMessage() {
		return versionUpdateMessage;
	}

	/**
	 * @param versionUpdateMessage the versionUpdateMessage to set
	 */
	public void setVersionUpdateMessage(String versionUpdateMessage) {
		this.versionUpdateMessage = versionUpdateMessage;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @return the appLink
	 */
	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}
}
