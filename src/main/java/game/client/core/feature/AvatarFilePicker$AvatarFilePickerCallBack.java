package game.client.core.feature;

public interface AvatarFilePicker$AvatarFilePickerCallBack {
    /**
     * Receives the path of the image the user picked.
     */
    void picked(String filePath);
}
