/*
 * Bundles the settings for an image crop request: crop flags, output size and aspect, image format
 * and optional compression limits. The constructor fills every field with a default and then calls
 * refreshUri, so each new instance gets its own uri from CropHelper. All fields are public and can
 * be changed after construction.
 */
package com.telrifen.youxuan.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropParams {

    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 300;
    public static final int DEFAULT_COMPRESS_WIDTH = 640;
    public static final int DEFAULT_COMPRESS_HEIGHT = 640;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final String CROP_TYPE = "image/*";
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public Uri uri;
    /**
     * 是否裁剪
     */
    public String crop;
    /**
     * 图片格式
     */
    public String type;
    /**
     * 图片输出格式
     */
    public String outputFormat;
    /**
     * 是否自适应比例
     */
    public boolean scale;
    /**
     * 是否禁用人脸识别
     */
    public boolean noFaceDetection;

    /**
     * 是否当图片超出原图时采用拉伸
     */
    public boolean scaleUpIfNeeded;
    /**
     * 是否通过Bitmap返回裁剪图片，否则通过uri。默认采用uri返回。
     */
    public boolean returnData;

    /**
     * 是否启用
     */
    public boolean enable;
    /**
     * 是否根据图片角度，智能调整图片角度。默认不调整
     */
    public boolean rotateToCorrectDirection;
    /**
     * 是否压缩bitmap
     */
    public boolean compress;
    /**
     * Quality 90 and a 640 by 640 size are the defaults here, but they pair with the compress
     * flag, which the constructor sets to false.
     */
    public int compressQuality;
    public int compressWidth;
    public int compressHeight;

    public int aspectX;
    public int aspectY;

    /**
     * With aspect 1:1 and output 300 by 300 as defaults, a crop made with unchanged params is
     * square.
     */
    public int outputX;
    public int outputY;
    public Context context;

    public CropParams(Context context) {
        this.context = context;
        type = CROP_TYPE;
        outputFormat = OUTPUT_FORMAT;
        crop = "true";
        scale = true;
        returnData = false;
        noFaceDetection = true;
        scaleUpIfNeeded = true;
        enable = true;
        rotateToCorrectDirection = false;
        compress = false;
        compressQuality = DEFAULT_COMPRESS_QUALITY;
        compressWidth = DEFAULT_COMPRESS_WIDTH;
        compressHeight = DEFAULT_COMPRESS_HEIGHT;
        aspectX = DEFAULT_ASPECT;
        aspectY = DEFAULT_ASPECT;
        outputX = DEFAULT_OUTPUT;
        outputY = DEFAULT_OUTPUT;
        refreshUri();
    }



    /**
     * Replaces uri with a newly generated one from CropHelper; call it when reusing the same
     * params to get a new target uri.
     */
    public void refreshUri(){
        uri = CropHelper.generateUri();
    }
}
