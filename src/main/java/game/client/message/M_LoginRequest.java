package game.client.message;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * Wire numbers 1 to 12 follow the order of the fields below; mergeFrom and writeTo must keep the
 * same number for each field, or old peers will read values into the wrong fields.
 */
public final class M_LoginRequest implements v<M_LoginRequest>, Externalizable {

    static final M_LoginRequest DEFAULT_INSTANCE = new M_LoginRequest();

    public static v<M_LoginRequest> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static M_LoginRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    //fields
    private Integer loginType;
    private String imei;
    private String model;
    private String appId;
    private Integer appVersion;
    private Integer deviceType;
    private String deviceAccount;
    private Long fbId;
    private String fbToken;
    private String username;
    private String password;
    private String mobile;

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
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

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        M_LoginRequest that = (M_LoginRequest) o;
        // Every field counts, credentials included, so two requests are equal only when all twelve
        // values match, with null equal only to null.
        return Objects.equals(loginType, that.loginType) && Objects.equals(imei, that.imei) && Objects.equals(model, that.model) && Objects.equals(appId, that.appId) && Objects.equals(appVersion, that.appVersion) && Objects.equals(deviceType, that.deviceType) && Objects.equals(deviceAccount, that.deviceAccount) && Objects.equals(fbId, that.fbId) && Objects.equals(fbToken, that.fbToken) && Objects.equals(username, that.username) && Objects.equals(password, that.password) && Objects.equals(mobile, that.mobile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loginType, imei, model, appId, appVersion, deviceType, deviceAccount, fbId, fbToken, username, password, mobile);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Both java serialization hooks go through the same io.b encoding that mergeFrom and
        // writeTo define, rather than default field serialization.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public v<M_LoginRequest> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public M_LoginRequest newMessage() {
        return new M_LoginRequest();
    }

    public Class<M_LoginRequest> typeClass() {
        return M_LoginRequest.class;
    }

    public String messageName() {
        return M_LoginRequest.class.getSimpleName();
    }

    public String messageFullName() {
        return M_LoginRequest.class.getName();
    }

    @Override
    public boolean isInitialized(M_LoginRequest message) {
        return true;
    }

    @Override
    public void mergeFrom(m input, M_LoginRequest message) throws IOException {
        // The loop runs until input.a returns tag 0. Numbers it does not recognise go to
        // input.a(number, this), so a newer sender adding a field 13 does not break this reader.
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Integer fields are read with input.f, strings with input.k, and the single
                    // Long, fbId, with input.e; the reader and writer must agree on each type.
                    message.loginType = input.f();
                    break;
                case 2:
                    message.imei = input.k();
                    break;
                case 3:
                    message.model = input.k();
                    break;
                case 4:
                    message.appId = input.k();
                    break;
                case 5:
                    message.appVersion = input.f();
                    break;
                case 6:
                    message.deviceType = input.f();
                    break;
                case 7:
                    message.deviceAccount = input.k();
                    break;
                case 8:
                    // fbId is the only 64 bit field here, so changing it to Integer would shift
                    // how tag 8 is read.
                    message.fbId = input.e();
                    break;
                case 9:
                    message.fbToken = input.k();
                    break;
                case 10:
                    message.username = input.k();
                    break;
                case 11:
                    message.password = input.k();
                    break;
                case 12:
                    message.mobile = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(p output, M_LoginRequest message) throws IOException {
        // Each field is written only when it is non-null, so a partly filled request, for example
        // one with just username and password, sends only tags 10 and 11.
        if(message.loginType != null)
            output.a(1, message.loginType, false);

        if(message.imei != null)
            output.a(2, message.imei, false);

        if(message.model != null)
            output.a(3, message.model, false);

        if(message.appId != null)
            output.a(4, message.appId, false);

        if(message.appVersion != null)
            output.a(5, message.appVersion, false);

        if(message.deviceType != null)
            output.a(6, message.deviceType, false);

        if(message.deviceAccount != null)
            output.a(7, message.deviceAccount, false);

        if(message.fbId != null)
            output.a(8, message.fbId, false);

        if(message.fbToken != null)
            output.a(9, message.fbToken, false);

        if(message.username != null)
            output.a(10, message.username, false);

        if(message.password != null)
            output.a(11, message.password, false);

        if(message.mobile != null)
            output.a(12, message.mobile, false);
    }

    /**
     * Lookups by name or number are not supported and always return null or 0.
     */
    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
