// Stand-in name: protostuff's GraphIOUtil (Java serialization of the messages). Hands on to io.protostuff.
package io.b;

import io.protostuff.GraphIOUtil;
import io.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class h {

    private h() {
    }

    public static <T> int a(ObjectInput in, T message, Schema<T> schema) throws IOException {
        return GraphIOUtil.mergeDelimitedFrom(in, message, schema);
    }

    public static <T> int a(ObjectOutput out, T message, Schema<T> schema) throws IOException {
        return GraphIOUtil.writeDelimitedTo(out, message, schema);
    }
}
