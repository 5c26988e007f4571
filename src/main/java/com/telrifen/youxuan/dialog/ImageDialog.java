/*
 * Shows a full-width chooser pinned to the bottom of the screen, with photograph, album and cancel
 * entries. Each entry closes the dialog. The photograph and album entries first call the matching
 * method of the listener passed to setLinstener. Touching outside does not close it, and the
 * dialog ignores key events, including the back key.
 */
package com.telrifen.youxuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrifen.youxuan.R;

public class ImageDialog extends Dialog implements View.OnClickListener {
    private View view;
    private TextView cancel_tv,album_tv,photograph_tv;
    private onClickLinstener linstener;
    public ImageDialog(Context context) {
        this(context,R.style.dialog_shopping_delete_style);
    }

    private ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        view= LayoutInflater.from(context).inflate(R.layout.dialog_image,null);
        cancel_tv= (TextView) view.findViewById(R.id.cancel_tv);
        album_tv= (TextView) view.findViewById(R.id.album_tv);
        photograph_tv= (TextView) view.findViewById(R.id.photograph_tv);
        Window bottomDialogWindow = getWindow();
        WindowManager.LayoutParams bottomDialoglp = bottomDialogWindow.getAttributes();
        // Bottom gravity, full width and content height together make the dialog sit along the
        // bottom edge.
        bottomDialoglp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bottomDialoglp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomDialoglp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomDialogWindow.setAttributes(bottomDialoglp);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
        cancel_tv.setOnClickListener(this);
        photograph_tv.setOnClickListener(this);
        album_tv.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // There is no call to super, so key events skip the default dialog handling and the back
        // key never cancels the dialog.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.photograph_tv:
                // The listener is optional; with none set, each entry only dismisses the dialog.
                if (linstener!=null){
                    linstener.onClckPhotograph();
                }
                dismiss();
                break;
            case R.id.album_tv:
                if (linstener!=null){
                    linstener.onClickAlbum();
                }
                dismiss();
                break;
        }
    }
    public void setLinstener(onClickLinstener linstener){
        this.linstener=linstener;
    }
    public interface onClickLinstener{
        void onClckPhotograph();
        void onClickAlbum();
    }
}
