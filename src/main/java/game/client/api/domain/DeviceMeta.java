package game.client.api.domain;

/**
 * What the platform tells about the device and the installed app: platform type, model, device
 * id, the account on the device, the mobile operator, the app's id and its version code.
 */
public class DeviceMeta {
    /**
     * ConnectionCommandSender picks the server from this; a null type takes the metadata address
     * unchanged.
     */
    private DeviceType deviceType;
    private String model;
    private String imei;
    private String deviceAccount;
    /**
     * LoginCommander does not copy the operator into the LoginRequest.
     */
    private String operator;
    private String appId;
    /**
     * A primitive, so it reads zero until set; LoginCommander sends it as the request's app
     * version.
     */
    private int appVersion;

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

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
