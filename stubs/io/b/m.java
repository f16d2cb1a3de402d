// Stand-in name: protostuff's Input under the short name the messages call. Hands on to io.protostuff.
package io.b;

import io.protostuff.Input;
import io.protostuff.Schema;

import java.io.IOException;

public final class m {

    private final Input input;

    public m(Input input) {
        this.input = input;
    }

    /** Next field number, 0 at the end of the message. */
    public <T> int a(Schema<T> schema) throws IOException {
        return input.readFieldNumber(schema);
    }

    /** Skips a field the schema does not know. */
    public <T> void a(int number, Schema<T> schema) throws IOException {
        input.handleUnknownField(number, schema);
    }

    /** Reads a nested message into value (a new one when null). */
    public <T> T a(T value, Schema<T> schema) throws IOException {
        return input.mergeObject(value, schema);
    }

    public long e() throws IOException {
        return input.readInt64();
    }

    public int f() throws IOException {
        return input.readInt32();
    }

    public boolean g() throws IOException {
        return input.readBool();
    }

    public int i() throws IOException {
        return input.readUInt32();
    }

    public long j() throws IOException {
        return input.readUInt64();
    }

    public String k() throws IOException {
        return input.readString();
    }

    public b l() throws IOException {
        return new b(input.readBytes());
    }
}
