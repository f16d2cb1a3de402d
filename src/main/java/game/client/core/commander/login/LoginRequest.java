/*
 * Mutable holder in which every field is an object type and starts null; LoginCommander fills it
 * and GameClientSerializer encodes it. prepareRequest sets the login type and device fields on
 * each request LoginCommander builds. Each sign-in method then sets only its own credentials, so
 * the rest stay null: username and password for PASSWORD, those plus mobile for REGISTER_PASSWORD,
 * fbToken and fbId for FACEBOOK, none for PLAYNOW.
 */
package game.client.core.commander.login;

import game.client.api.domain.DeviceType;

/**
 * What the client sends to sign in: the login type, the account or Facebook credentials, and the
 * device it runs on. Encoded by GameClientSerializer.encodeLoginRequest.
 */
public class LoginRequest {

    private LoginType loginType;

    private String username;

    private String password;

    private String mobile;

    /**
     * Boxed so that it stays null when sign-in is not through Facebook.
     */
    private Long fbId;

    private String fbToken;

    /**
     * The device fields from here down are copied from DeviceMeta by
     * LoginCommander.prepareRequest; DeviceMeta's operator has no field here.
     */
    private DeviceType deviceType;

    private String model;

    private String imei;

    private String appId;

    /**
     * Boxed Integer, filled from DeviceMeta's int app version.
     */
    private Integer appVersion;

    private String deviceAccount;

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getFbId() {
        return fbId;
    }

    public void setFbId(Long fbId) {
        this.fbId = fbId;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }
}
