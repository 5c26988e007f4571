/*
 * Resolves a picker Uri to a readable File. A file Uri maps straight to its path, and a content
 * Uri first tries the media store's DATA column. If that column gives no existing file,
 * copyToCache copies the content's bytes into the app cache, using the close helper for both
 * streams. Any other scheme, or a null Uri, yields null.
 */
package com.telrifen.youxuan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Returns the file behind a file:// or content:// Uri. A content Uri is looked up through the
     * MediaStore DATA column; when it has none, its content is copied into the cache folder.
     * Returns null if the Uri cannot be read.
     */
    public static File getFileByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, and the returned File is not checked for
        // existence.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                // Only the DATA column is requested. A provider that lacks it or throws on the
                // query lands in the catch and falls through to copying.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A recorded path is used only if that file is really there, since the column value
            // can be null or point to a file that is gone.
            if (path != null && new File(path).exists()) {
                return new File(path);
            }
            return copyToCache(context, uri);
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) {
        // The current time in milliseconds makes the name differ between calls, and the .jpg
        // suffix is fixed whatever the content is.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here, also after the early null return and on the
            // IOException path; close skips nulls and only logs its own failures.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
