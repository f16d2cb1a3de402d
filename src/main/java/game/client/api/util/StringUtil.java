/*
 * String helpers: null and empty checks, an MD5 hex digest, a dot-grouped number formatter and a
 * CHARS character-set constant.
 */
package game.client.api.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Unlike isNullOrEmpty, this throws NullPointerException on null.
     */
    public static boolean isEmpty(String text) {
        return text.length() == 0;
    }

    public static String md5(String md5) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different platforms.
            md.update(md5.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // each byte gives exactly two lowercase digits; 0x0A becomes "10a", then "0a".
                sb.append(Integer.toString((digest[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this wrapper only guards the checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    // Inserts a "." between every group of three digits, counted from the right.
    public static String formatMoney(long number) {
        // Works on the reversed digits. For 1234567, "7654321" gets a dot after its 3rd and 6th
        // characters, giving "765.432.", then the last digit "1" is appended and reversing yields
        // "1.234.567".
        String str = new StringBuilder(number + "").reverse().toString();
        char[] value = str.toCharArray();
        StringBuilder buffer = new StringBuilder(value.length + value.length / 3);
        int len = value.length - 1;
        for (int i = 0; i < len; i++) {
            buffer.append(value[i]);
            if ((i + 1) % 3 == 0) {
                buffer.append(".");
            }
        }
        // The last character is added outside the loop so no dot lands at the front; 123456
        // becomes "654.321", which reverses to "123.456".
        buffer.append(value[value.length - 1]);
        return buffer.reverse().toString();
    }

    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*\u0111\u0110\u00e1\u1ea3\u00e3\u1ea1\u00e0\u00c1\u1ea2\u00c3\u1ea0\u00c0\u00e2\u1ea5\u1ea9\u1eab\u1ead\u1ea7\u00c2\u1ea4\u1ea8\u1eaa\u1eac\u1ea6\u0103\u1eaf\u1eb3\u1eb5\u1eb7\u1eb1\u0102\u1eae\u1eb2\u1eb4\u1eb6\u1eb0\u00e9\u1ebb\u1ebd\u1eb9\u00e8\u00c9\u1eba\u1ebc\u00ca\u1eb8\u00c8\u00ea\u1ebf\u1ec3\u1ec5\u1ec7\u1ec1\u1ebe\u1ec2\u1ec4\u1ec6\u1ec0\u00f3\u1ecf\u00f5\u1ecd\u00f2\u00d3\u1ece\u00d5\u1ecc\u00d2\u00f4\u1ed1\u1ed5\u1ed7\u1ed9\u1ed3\u00d4\u1ed0\u1ed4\u1ed6\u1ed8\u1ed2\u01a1\u1edb\u1edf\u1ee1\u1ee3\u1edd\u01a0\u1eda\u1ede\u1ee0\u1ee2\u1edc\u00ed\u1ec9\u0129\u1ecb\u00ec\u00cd\u1ec8\u0128\u1eca\u00cc\u00fd\u1ef7\u1ef9\u1ef5\u1ef3\u00dd\u1ef6\u1ef8\u1ef4\u1ef2\u00fa\u1ee7\u0169\u1ee5\u00f9\u00da\u1ee6\u0168\u1ee4\u00d9\u01b0\u1ee9\u1eed\u1eef\u1ef1\u1eeb\u01af\u1ee8\u1eec\u1eee\u1ef0\u1eea";
}
