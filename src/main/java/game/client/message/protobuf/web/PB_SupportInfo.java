/*
 * Holds two optional contact strings, phone under tag 1 and fbSupport under tag 2, and supplies
 * its own protostuff schema for them. writeTo leaves out nulls. mergeFrom reads tags into the
 * given instance until the input reports 0. The Externalizable methods frame the same encoding
 * with a length prefix.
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

public final class PB_SupportInfo implements Message<PB_SupportInfo>, Schema<PB_SupportInfo>, Externalizable {
    /**
     * The schema methods operate only on the message passed to them, so this one shared instance
     * acts as the schema for every PB_SupportInfo.
     */
    static final PB_SupportInfo DEFAULT_INSTANCE = new PB_SupportInfo();
    /**
     * It is declared first but travels as tag 2.
     */
    private String fbSupport;
    private String phone;

    public static Schema<PB_SupportInfo> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SupportInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFbSupport() {
        return fbSupport;
    }

    public void setFbSupport(String fbSupport) {
        this.fbSupport = fbSupport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_SupportInfo that = (PB_SupportInfo) o;
        // Null-safe comparison, so two instances with the same fields unset are equal and hash
        // alike.
        return Objects.equals(phone, that.phone) &&
                Objects.equals(fbSupport, that.fbSupport);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phone, fbSupport);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Merges rather than replaces, so a field missing from the stream keeps whatever this
        // object already held.
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_SupportInfo> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_SupportInfo newMessage() {
        return new PB_SupportInfo();
    }

    public Class<PB_SupportInfo> typeClass() {
        return PB_SupportInfo.class;
    }

    public String messageName() {
        return PB_SupportInfo.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SupportInfo.class.getName();
    }

    @Override
    public boolean isInitialized(PB_SupportInfo pb_supportInfo) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_SupportInfo pb_supportInfo) throws IOException {
        // Each pass reads the next tag. A 0 ends the message, a repeated tag overwrites the
        // earlier value, and any number other than 1 or 2 goes to handleUnknownField without being
        // stored.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    pb_supportInfo.phone = input.readString();
                    break;
                case 2:
                    pb_supportInfo.fbSupport = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_SupportInfo pb_supportInfo) throws IOException {
        // Writes in tag order, 1 then 2. A null value is left out, so it decodes as null again
        // after a round trip.
        if (pb_supportInfo.phone != null)
            output.writeString(1, pb_supportInfo.phone, false);

        if (pb_supportInfo.fbSupport != null)
            output.writeString(2, pb_supportInfo.fbSupport, false);
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }
}
