// Stand-in: the TLMN decoder's merge helper, the same job as r.a(byte[], T, Schema).
package io.b;

import io.protostuff.Schema;

public final class ProtoMerger {

    private ProtoMerger() {
    }

    public static <T> void mergeFrom(byte[] data, T message, Schema<T> schema) {
        r.a(data, message, schema);
    }
}
