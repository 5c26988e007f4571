/*
 * Shows a centered, full-width confirmation dialog with a message, a cancel button and a delete
 * button. Both buttons close it; the delete button first calls the Listener set through
 * setOnClickListener. The message and the delete button's text can be changed after construction.
 * Neither the back key nor a touch outside closes it.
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

public class DeleteDialog extends Dialog implements View.OnClickListener {
    private View view;
    private TextView cancel_tv, delete_tv, message_tv;
    private Listener onClickListener;

    /**
     * The public constructor always applies the dialog_shopping_delete_style theme; the private
     * one inflates the layout and wires the buttons.
     */
    public DeleteDialog(Context context) {
        this(context, R.style.dialog_shopping_delete_style);

    }

    private DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_shopping_delete, null);
        cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        delete_tv = (TextView) view.findViewById(R.id.delete_tv);
        message_tv = (TextView) view.findViewById(R.id.message_tv);

        Window centerDialogWindow = getWindow();
        WindowManager.LayoutParams centerDialoglp = centerDialogWindow.getAttributes();
        centerDialoglp.gravity = Gravity.CENTER;
        centerDialoglp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerDialoglp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        centerDialogWindow.setAttributes(centerDialoglp);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
        cancel_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Neither branch calls the superclass, so key events never reach the dialog's own handling
        // and the back key cannot dismiss it. Only the two buttons close the dialog.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.delete_tv:
                // The listener is optional; without one, delete just closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onClickDelete();
                }
                dismiss();
                break;
        }

    }

    public void setOnClickListener(Listener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * The views already exist after construction, so the text can be set before or after show.
     */
    public void setMesssage(String message){
        message_tv.setText(message);
    }
    public void setDeleteMesssage(String message){
        delete_tv.setText(message);
    }
    public interface Listener {
        void onClickDelete();
    }
}
