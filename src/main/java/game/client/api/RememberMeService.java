/*
 * Stores and returns saved login details, raw metadata bytes, an avatar, a hotline and an info
 * string, and offers a clear operation.
 */
package game.client.api;

public interface RememberMeService {
	
	void storeUsernamePasswordLogin(String username, String password, String sign);
	Triple<String, String, String> getUsernamePasswordLogin();
	
	void storeUsernamePassword(String username, String password, String accessToken);
	Triple<String, String, String> getUsernamePassword();

	void storeMeta(byte rawMeta[]);
	byte [] getMeta();
	
	void storeAvatar(byte[] avatar);
	byte [] getAvatar();
	
	void storeHotline(String hotline);
	String getHotline();
	
	void storeInfo(String info);
	String getInfo();
	
	void clear();
}
