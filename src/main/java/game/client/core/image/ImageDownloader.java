/*
 * Platform-independent hook that fetches a web image and reports the outcome through a listener.
 */
package game.client.core.image;

/**
 * 网络图片下载器.
 * 
 */
public interface ImageDownloader {
	void downloadImage(String url, ImageDownloaderListener imageDownloaderListener);
}
