package game.client.api.data.meta;

import game.client.api.data.IData;

import java.util.Collection;

/**
 * Server metadata delivered through ClientMetaDataResolver and stored as data under its own class.
 */
public class ServerMetaData implements IData {
	private String apkLink;
	/**
	 * The only field that Data lacks.
	 */
	private String supportLink;
	/**
	 * Null until set; this class makes no copy of the collection it is given.
	 */
	private Collection<GameServer> servers;
	/**
	 * The misspelling matches the accessor names and is kept as it stands.
	 */
	private String mainternanceMessage;
	private ServerPromotion serverPromotion;
	/**
	 * Null when the server sends no update details.
	 */
	private ServerVersionUpdate versionUpdate;
	private String hotline;
	private SMSInfo smsInfo;

	public String getSupportLink() {
		return supportLink;
	}

	public void setSupportLink(String supportLink) {
		this.supportLink = supportLink;
	}

	/**
	 * @return the apkLink
	 */
	public String getApkLink() {
		return apkLink;
	}

	/**
	 * @param apkLink the apkLink to set
	 */
	public void setApkLink(String apkLink) {
		this.apkLink = apkLink;
	}

	/**
	 * @return the servers
	 */
	public Collection<GameServer> getServers() {
		return servers;
	}

	/**
	 * @param servers the servers to set
	 */
	public void setServers(Collection<GameServer> servers) {
		this.servers = servers;
	}

	/**
	 * @return the mainternanceMessage
	 */
	public String getMainternanceMessage() {
		return mainternanceMessage;
	}

	/**
	 * @param mainternanceMessage the mainternanceMessage to set
	 */
	public void setMainternanceMessage(String mainternanceMessage) {
		this.mainternanceMessage = mainternanceMessage;
	}

	/**
	 * @return the serverPromotion
	 */
	public ServerPromotion getServerPromotion() {
		return serverPromotion;
	}

	/**
	 * @param serverPromotion the serverPromotion to set
	 */
	public void setServerPromotion(ServerPromotion serverPromotion) {
		this.serverPromotion = serverPromotion;
	}

	/**
	 * @return the versionUpdate
	 */
	public ServerVersionUpdate getVersionUpdate() {
		return versionUpdate;
	}

	/**
	 * @param versionUpdate the versionUpdate to set
	 */
	public void setVersionUpdate(ServerVersionUpdate versionUpdate) {
		this.versionUpdate = versionUpdate;
	}

	/**
	 * Accessors for hotline and SMS info come in mixed order; both fields are plain values with no
	 * link between them.
	 */
	public String getHotline() {
		return hotline;
	}

	public void setSmsInfo(SMSInfo smsInfo) {
		this.smsInfo = smsInfo;
	}

	public SMSInfo getSmsInfo() {
		return smsInfo;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}
}
