/*
 * Receives a decoded Pixmap, a network failure, or a cancellation for one image request.
 */
package game.client.core.image;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * 图片下载结果接口.
 * 
 */
public interface ImageDownloaderListener {
    void onSuccess(Pixmap pixmap);
    void onFailure(Throwable throwable);
    void onCancel();
}
