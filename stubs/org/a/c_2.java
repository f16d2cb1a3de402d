// Stand-in name: slf4j's LoggerFactory under the short name the code calls.
package org.a;

import org.slf4j.LoggerFactory;

public final class c_2 {

    private c_2() {
    }

    public static b_2 a(Class<?> type) {
        return new b_2(LoggerFactory.getLogger(type));
    }

    public static b_2 a(String name) {
        return new b_2(LoggerFactory.getLogger(name));
    }
}
