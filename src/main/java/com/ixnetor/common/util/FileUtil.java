/*
 * File existence, delete and rename helpers, plus a blocking HTTP download that streams into a
 * file with progress callbacks. It can also open a file in a viewer chosen by the MIME type of its
 * extension.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isDirExist(File dir) {
        return dir.isDirectory();
    }

    /** @return true when a file was there and is now deleted */
    public static boolean deleteFileIfExists(String path) {
        File file = new File(path);
        // Short-circuits, so a missing path returns false without calling delete.
        return file.exists() && file.delete();
    }

    /**
     * Renames dir/oldName to dir/newName and returns the new path (the old one when renaming failed).
     */
    public static String renameFile(String dir, String oldName, String newName) {
        File from = new File(dir, oldName);
        File to = new File(dir, newName);
        // An absolute path is returned either way, so callers can detect a failed rename only by
        // comparing paths.
        return from.renameTo(to) ? to.getAbsolutePath() : from.getAbsolutePath();
    }

    /**
     * Downloads url into file on the calling thread, reporting progress.
     */
    public static void downloadFile(File file, String url, FileDownloadListener listener) {
        // Blocks the calling thread until done; on the main thread, Android throws on network
        // access, and that ends in onFail.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length, and that value is
            // passed on as the total.
            long total = connection.getContentLength();
            // Missing parent folders are created before the output stream opens the file.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Stops when read returns -1 at end of stream. Each chunk reports the running
                // total, for example 8192 and then 16384.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgressUpdate(total, done);
                }
            }
            // success runs only after try-with-resources has closed both streams.
            listener.success();
        } catch (Exception e) {
            LogUtils.e("download " + url + " " + e);
            // Any failure, including one thrown by a listener callback, deletes the partial file
            // before onFail.
            file.delete();
            listener.onFail();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens the file with the app the system picks for its type. */
    public static void openFile(File file, Context context) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringUtils.getFilePostfix(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public interface FileDownloadListener {
        void success();

        void onProgressUpdate(long totalSize, long downloadSize);

        void onFail();
    }
}
