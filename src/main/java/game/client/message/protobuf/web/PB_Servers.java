/*
 * Wraps a list of PB_Server entries and acts as its own protostuff schema. Each entry is encoded
 * as a separate occurrence of tag 1. Decoding appends one new PB_Server per occurrence, so the
 * order of entries on the wire is kept in the list.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Servers implements Message<PB_Servers>, Schema<PB_Servers>, Externalizable {
    static final PB_Servers DEFAULT_INSTANCE = new PB_Servers();
    /**
     * Null until the first entry is decoded or a list is set, so readers must handle null as well
     * as an empty list.
     */
    private List<PB_Server> servers;

    public static Schema<PB_Servers> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Servers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this message.
     */
    public List<PB_Server> getServersList() {
        return servers;
    }

    public void setServersList(List<PB_Server> servers) {
        this.servers = servers;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Servers> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Servers newMessage() {
        return new PB_Servers();
    }

    public Class<PB_Servers> typeClass() {
        return PB_Servers.class;
    }

    public String messageName() {
        return PB_Servers.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Servers.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Servers pb_servers) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Servers pb_servers) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on first use and never cleared, so merging into a
                    // message that already holds entries appends after them.
                    if (pb_servers.servers == null)
                        pb_servers.servers = new ArrayList<>();

                    // Passing null makes mergeObject build a fresh PB_Server for each occurrence,
                    // so separate entries never merge into one another.
                    pb_servers.servers.add(input.mergeObject(null, PB_Server.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Servers pb_servers) throws IOException {
        // Null elements are skipped, so a list [a, null, b] encodes as two entries and decodes as
        // [a, b]. The true flag marks tag 1 as a repeated field.
        if (pb_servers.servers != null) {
            for (PB_Server s : pb_servers.servers)
            {
                if (s != null)
                    output.writeObject(1, s, PB_Server.getSchema(), true);
            }
        }
    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }
}
