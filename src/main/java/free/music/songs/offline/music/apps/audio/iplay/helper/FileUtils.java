package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.os.Environment;

import java.io.File;

/**
 * Files of downloaded music: where they go, how a title becomes a file name, and deletion.
 */
public class FileUtils {

    /**
     * Downloads (audio and video) share one folder on external storage, with a trailing separator
     * so a file name can be appended directly.
     */
    public static String getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "LiteMusic" + File.separator + "Download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Replaces the characters a file system refuses (\ / : * ? " < > | and control characters)
     * with '_'. Example: "AC/DC: Live?" gives "AC_DC_ Live_". Null gives "null".
     */
    public static String getSafeName(String name) {
        String value = String.valueOf(name);
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0) {
                builder.append('_');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns false when something could
     * not be removed; a missing file counts as deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean deleted = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleted &= deleteFile(child);
                }
            }
        }
        return file.delete() && deleted;
    }
}
