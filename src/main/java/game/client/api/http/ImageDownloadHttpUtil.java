/*
 * Contract for fetching an image's raw bytes by URL, optionally at a given width and height.
 */
package game.client.api.http;

public interface ImageDownloadHttpUtil {

    byte[] downloadImage(String url);

    byte[] downloadImage(String url, int w, int h);

}
