package com.lc.shechipin.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lc.shechipin.conn.Conn;

/**
 * Image paths and addresses.
 */
public class ImageUtils {

    /**
     * Full address of a server image: "/uploads/a.png" gives Conn.IMAGE_URL + "/uploads/a.png".
     * Addresses that already start with http are kept; null or "" gives "" so the placeholder shows.
     */
    public static String getImageUrl(String path) {
        if (TextUtil.isNull(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Conn.IMAGE_URL + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * File path behind a file:// or content:// uri; null when it cannot be found.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
