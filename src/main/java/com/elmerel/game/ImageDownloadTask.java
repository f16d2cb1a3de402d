/*
 * Fetches an image off the UI thread and hands it to a game listener as a libGDX Pixmap.
 * doInBackground checks a shared image cache first, downloads over HTTP on a miss, stores the
 * bitmap in the cache and re-encodes it as JPEG bytes. onPostExecute then builds a Pixmap from
 * those bytes on the UI thread and reports success or failure to the listener.
 */
package com.elmerel.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.badlogic.gdx.graphics.Pixmap;

import game.client.core.image.ImageDownloaderListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {

	private static final Logger logger = LoggerFactory.getLogger(ImageDownloaderAndroid.class);
	private ImageDownloaderListener listener;

	public ImageDownloadTask(ImageDownloaderListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		// A failed load returns null, so result.length throws and the listener gets onFailure
		// instead of a Pixmap.
		try {
			Pixmap pixmap = new Pixmap(result, 0, result.length);
			listener.onSuccess(pixmap);
		} catch (Exception e) {
			listener.onFailure(e);
		}
	}

	@Override
	protected byte[] doInBackground(String... params) {
		Bitmap bitmap = null;
		
		bitmap = ImagesCache.getInstance().getImageFromWarehouse(params[0]);		
		
		if (bitmap == null)
			bitmap = loadPicture(params[0]);

		if (bitmap == null)
			return null;

		ImagesCache.getInstance().addImageToWarehouse(params[0], bitmap);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 100 turns the Bitmap into bytes the Pixmap constructor can decode; this
		// format keeps no transparency.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return bos.toByteArray();
	}

	public static Bitmap loadPicture(String url) {
		logger.info("Download Image from URL:" + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = httpClient.execute(request);
			HttpEntity responseEntity = response.getEntity();
			// Buffering reads the whole response into memory before decoding starts.
			BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(responseEntity);
			InputStream inputStream = bufferedEntity.getContent();

			// decodeStream gives null for data it cannot decode, which the caller treats as a
			// failed load.
			Bitmap newImage = BitmapFactory.decodeStream(inputStream);

			if (newImage != null) {
				return newImage;
			}
			return null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
