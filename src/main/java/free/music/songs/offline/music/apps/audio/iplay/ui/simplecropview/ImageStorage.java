/*
 * Static helpers for image output and cache storage. Two methods create MediaStore image records
 * and return their content Uri; they write no pixels, and the caller writes the image to that Uri.
 * Others build the LiteMusic folder path, map a compress format to an extension, resolve a Uri to
 * a file path, and measure or empty the "video-cache" folder. The cache deletion works bottom-up
 * and throws IOException on the first file it cannot delete.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.free.music.lite.common.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageStorage {

    /**
     * The name is "scv" plus a yyyyMMdd_HHmmss time stamp, with "jpeg" or "png" as extension. Two
     * saves within the same second therefore get the same name.
     */
    public static Uri saveImageToGallery(Context context, Bitmap.CompressFormat format) {
        long current = System.currentTimeMillis();
        Date date = new Date(current);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        final String title = f.format(date);
        String fileDir = getSaveDirectory(context) + "/";
        final String fileName = "scv" + title + "." + getFormatExtension(format);
        String savedImagePath = fileDir + fileName;

        File imageFile = new File(savedImagePath);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFormatExtension(format));
        // From Android 10 MediaStore picks the path itself and refuses a given one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.DATA, savedImagePath);
        }

        // MediaStore date columns hold seconds, so milliseconds are divided by 1000. For example,
        // 12345678 ms becomes 12345.
        long camera_folder_id = current / 1000;
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, camera_folder_id);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, camera_folder_id);
        // The size is recorded only when a file already sits at that exact path.
        if (imageFile.exists()) {
            values.put(MediaStore.Images.ImageColumns.SIZE, imageFile.length());
        }

        ContentResolver cr = context.getContentResolver();
        // The returned Uri can be null if the provider refuses the insert.
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Keeps one theme image record: it deletes an existing MediaStore row named
     * "custom_theme.jpg", then inserts a new one under that same name. The title carries the
     * current time, so each insert gets a different title.
     */
    public static Uri saveCustomThemeImage(Context context, Bitmap.CompressFormat format){
        long time = System.currentTimeMillis();
        String fileDir = getSaveDirectory(context) + "/";
        String fileName = "custom_theme.jpg";
        String saveImagePath = fileDir + fileName;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, "custom_theme" + System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFormatExtension(format));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.DATA, saveImagePath);
        }

        ContentResolver resolver = context.getContentResolver();

        // The while loop runs at most once because of the break, so at most one matching row is
        // deleted per call.
        Cursor query = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?",
                new String[]{"custom_theme.jpg"}, null);
        // remove the first existing record with the theme image name before inserting a new one
        while (query != null && query.moveToFirst()) {
            // A row is deleted only when the result has a DATA column and a non-zero _ID. The
            // row's Uri is built by appending that id to the external images Uri.
            if (query.getColumnIndex(MediaStore.Images.ImageColumns.DATA) > -1) {
                int id = query.getInt(query.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                if (id != 0) {
                    resolver.delete(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id),
                            null, null);
                    Logger.log("theme", "resolver.delete");
                }
            }
            break;
        }
        if(query != null){
            query.close();
        }
        Logger.log("theme", "resolver.insert");
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns "LiteMusic" under external storage and creates the folder if missing, but only when
     * storage is mounted. Otherwise it returns null.
     */
    public static String getSaveDirectory(Context context) {
        String savePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteMusic";
            File f = new File(savePath);
            if (!f.exists()) {
                f.mkdirs();
            }
        } else {
            savePath = null;
        }

        return savePath;
    }

    /**
     * JPEG maps to "jpeg", while PNG and any other format such as WEBP map to "png". The same
     * string forms the MIME type, for example "image/jpeg".
     */
    public static String getFormatExtension(Bitmap.CompressFormat compressFormat) {
        switch (compressFormat) {
            case PNG:
                return "png";
            case JPEG:
                return "jpeg";
            default:
                return "png";
        }
    }

    /**
     * A Uri with no scheme or a file scheme gives its path directly. A content Uri gives the DATA
     * column of its first row. Any other scheme, or a failed query, gives null.
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String filePath = null;
        String uriString = contentUri.getScheme();
        if (uriString == null) {
            filePath = contentUri.getPath();
        } else {
            if (ContentResolver.SCHEME_FILE.equals(uriString)) {
                filePath = contentUri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uriString)) {
                Cursor cursor = context.getContentResolver().query(contentUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (column_index > -1) {
                            filePath = cursor.getString(column_index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    /**
     * get video storage path
     */
    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "video-cache");
    }

    /**
     * get folder size
     */
    public static long getFolderSize(java.io.File dir) {
        long size = 0;
        if (dir.exists()) {
            java.io.File[] files = dir.listFiles();
            if (files != null) {
                for (java.io.File file : files) {
                    if (file.isFile() && file.exists()) {
                        size += file.length();
                    } else {
                        size += getFolderSize(file);
                    }
                }
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the cache folder but leaves the folder itself in place.
     */
    public static void clearVideoCache(Context context) throws IOException {
        clearDirectory(getVideoCacheDir(context));
    }

    private static void clearDirectory(java.io.File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        java.io.File[] files = directory.listFiles();
        if (files != null) {
            for (java.io.File child : files) {
                clearFileOrDirectory(child);
            }
        }
    }

    /**
     * Directories are emptied before deletion, because File.delete fails on a directory that still
     * has children.
     */
    private static void clearFileOrDirectory(java.io.File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isFile() && fileOrDirectory.exists()) {
            deleteFile(fileOrDirectory);
        } else {
            clearDirectory(fileOrDirectory);
            deleteFile(fileOrDirectory);
        }
    }

    private static void deleteFile(java.io.File file) throws IOException {
        // A file that is already gone is ignored. A failed delete throws and stops the walk,
        // leaving later entries in place.
        if (file.exists() && !file.delete()) {
            throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
        }
    }
}
