/*
 * Carries a version-update reply made of three optional strings and an optional flag, encoded as
 * protobuf tags 1 to 4 by protostuff. The class serves as its own Schema through the shared
 * DEFAULT_INSTANCE: writeTo emits set fields in tag order, and mergeFrom reads them back until the
 * end-of-message marker. It also defines value equality and hashing over all four fields. Java
 * serialization reuses the same encoding through GraphIOUtil's length-delimited form.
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

public final class PB_VersionUpdate implements Message<PB_VersionUpdate>, Schema<PB_VersionUpdate>, Externalizable
{

    /**
     * Shared instance used as both default message and schema; setting fields on it would change
     * what every caller of getSchema or getDefaultInstance sees.
     */
    static final PB_VersionUpdate DEFAULT_INSTANCE = new PB_VersionUpdate();

    private String versionString;
    private String versionUpdateMessage;
    private String updateUrl;
    /**
     * Boxed so that null means unset; an explicit false is still written, because writeTo tests
     * for null and not for truth.
     */
    private Boolean forceUpdate;

    public PB_VersionUpdate()
    {
    }

    /**
     * Returns the {@link v schema} of {@link PB_VersionUpdate}.
     */
    public static Schema<PB_VersionUpdate> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Gets the default instance of {@link PB_VersionUpdate}.
     */
    public static PB_VersionUpdate getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public String getVersionString()
    {
        return versionString;
    }

    public void setVersionString(String versionString)
    {
        this.versionString = versionString;
    }

    public String getVersionUpdateMessage()
    {
        return versionUpdateMessage;
    }

    public void setVersionUpdateMessage(String versionUpdateMessage)
    {
        this.versionUpdateMessage = versionUpdateMessage;
    }

    public String getUpdateUrl()
    {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl)
    {
        this.updateUrl = updateUrl;
    }

    public Boolean getForceUpdate()
    {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality needs the exact same class and equal values in all four fields, with two nulls
        // counting as equal.
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        PB_VersionUpdate that = (PB_VersionUpdate)o;
        return Objects.equals(versionString, that.versionString) &&
                Objects.equals(versionUpdateMessage, that.versionUpdateMessage) &&
                Objects.equals(updateUrl, that.updateUrl) &&
                Objects.equals(forceUpdate, that.forceUpdate);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, so equal messages give equal hash
        // codes, as hash-based collections require.
        return Objects.hash(versionString, versionUpdateMessage, updateUrl, forceUpdate);
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so fields already set stay unless the stream carries their
        // tags.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_VersionUpdate> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public PB_VersionUpdate newMessage()
    {
        return new PB_VersionUpdate();
    }

    public Class<PB_VersionUpdate> typeClass()
    {
        return PB_VersionUpdate.class;
    }

    public String messageName()
    {
        return PB_VersionUpdate.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_VersionUpdate.class.getName();
    }

    @Override
    public boolean isInitialized(PB_VersionUpdate message)
    {
        // No field is required, so every instance, even an empty one, counts as initialized.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_VersionUpdate message) throws IOException
    {
        // Loops until readFieldNumber returns 0; each string or flag tag overwrites its field, so
        // a repeated tag keeps its last value.
        for(int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.versionString = input.readString();
                    break;
                case 2:
                    message.versionUpdateMessage = input.readString();
                    break;
                case 3:
                    message.updateUrl = input.readString();
                    break;
                case 4:
                    message.forceUpdate = input.readBool();
                    break;
                default:
                    // Unknown tags are handed to the input to skip, so input with extra fields can
                    // still be read.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_VersionUpdate message) throws IOException
    {
        // Example: a message with versionString set and forceUpdate false writes tags 1 and 4
        // only, and the reader gets null for the message text and the URL.
        if(message.versionString != null)
            output.writeString(1, message.versionString, false);

        if(message.versionUpdateMessage != null)
            output.writeString(2, message.versionUpdateMessage, false);

        if(message.updateUrl != null)
            output.writeString(3, message.updateUrl, false);

        if(message.forceUpdate != null)
            output.writeBool(4, message.forceUpdate, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
