package game.client.api.http;

import java.util.Map;

/**
 * Result of an HTTP request: the status code, the response headers and the body bytes.
 */
public class HttpResponse {

    private final int status;

    private final Map<String, String> headers;

    private final byte[] body;

    public HttpResponse(int status, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the held array, not a copy, so writes to it change this response.
     */
    public byte[] getBody() {
        return body;
    }
}
