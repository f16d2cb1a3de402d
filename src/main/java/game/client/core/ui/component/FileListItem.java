/*
 * Pairs a file handle with the name used to display it in a list.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.files.FileHandle;

public class FileListItem {
    final String name;
    final FileHandle file;

    public FileListItem(FileHandle file) {
        this(file.name(), file);
    }

    public FileListItem(String name, FileHandle file) {
        // A directory named "maps" is shown as "maps/", while a plain file keeps its name
        // unchanged.
        this.name = file.isDirectory() ? name + "/" : name;
        this.file = file;
    }

    public String toString() {
        return this.name;
    }
}
