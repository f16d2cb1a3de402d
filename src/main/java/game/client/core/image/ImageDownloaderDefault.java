/*
 * Fetches images by URL with libGDX's asynchronous HTTP client and decodes the bytes into a Pixmap
 * for the listener. Raw bytes are kept in a Guava cache keyed by URL, so repeat requests skip the
 * network. On a cache hit the listener is called synchronously on the caller's thread. On a miss
 * it is called later from libGDX's response callback.
 */
package game.client.core.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认的头像下载器实现.
 * 
 */
public class ImageDownloaderDefault implements ImageDownloader {

    static final Logger logger = LoggerFactory.getLogger(ImageDownloaderDefault.class);

    /**
     * 头像图片字节缓存. 超出容量时自动去除最近最少使用的头像, 写入 10 分钟后过期.
     */
    final Cache<String, byte[]> avatarBytesCache = CacheBuilder.newBuilder().maximumSize(100).expireAfterWrite(10,
            TimeUnit.MINUTES).build();

    /**
     * 下载特定url的网络图片.
     * 
     * @param url 网络图片地址.
     * @param listener 图片下载结果监听器.
     */
    @Override
    public void downloadImage(final String url, final ImageDownloaderListener listener) {
        try {
            byte[] bytes = avatarBytesCache.getIfPresent(url);
            // Empty cached arrays are treated as misses and fetched again.
            if (bytes != null && bytes.length > 0) {
                logger.info("get image from cache: " + url);
                // Each hit decodes a new Pixmap from the cached bytes, so every listener receives
                // its own instance.
                listener.onSuccess(new Pixmap(bytes, 0, bytes.length));
            } else {
                HttpRequest httpRequest = new HttpRequestBuilder().newRequest().method("GET").url(url).build();
                Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(HttpResponse httpResponse) {
                        byte[] bytes = httpResponse.getResult();
                        // When the body cannot be decoded, the exception is swallowed and none of
                        // the listener's three methods is called for this request.
                        try {
                            logger.info("Download image from url: " + url);
                            final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
                            // Bytes are cached only after decoding succeeds, so undecodable
                            // responses never enter the cache.
                            avatarBytesCache.put(url, bytes);
                            listener.onSuccess(pixmap);
                        } catch (Exception e) {
                            // 下载内容不能转换为 Pixmap 时忽略
                        }
                    }

                    @Override
                    public void failed(Throwable t) {
                        // Network failures and cancellations are forwarded to the listener
                        // unchanged.
                        listener.onFailure(t);
                    }

                    @Override
                    public void cancelled() {
                        listener.onCancel();
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions thrown while building or sending the request, or while decoding a cached
            // image, are only printed, and the listener is not notified.
            ex.printStackTrace();
        }
    }
}
