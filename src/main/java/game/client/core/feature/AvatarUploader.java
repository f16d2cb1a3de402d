/*
 * Uploads a local image to a URL with the given headers, reports through a listener and returns a
 * cancel handle.
 */
package game.client.core.feature;

import game.client.api.http.HttpUtil.UploadHandle;
import game.client.api.http.HttpUtil.UploadListener;

import java.util.Map;

/**
 * 头像图片上传器
 * 
 */
public interface AvatarUploader {
    UploadHandle upload(String url, String imagePath, Map<String, String> headers,
                                 UploadListener listener);
}
