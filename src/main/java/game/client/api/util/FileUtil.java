/*
 * Deletes files or whole directory trees and extracts a ZIP archive into a freshly emptied
 * directory. unzip first removes whatever exists at the target path, recreates it, and then
 * streams each entry, using resolveEntry to reject any entry whose canonical path falls outside
 * the target before anything is written.
 */
package game.client.api.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
    /**
     * Recurses so a directory's children go before the directory itself, because File.delete fails
     * on a non-empty directory; failed deletes are ignored, and a path that does not exist is left
     * alone.
     */
    public static void deleteFileOrFolder(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteFileOrFolder(f);
                    } else {
                        f.delete();
                    }
                }
            }

            file.delete();
        }
    }

    public static void unzip(File f, String newPath) throws IOException {
        File file = new File(newPath);
        // Anything already at newPath is wiped before extraction.
        FileUtil.deleteFileOrFolder(file);
        file.mkdir();

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(f)));
        ZipEntry ze;
        byte[] buffer = new byte[1024];

        while ((ze = zis.getNextEntry()) != null) {
            String fileName = ze.getName();
            // Entry names come from the archive and may hold ".." segments, so the path is checked
            // before any file or directory is created.
            File target = resolveEntry(file, newPath + "/" + fileName, fileName);
            if (!ze.isDirectory()) {
                FileOutputStream fos = new FileOutputStream(target);

                int len;
                // read returns -1 at the end of the current entry, so this loop copies exactly one
                // entry in 1024-byte chunks.
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
            } else {
                File newDir = target;
                newDir.mkdir();
            }
            zis.closeEntry();
        }
        zis.close();
    }

    private static File resolveEntry(File dir, String path, String entryName) throws IOException {
        File target = new File(path);
        String base = dir.getCanonicalPath();
        String resolved = target.getCanonicalPath();
        // Appending the separator stops a sibling such as "/out2" from passing as inside "/out";
        // resolved equals base for an entry that names the target itself.
        if (!resolved.equals(base) && !resolved.startsWith(base + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return target;
    }
}
