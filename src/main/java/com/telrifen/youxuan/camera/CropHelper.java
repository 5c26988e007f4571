/*
 * Drives picking a photo from the gallery or the camera and cropping it. Each step ends in
 * onActivityResult and passes through handleResult. A CropHandler supplies the CropParams,
 * including a file Uri from generateUri that every intent writes to. A camera result with cropping
 * enabled starts the crop screen on the same Uri. A crop or gallery result must be a non-empty
 * file before onPhotoCropped receives the Uri, and cancelled or failed steps go to onCancel or
 * onFailed.
 */
package com.telrifen.youxuan.camera;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds the gallery, camera and crop intents and turns their results into CropHandler calls.
 * Every output goes to a file of its own in one cache folder, which clearCacheDir empties.
 */
public class CropHelper {

    /**
     * Result of the gallery pick (with crop extras) or of the crop screen.
     */
    public static final int REQUEST_CROP = 127;
    /**
     * Result of the camera.
     */
    public static final int REQUEST_CAMERA = 128;

    public static final String CROP_CACHE_FOLDER = "youxuan/crop";

    /**
     * Appended to each file name so two Uris made in the same millisecond still differ; the
     * synchronized generateUri guards it.
     */
    private static int sequence = 0;

    public static synchronized Uri generateUri() {
        File cacheFolder = getCacheFolder();
        // getCacheFolder does not create the temp-directory fallback, so the folder is made here
        // before a name is chosen.
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        String name = "crop_" + System.currentTimeMillis() + "_" + (sequence++) + ".jpg";
        return Uri.fromFile(new File(cacheFolder, name));
    }

    private static File getCacheFolder() {
        // External storage is used only when it is mounted and the folder exists or can be made;
        // otherwise the JVM temp directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File folder = new File(Environment.getExternalStorageDirectory(), CROP_CACHE_FOLDER);
            if (folder.exists() || folder.mkdirs()) {
                return folder;
            }
        }
        return new File(System.getProperty("java.io.tmpdir"), CROP_CACHE_FOLDER);
    }

    public static Intent buildGalleryIntent(CropParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(params.type);
        return putCropExtras(intent, params);
    }

    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its photo straight to params.uri rather than returning it in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        // With ClipData given, the framework keeps the file:// output instead of scanning it.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, params.uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Crops the photo the camera wrote to params.uri, writing the result back to params.uri.
     */
    public static Intent buildCropFromUriIntent(CropParams params) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(params.uri, params.type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return putCropExtras(intent, params);
    }

    private static Intent putCropExtras(Intent intent, CropParams params) {
        // These extras ask the picker or crop app to crop to the params' aspect ratio and size and
        // to write to params.uri; apps that ignore them are handled in handleResult.
        intent.putExtra("crop", params.crop)
                .putExtra("scale", params.scale)
                .putExtra("aspectX", params.aspectX)
                .putExtra("aspectY", params.aspectY)
                .putExtra("outputX", params.outputX)
                .putExtra("outputY", params.outputY)
                .putExtra("return-data", params.returnData)
                .putExtra("outputFormat", params.outputFormat)
                .putExtra("noFaceDetection", params.noFaceDetection)
                .putExtra("scaleUpIfNeeded", params.scaleUpIfNeeded)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        return intent;
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so an activity can forward every result
        // here.
        if (handler == null || (requestCode != REQUEST_CROP && requestCode != REQUEST_CAMERA)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onFailed("获取图片失败");
            return;
        }
        CropParams params = handler.getCropParams();
        if (params == null) {
            handler.onFailed("裁图参数为空");
            return;
        }
        // The camera result is only a raw photo; with cropping enabled, a second round starts
        // under REQUEST_CROP and this round ends.
        if (requestCode == REQUEST_CAMERA && params.enable) {
            handler.handleIntent(buildCropFromUriIntent(params), REQUEST_CROP);
            return;
        }
        if (requestCode == REQUEST_CROP) {
            // A gallery that ignores the crop extras hands back the picked image instead of
            // writing params.uri; its content is copied there so params.uri is always readable.
            Uri picked = data == null ? null : data.getData();
            // A returned Uri equal to params.uri means the file is already in place, so no copy is
            // made.
            if (picked != null && !picked.equals(params.uri)) {
                if (!copy(params, picked)) {
                    handler.onFailed("读取图片失败");
                    return;
                }
            }
        }
        // The final check reads the file itself, so an absent or empty output fails even after
        // RESULT_OK.
        File output = new File(params.uri.getPath());
        if (!output.exists() || output.length() == 0) {
            handler.onFailed("获取图片失败");
            return;
        }
        handler.onPhotoCropped(params.uri);
    }

    /**
     * Streams the picked content into params.uri's file in 8192-byte chunks, overwriting it; a
     * null stream or an IO error gives false.
     */
    private static boolean copy(CropParams params, Uri source) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = params.context.getContentResolver().openInputStream(source);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(new File(params.uri.getPath()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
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

    /**
     * Deletes the files in the crop folder in use now, so a Uri handed out earlier no longer
     * points at a file.
     */
    public static void clearCacheDir() {
        File cacheFolder = getCacheFolder();
        File[] files = cacheFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
