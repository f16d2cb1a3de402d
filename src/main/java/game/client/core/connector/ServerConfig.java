package game.client.core.connector;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * Addresses of the game server and its HTTP side. Callers decode the Base64 fields with
 * Base64Coder. Every value comes from Java system properties and points at this machine unless
 * they say otherwise:
 * <ul>
 * <li>{@code game.server.host} (127.0.0.1), {@code game.server.port} (7575, TCP) and
 * {@code game.http.port} (7576, metadata, avatars, support page);</li>
 * <li>{@code game.server.test.host}, {@code game.server.test.port} and {@code game.http.test.port}
 * for setTest(), each falling back to the value above;</li>
 * <li>{@code game.fb.app.id} and {@code game.fb.page.id} (placeholder ids).</li>
 * </ul>
 * The fields are not final: setTest(), setProduction() and setLocal() switch the server at run
 * time.
 */
public class ServerConfig {

    static final String LOCAL_HOST = "127.0.0.1";

    static final int DEFAULT_PORT = 7575;

    static final int DEFAULT_HTTP_PORT = 7576;

    /** Game server host, plain. */
    public static String SERVER;

    /** Game server TCP port. */
    public static int PORT;

    /** Base64: URL of the server metadata (PB_ServerMetaData). */
    public static String META;

    /** Base64: game server host name. */
    public static String GAME_DOMAIN;

    /** Base64: avatar URL prefix; name, size and ".jpg" are appended. */
    public static String URL_DOWNLOAD_AVATAR;

    /** Base64: URL the avatar upload is posted to. */
    public static String URL_UP_AVATAR;

    /** Base64: support page URL. */
    public static String SUPPORT;

    /** Base64: redirect URL of the Facebook web login. */
    public static String LINK_FB_REDIRECT;

    /** Base64: Facebook page id. */
    public static String FANPAGE_ID;

    /** Plain: fan page shown as the support contact. */
    public static String FANPAGE;

    /** Plain: Facebook app id. */
    public static String APP_FB_ID;

    static {
        // Runs on first use of the class, so every field is set before anyone reads it.
        setProduction();
    }

    public static void setProduction() {
        // Integer.getInteger also returns the default when the property is set but is not a
        // number.
        apply(System.getProperty("game.server.host", LOCAL_HOST),
                Integer.getInteger("game.server.port", DEFAULT_PORT),
                Integer.getInteger("game.http.port", DEFAULT_HTTP_PORT));
    }

    public static void setTest() {
        apply(System.getProperty("game.server.test.host", System.getProperty("game.server.host", LOCAL_HOST)),
                Integer.getInteger("game.server.test.port", Integer.getInteger("game.server.port", DEFAULT_PORT)),
                Integer.getInteger("game.http.test.port", Integer.getInteger("game.http.port", DEFAULT_HTTP_PORT)));
    }

    /**
     * This machine, on the configured ports.
     */
    public static void setLocal() {
        // The host properties are ignored here; only the two port properties are read.
        apply(LOCAL_HOST,
                Integer.getInteger("game.server.port", DEFAULT_PORT),
                Integer.getInteger("game.http.port", DEFAULT_HTTP_PORT));
    }

    private static void apply(String host, int port, int httpPort) {
        String http = "http://" + host + ":" + httpPort;
        SERVER = host;
        PORT = port;
        GAME_DOMAIN = Base64Coder.encodeString(host);
        META = Base64Coder.encodeString(http + "/meta");
        URL_DOWNLOAD_AVATAR = Base64Coder.encodeString(http + "/avatar/");
        URL_UP_AVATAR = Base64Coder.encodeString(http + "/avatar/upload");
        SUPPORT = Base64Coder.encodeString(http + "/support");
        LINK_FB_REDIRECT = Base64Coder.encodeString(http + "/fb/redirect");
        // Same URL as SUPPORT, but stored plain rather than Base64.
        FANPAGE = http + "/support";
        // The app id stays plain, while the page id below is Base64 encoded.
        APP_FB_ID = System.getProperty("game.fb.app.id", "000000000000000");
        FANPAGE_ID = Base64Coder.encodeString(System.getProperty("game.fb.page.id", "000000000000000"));
    }
}
