/*
 * Builds a JSESSIONID cookie string from a token's session id and stores it under the COOKIE key
 * of a header map.
 */
package game.client.core.feature;

import game.client.api.dto.Token;

import java.util.Map;

public class CookieUtil {
	
   public static void putSessionCookie(Map<String, String> requestParam, Token token) {
       String sessionCookie = prepareSessionHeader(token.getSessionId());
       requestParam.put("COOKIE", sessionCookie);
   }

   public static String prepareSessionHeader(String sessionId){
	   return "JSESSIONID=" + sessionId;
   }
}
