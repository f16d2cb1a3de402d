/*
 * Carries twelve optional fields, bound to numbers 1 to 12 in mergeFrom and writeTo: eight
 * strings, three 32-bit integers and one 64-bit integer. The class is its own protostuff schema.
 * getSchema, cachedSchema and getDefaultInstance all return the shared DEFAULT_INSTANCE, and the
 * schema methods work only on the message passed to them, never on that instance's own fields. A
 * null field means it was not sent.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class M_LoginRequest implements Message<M_LoginRequest>, Schema<M_LoginRequest>, Externalizable {

    /**
     * getSchema, cachedSchema and getDefaultInstance all return this same object, so calling a
     * setter on it would change the empty message that every caller sees.
     */
    static final M_LoginRequest DEFAULT_INSTANCE = new M_LoginRequest();

    public static Schema<M_LoginRequest> getSchema() {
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
    /**
     * Like every field here it is boxed, so null (not sent) stays distinct from 0: a null
     * appVersion writes nothing, while 0 writes field 5 with value 0.
     */
    private Integer appVersion;
    private Integer deviceType;
    private String deviceAccount;
    /**
     * The only 64-bit field, matched by the readInt64 and writeInt64 pair under number 8.
     */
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
        // True only for the exact same class with all twelve fields value-equal, where null
        // matches only null.
        return Objects.equals(loginType, that.loginType) && Objects.equals(imei, that.imei) && Objects.equals(model, that.model) && Objects.equals(appId, that.appId) && Objects.equals(appVersion, that.appVersion) && Objects.equals(deviceType, that.deviceType) && Objects.equals(deviceAccount, that.deviceAccount) && Objects.equals(fbId, that.fbId) && Objects.equals(fbToken, that.fbToken) && Objects.equals(username, that.username) && Objects.equals(password, that.password) && Objects.equals(mobile, that.mobile);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals; a new field has to be added here, in equals, in
        // mergeFrom and in writeTo together, or round trips and comparisons drift apart.
        return Objects.hash(loginType, imei, model, appId, appVersion, deviceType, deviceAccount, fbId, fbToken, username, password, mobile);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Both java serialization hooks go through the same protostuff encoding that mergeFrom and
        // writeTo define, rather than default field serialization.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // The length prefix written here lets readExternal take exactly one message back from a
        // stream that carries more data after it.
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<M_LoginRequest> cachedSchema() {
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
        // No field is required, so any instance is accepted as complete, including one whose
        // twelve fields are all null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, M_LoginRequest message) throws IOException {
        // The loop runs until input.a returns tag 0. Numbers it does not recognise go to
        // input.handleUnknownField(number, this), so a newer sender adding a field 13 does not break this reader.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            // A number seen twice overwrites the earlier value; for example, two field 10 entries
            // leave username holding the second. An empty input hits case 0 at once and leaves
            // every field as it was.
            switch (number) {
                case 0:
                    return;
                case 1:
                    // readInt32 yields a primitive int that is autoboxed, so once field 1 is read
                    // loginType is no longer null.
                    message.loginType = input.readInt32();
                    break;
                case 2:
                    message.imei = input.readString();
                    break;
                case 3:
                    message.model = input.readString();
                    break;
                case 4:
                    message.appId = input.readString();
                    break;
                case 5:
                    message.appVersion = input.readInt32();
                    break;
                case 6:
                    message.deviceType = input.readInt32();
                    break;
                case 7:
                    message.deviceAccount = input.readString();
                    break;
                case 8:
                    message.fbId = input.readInt64();
                    break;
                case 9:
                    message.fbToken = input.readString();
                    break;
                case 10:
                    message.username = input.readString();
                    break;
                case 11:
                    message.password = input.readString();
                    break;
                case 12:
                    message.mobile = input.readString();
                    break;
                default:
                    // The numbers in these cases must match those used in writeTo, or a value
                    // would be written under one field and read back into another.
                    input.handleUnknownField(number, this);
                    break;

            }
        }
    }

    @Override
    public void writeTo(Output output, M_LoginRequest message) throws IOException {
        // Fields go out in ascending number order; each null check keeps auto-unboxing from
        // throwing and leaves the field off the wire, and false marks a non-repeated field.
        if(message.loginType != null)
            output.writeInt32(1, message.loginType, false);

        if(message.imei != null)
            output.writeString(2, message.imei, false);

        if(message.model != null)
            output.writeString(3, message.model, false);

        if(message.appId != null)
            output.writeString(4, message.appId, false);

        if(message.appVersion != null)
            output.writeInt32(5, message.appVersion, false);

        if(message.deviceType != null)
            output.writeInt32(6, message.deviceType, false);

        if(message.deviceAccount != null)
            output.writeString(7, message.deviceAccount, false);

        // fbId is unboxed to a long here, which the null check on the line above makes possible.
        if(message.fbId != null)
            output.writeInt64(8, message.fbId, false);

        if(message.fbToken != null)
            output.writeString(9, message.fbToken, false);

        if(message.username != null)
            output.writeString(10, message.username, false);

        if(message.password != null)
            output.writeString(11, message.password, false);

        if(message.mobile != null)
            output.writeString(12, message.mobile, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }

}
