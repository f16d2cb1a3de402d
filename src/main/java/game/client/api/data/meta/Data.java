/*
 * Mutable holder of server-sent client settings. It carries an apk link, a server collection, a
 * maintenance message, a promotion, version update info, a hotline and SMS info. Its fields match
 * ServerMetaData's, except that it has no support link. Because it implements IData, it can be
 * stored and looked up by Data.class in DataStore or SystemDataStore. Every field stays null until
 * its setter runs, and no setter checks its input.
 */
package game.client.api.data.meta;

import game.client.api.data.IData;

import java.util.Collection;

public class Data implements IData{
	private String apkLink;
	private Collection<GameServer> servers;
	private String mainternanceMessage;
	private ServerPromotion serverPromotion;
	private ServerVersionUpdate versionUpdate;
	private String hotline;
	private SMSInfo smsInfo;
	public String getApkLink() {
		return apkLink;
	}
	public void setApkLink(String apkLink) {
		this.apkLink = apkLink;
	}
	public Collection<GameServer> getServers() {
		// Returns the held collection itself, so changes through it affect this object.
		return servers;
	}
	public void setServers(Collection<GameServer> servers) {
		this.servers = servers;
	}
	public String getMainternanceMessage() {
		return mainternanceMessage;
	}
	public void setMainternanceMessage(String mainternanceMessage) {
		this.mainternanceMessage = mainternanceMessage;
	}
	public ServerPromotion getServerPromotion() {
		return serverPromotion;
	}
	public void setServerPromotion(ServerPromotion serverPromotion) {
		this.serverPromotion = serverPromotion;
	}
	public ServerVersionUpdate getVersionUpdate() {
		return versionUpdate;
	}
	public void setVersionUpdate(ServerVersionUpdate versionUpdate) {
		this.versionUpdate = versionUpdate;
	}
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
