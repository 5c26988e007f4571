/*
 * Covers the whole screen with a half-transparent dialog that shows the dialog_jump layout and has
 * no buttons or listeners. Touches outside, the back key and other keys cannot close it, so it
 * stays up until the caller calls dismiss.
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

import com.telrifen.youxuan.R;

public class JumpDialog extends Dialog {
    private View view;

    public JumpDialog(Context context) {
        this(context,R.style.dialog_buy_progresss);
    }

    private JumpDialog(Context context, int themeResId) {
        super(context, themeResId);
        view=LayoutInflater.from(context).inflate(R.layout.dialog_jump,null);
        Window centerDialogWindow = getWindow();
        WindowManager.LayoutParams centerDialoglp = centerDialogWindow.getAttributes();
        // An alpha of 0.5 makes the dialog itself half transparent, and a dimAmount of 0 leaves
        // the screen behind it undarkened.
        centerDialoglp.alpha=0.5f;
        centerDialoglp.dimAmount=0;
        centerDialoglp.gravity = Gravity.CENTER;
        centerDialoglp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        centerDialoglp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        centerDialogWindow.setAttributes(centerDialoglp);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
    }

    /**
     * There is no call to super, so no key event, the back key included, reaches the dialog's
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }
}
