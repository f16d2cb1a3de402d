/*
 * Platform hook that browses for an image and returns its path through a callback.
 */
package game.client.core.feature;

/**
 * 头像图片选择器.
 * 
 */
public interface AvatarFilePicker {
    void browse(AvatarFilePickerCallBack callback);

    interface AvatarFilePickerCallBack {
        void picked(String filePath);
    }
}
