/*
 * Asks for an amount in a centered dialog with an input field, a confirm button and a cancel
 * button, and reports the result to the listener passed to setListener. Confirm with an empty
 * field shows a toast and keeps the dialog open; otherwise it passes the text to sure and closes.
 * Both the cancel button and a system cancel such as the back key end in onCancel, which calls the
 * listener's cancel.
 */
package com.telrifen.youxuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telrifen.youxuan.R;

public class RechargeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    private View view;
    private TextView cancel_tv,sure_tv;
    private EditText money_et;
    private onClickListener listener;
    private Context context;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public RechargeDialog(Context context) {
        this(context, R.style.dialog_shopping_delete_style);
        // context is assigned only after the private constructor returns. It is read only in
        // onClick, which runs later, to show the toast.
        this.context = context;
    }

    private RechargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_money, null);
        cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        money_et = (EditText) view.findViewById(R.id.money_et);
        Window centerDialogWindow = getWindow();
        WindowManager.LayoutParams centerDialoglp = centerDialogWindow.getAttributes();
        centerDialoglp.gravity = Gravity.CENTER;
        centerDialoglp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerDialoglp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        centerDialogWindow.setAttributes(centerDialoglp);
        this.setContentView(view);
        // Registering itself as the cancel listener makes a back-key cancel reach the listener's
        // cancel as well.
        this.setOnCancelListener(this);
        cancel_tv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_tv:
                if (TextUtils.isEmpty(money_et.getText().toString())){
                    Toast.makeText(context,"请输入中奖金额",Toast.LENGTH_SHORT).show();
                }else{
                    // If no listener is set, a filled-in amount is not reported and the dialog
                    // stays open.
                    if (listener!=null){
                        listener.sure(money_et.getText().toString());
                        dismiss();
                    }
                }
                break;
            case R.id.cancel_tv:
                // dismiss does not fire the cancel listener, so onCancel is called directly here.
                // The listener's cancel runs once for each press of the button.
                onCancel(this);
                dismiss();
                break;
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener!=null){
            listener.cancel();
        }
    }

    public interface onClickListener {
        void sure(String money);

        void cancel();
    }
}
