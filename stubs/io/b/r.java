// Stand-in name: protostuff's ProtobufIOUtil under the short name the code calls. Hands on to io.protostuff.
package io.b;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;

public final class r {

    private r() {
    }

    public static <T> void a(byte[] data, T message, Schema<T> schema) {
        ProtobufIOUtil.mergeFrom(data, message, schema);
    }

    public static <T> byte[] a(T message, Schema<T> schema, LinkedBuffer buffer) {
        return ProtobufIOUtil.toByteArray(message, schema, buffer);
    }
}
