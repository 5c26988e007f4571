package com.telrifen.youxuan.camera;

import android.content.Intent;
import android.net.Uri;

/**
 * Implementers supply crop settings and receive exactly one outcome per attempt: cropped,
 * compressed, cancelled or failed.
 */
public interface CropHandler {
    /**
     * 获取裁图参数
     * @return
     */
    CropParams getCropParams();

    /**
     * 处理裁图返回
     * @param intent
     * @param requestCode
     */
    void handleIntent(Intent intent, int requestCode);

    /**
     * 裁图后的回调
     * @param uri
     */
    void onPhotoCropped(Uri uri);
    /**
     * 压缩后的回调
     * @param uri
     */
    void onCompressed(Uri uri);
    /**
     * 裁图取消
     */
    void onCancel();
    /**
     * 裁图失败
     * @param message
     */
    void onFailed(String message);

}
