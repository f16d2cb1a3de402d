/*
 * Starts a new ImageDownloadTask for each request, so the download runs in the background and the
 * listener hears back later.
 */
package com.elmerel.game;

import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;

public class ImageDownloaderAndroid implements ImageDownloader {

	public ImageDownloaderAndroid() {

	}

	@Override
	public void downloadImage(String url, ImageDownloaderListener listener) {

		new ImageDownloadTask(listener).execute(url);
	}

}
