// Stand-in name: protostuff's ByteString under the short name the messages call. Hands on to io.protostuff.
package io.b;

import io.protostuff.ByteString;

public final class b {

    private final ByteString bytes;

    b(ByteString bytes) {
        this.bytes = bytes;
    }

    public static b a(byte[] data) {
        return new b(ByteString.copyFrom(data));
    }

    /** A copy of the bytes. */
    public byte[] b() {
        return bytes.toByteArray();
    }

    ByteString byteString() {
        return bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b && bytes.equals(((b) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
