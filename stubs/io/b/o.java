// Stand-in name: protostuff's LinkedBuffer factory under the short name the code calls.
package io.b;

import io.protostuff.LinkedBuffer;

public final class o {

    private o() {
    }

    public static LinkedBuffer a(int size) {
        return LinkedBuffer.allocate(size);
    }
}
