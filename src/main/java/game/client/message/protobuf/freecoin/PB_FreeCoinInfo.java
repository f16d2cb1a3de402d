/*
 * Bundles a PB_FreeCoin_Config and a PB_FreeCoin_UserDetails as nested protobuf messages 1 and 2.
 * The class acts as its own protostuff Schema and passes each nested value to that type's
 * getSchema. mergeFrom merges incoming data into any nested objects already present, and writeTo
 * writes only the non-null ones. equals and hashCode compare the two nested values with
 * Objects.equals and Objects.hash. readExternal and writeExternal carry the object through Java
 * serialization in length-delimited protostuff form.
 */
package game.client.message.protobuf.freecoin;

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

public final class PB_FreeCoinInfo implements Externalizable, Schema<PB_FreeCoinInfo> {
    static final PB_FreeCoinInfo DEFAULT_INSTANCE = new PB_FreeCoinInfo();

    public static Schema<PB_FreeCoinInfo> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoinInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Either part may be null; a null part is not written, and it compares equal only to another
     * null part.
     */
    private PB_FreeCoin_Config freeCoinConfig;
    private PB_FreeCoin_UserDetails freeCoinUserDetails;


    /**
     * newMessage and DEFAULT_INSTANCE both create objects through this constructor, with both
     * parts null.
     */
    public PB_FreeCoinInfo() {
    }

    public PB_FreeCoin_Config getFreeCoinConfig() {
        return freeCoinConfig;
    }

    public void setFreeCoinConfig(PB_FreeCoin_Config freeCoinConfig) {
        this.freeCoinConfig = freeCoinConfig;
    }

    public PB_FreeCoin_UserDetails getFreeCoinUserDetails() {
        return freeCoinUserDetails;
    }

    public void setFreeCoinUserDetails(PB_FreeCoin_UserDetails freeCoinUserDetails) {
        this.freeCoinUserDetails = freeCoinUserDetails;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            PB_FreeCoinInfo that = (PB_FreeCoinInfo) o;
            return Objects.equals(freeCoinConfig, that.freeCoinConfig) && Objects.equals(freeCoinUserDetails, that.freeCoinUserDetails);
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects give equal hashes as long as
        // the nested types keep that rule too.
        return Objects.hash(freeCoinConfig, freeCoinUserDetails);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_FreeCoinInfo> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoinInfo newMessage() {
        return new PB_FreeCoinInfo();
    }

    public Class<PB_FreeCoinInfo> typeClass() {
        return PB_FreeCoinInfo.class;
    }

    public String messageName() {
        return PB_FreeCoinInfo.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_FreeCoinInfo.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoinInfo message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoinInfo message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing the current value lets the input merge into an existing config
                    // instead of replacing it, and a new one is created when it is null. A second
                    // field 1 in the same stream therefore merges into the first.
                    message.freeCoinConfig = input.mergeObject(message.freeCoinConfig, PB_FreeCoin_Config.getSchema());
                    break;
                case 2:
                    message.freeCoinUserDetails = input.mergeObject(message.freeCoinUserDetails, PB_FreeCoin_UserDetails.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_FreeCoinInfo message) throws IOException {
        if (message.freeCoinConfig != null) {
            // Nested message under field 1, written with repeated set to false since at most one
            // config is held.
            output.writeObject(1, message.freeCoinConfig, PB_FreeCoin_Config.getSchema(), false);
        }
        if (message.freeCoinUserDetails != null) {
            output.writeObject(2, message.freeCoinUserDetails, PB_FreeCoin_UserDetails.getSchema(), false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
