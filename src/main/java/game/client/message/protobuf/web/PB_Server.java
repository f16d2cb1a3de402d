/*
 * Describes one server entry as five optional values, with its own protostuff encode and decode
 * logic. id and port travel as signed 32-bit varints, ip and assetsIp as unsigned ones, and name
 * as a string, each under a fixed tag from 1 to 5. PB_ServerMetaData embeds a single entry, and
 * PB_Servers collects entries into a list, both by calling getSchema on this class.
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

public final class PB_Server implements Message<PB_Server>, Schema<PB_Server>, Externalizable {
    /**
     * The schema methods touch only the message argument, so this single shared instance serves as
     * the schema for every PB_Server.
     */
    static final PB_Server DEFAULT_INSTANCE = new PB_Server();
    /**
     * Boxed Integer fields let null stand for absent. writeTo leaves nulls out, and equals
     * compares them with null-safe checks.
     */
    private Integer assetsIp;
    private Integer id;
    private Integer ip;
    private String name;
    private Integer port;

    public static Schema<PB_Server> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Server getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIp() {
        return ip;
    }

    public void setIp(Integer ip) {
        this.ip = ip;
    }

    public Integer getAssetsIp() {
        return assetsIp;
    }

    public void setAssetsIp(Integer assetsIp) {
        this.assetsIp = assetsIp;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_Server pb_server = (PB_Server) o;
        return Objects.equals(id, pb_server.id) &&
                Objects.equals(name, pb_server.name) &&
                Objects.equals(ip, pb_server.ip) &&
                Objects.equals(assetsIp, pb_server.assetsIp) &&
                Objects.equals(port, pb_server.port);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, ip, assetsIp, port);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
    }

    public Schema<PB_Server> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Server newMessage() {
        return new PB_Server();
    }

    public Class<PB_Server> typeClass() {
        return PB_Server.class;
    }

    public String messageName() {
        return PB_Server.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Server.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Server pb_server) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Server pb_server) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    pb_server.id = input.readInt32();
                    break;
                case 2:
                    pb_server.name = input.readString();
                    break;
                case 3:
                    // readUInt32 returns the raw 32 bits in a Java int, so a wire value above
                    // 2147483647 comes out negative; for example, 3232235777 arrives as
                    // -1062731519. Integer.toUnsignedLong recovers the unsigned magnitude.
                    pb_server.ip = input.readUInt32();
                    break;
                case 4:
                    pb_server.assetsIp = input.readUInt32();
                    break;
                case 5:
                    pb_server.port = input.readInt32();
                    break;
                default:
                    // Tags outside 1 to 5 go to the input's own handling and are not stored on the
                    // entry.
                    input.handleUnknownField(number, this);
            }

        }
    }

    @Override
    public void writeTo(Output output, PB_Server pb_server) throws IOException {
        // Each field is unboxed only after its null check, so an unset field is skipped instead of
        // throwing.
        if (pb_server.id != null)
            output.writeInt32(1, pb_server.id, false);

        if (pb_server.name != null)
            output.writeString(2, pb_server.name, false);

        // writeUInt32 sends the same 32 bits back out, so a negative int stored here encodes as
        // the large unsigned value it was read from.
        if (pb_server.ip != null)
            output.writeUInt32(3, pb_server.ip, false);

        if (pb_server.assetsIp != null)
            output.writeUInt32(4, pb_server.assetsIp, false);

        if (pb_server.port != null)
            output.writeInt32(5, pb_server.port, false);

    }

    public String getFieldName(int i) {
        return null;
    }

    public int getFieldNumber(String s) {
        return 0;
    }
}
