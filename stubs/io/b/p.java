// Stand-in name: protostuff's Output under the short name the messages call. Hands on to io.protostuff.
package io.b;

import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public final class p {

    private final Output output;

    public p(Output output) {
        this.output = output;
    }

    public void a(int number, int value, boolean repeated) throws IOException {
        output.writeInt32(number, value, repeated);
    }

    public void a(int number, long value, boolean repeated) throws IOException {
        output.writeInt64(number, value, repeated);
    }

    public void a(int number, boolean value, boolean repeated) throws IOException {
        output.writeBool(number, value, repeated);
    }

    public void a(int number, CharSequence value, boolean repeated) throws IOException {
        output.writeString(number, value, repeated);
    }

    public void a(int number, b value, boolean repeated) throws IOException {
        output.writeBytes(number, value.byteString(), repeated);
    }

    public <T> void a(int number, T value, Schema<T> schema, boolean repeated) throws IOException {
        output.writeObject(number, value, schema, repeated);
    }

    public void b(int number, int value, boolean repeated) throws IOException {
        output.writeUInt32(number, value, repeated);
    }

    public void b(int number, long value, boolean repeated) throws IOException {
        output.writeUInt64(number, value, repeated);
    }
}
