package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Ping++ payment SDK: the payment screen started by Pingpp.createPayment. No
 * payment channel is reachable, so it answers at once with RESULT_OK and pay_result "fail"; the
 * order stays unpaid.
 */
public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PingppLog.DEBUG) {
            Log.d("PING++", "charge: " + getIntent().getStringExtra(EXTRA_CHARGE));
        }
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        data.putExtra("error_msg", "支付服务不可用(替身)");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
