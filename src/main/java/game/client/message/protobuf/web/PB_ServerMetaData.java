/*
 * Bundles several related settings into one message: a server entry, a text value under tag 2, and
 * four nested records for promotion, version update, support info and the password-reset SMS
 * details. Each nested value is encoded by delegating to that type's own schema, which it gets
 * through the type's static getSchema, so each child's wire form is defined in its own class.
 * mergeFrom and writeTo both follow the same tag table, which uses 1, 2, 3, 5, 6 and 7.
 */
package game.client.message.protobuf.web;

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

public final class PB_ServerMetaData implements Message<PB_ServerMetaData>, Schema<PB_ServerMetaData>, Externalizable {
    /**
     * The schema methods read and write only the message argument, so this shared instance can be
     * returned as the schema for every PB_ServerMetaData.
     */
    static final PB_ServerMetaData DEFAULT_INSTANCE = new PB_ServerMetaData();
    private PB_SMSInfo forgetPasswordSMS;
    /**
     * A plain string under tag 2; every other field in this class is a nested message.
     */
    private String mainternanceMessage;
    private PB_Promotion promotion;
    private PB_Server server;
    private PB_SupportInfo supportInfo;
    private PB_VersionUpdate versionUpdate;

    public static Schema<PB_ServerMetaData> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ServerMetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_Server getServer() {
        return server;
    }

    public void setServer(PB_Server server) {
        this.server = server;
    }

    public String getMainternanceMessage() {
        return mainternanceMessage;
    }

    public void setMainternanceMessage(String mainternanceMessage) {
        this.mainternanceMessage = mainternanceMessage;
    }

    public PB_Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(PB_Promotion promotion) {
        this.promotion = promotion;
    }

    public PB_VersionUpdate getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(PB_VersionUpdate versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public PB_SupportInfo getSupportInfo() {
        return supportInfo;
    }

    public void setSupportInfo(PB_SupportInfo supportInfo) {
        this.supportInfo = supportInfo;
    }

    public PB_SMSInfo getForgetPasswordSMS() {
        return forgetPasswordSMS;
    }

    public void setForgetPasswordSMS(PB_SMSInfo forgetPasswordSMS) {
        this.forgetPasswordSMS = forgetPasswordSMS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ServerMetaData that = (PB_ServerMetaData) o;
        // Children are compared with each child type's own equals, and a null child matches only
        // another null.
        return Objects.equals(server, that.server) &&
                Objects.equals(mainternanceMessage, that.mainternanceMessage) &&
                Objects.equals(promotion, that.promotion) &&
                Objects.equals(versionUpdate, that.versionUpdate) &&
                Objects.equals(supportInfo, that.supportInfo) &&
                Objects.equals(forgetPasswordSMS, that.forgetPasswordSMS);
    }

    @Override
    public int hashCode() {
        return Objects.hash(server, mainternanceMessage, promotion, versionUpdate, supportInfo, forgetPasswordSMS);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Reads a length prefix and then the body, merging into this instance, so children absent
        // from the stream stay as they were.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_ServerMetaData> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_ServerMetaData newMessage() {
        return new PB_ServerMetaData();
    }

    public Class<PB_ServerMetaData> typeClass() {
        return PB_ServerMetaData.class;
    }

    public String messageName() {
        return PB_ServerMetaData.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ServerMetaData.class.getName();
    }

    @Override
    public boolean isInitialized(PB_ServerMetaData pb_serverMetaData) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_ServerMetaData pb_serverMetaData) throws IOException {
        // Loops until readFieldNumber returns 0. Tag 4 has no case, so like any other unlisted
        // number it goes to handleUnknownField and is not stored.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the existing child if there is one, or starts a new
                    // one from the schema if the field is null. So if tag 1 appears twice, the two
                    // server entries combine field by field instead of the second replacing the
                    // first.
                    pb_serverMetaData.server = input.mergeObject(pb_serverMetaData.server, PB_Server.getSchema());
                    break;
                case 2:
                    // A repeated string tag just overwrites, unlike the nested fields, which
                    // merge.
                    pb_serverMetaData.mainternanceMessage = input.readString();
                    break;
                case 3:
                    pb_serverMetaData.promotion = input.mergeObject(pb_serverMetaData.promotion, PB_Promotion.getSchema());
                    break;
                case 5:
                    pb_serverMetaData.versionUpdate = input.mergeObject(pb_serverMetaData.versionUpdate, PB_VersionUpdate.getSchema());
                    break;
                case 6:
                    pb_serverMetaData.supportInfo = input.mergeObject(pb_serverMetaData.supportInfo, PB_SupportInfo.getSchema());
                    break;
                case 7:
                    pb_serverMetaData.forgetPasswordSMS = input.mergeObject(pb_serverMetaData.forgetPasswordSMS, PB_SMSInfo.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_ServerMetaData pb_serverMetaData) throws IOException {
        // writeObject encodes the child as a nested message using the given schema, which here is
        // PB_Server's shared instance.
        if (pb_serverMetaData.server != null)
            output.writeObject(1, pb_serverMetaData.server, PB_Server.getSchema(), false);

        if (pb_serverMetaData.mainternanceMessage != null)
            output.writeString(2, pb_serverMetaData.mainternanceMessage, false);

        if (pb_serverMetaData.promotion != null)
            output.writeObject(3, pb_serverMetaData.promotion, PB_Promotion.getSchema(), false);

        // Tag 4 is never written, which matches mergeFrom.
        if (pb_serverMetaData.versionUpdate != null) {
            output.writeObject(5, pb_serverMetaData.versionUpdate, PB_VersionUpdate.getSchema(), false);
        }

        if (pb_serverMetaData.supportInfo != null) {
            output.writeObject(6, pb_serverMetaData.supportInfo, PB_SupportInfo.getSchema(), false);
        }

        // Written last, so the output always lists present fields in ascending tag order.
        if (pb_serverMetaData.forgetPasswordSMS != null)
            output.writeObject(7, pb_serverMetaData.forgetPasswordSMS, PB_SMSInfo.getSchema(), false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }
}
