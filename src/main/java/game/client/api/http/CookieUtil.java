/*
 * Builds the JSESSIONID cookie value from a session id, either into a headers map under the COOKIE
 * key or as a plain string.
 */
package game.client.api.http;

import game.client.api.dto.Token;

import java.util.Map;

public class CookieUtil {

    public static void putSessionCookie(Map<String,String> headers, Token token) {
        headers.put("COOKIE", "JSESSIONID="+token.getSessionId());
    }

    public static String prepareSessionHeader(String sessionId) {
        return "JSESSIONID="+sessionId;
    }


}
