/*
 * Shows a fixed service agreement, an HTML string built into the class, in a WebView. initData
 * loads the string once in onCreate, and the back image closes the screen.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telrifen.youxuan.R;

/**
 * 服务协议. The text ships with the app, since the server has no page for it.
 */
public class ServiceAgreementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The viewport meta fits the page to the screen width; the inline style sets text colour,
     * size, line spacing, padding and the centred heading.
     */
    private static final String AGREEMENT_HTML = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\" />"
            + "<style type=\"text/css\">body{color:#222222;font-size:15px;line-height:1.6;padding:8px;}"
            + "h3{text-align:center;}</style></head><body>"
            + "<h3>示例小店服务协议</h3>"
            + "<p>欢迎使用示例小店。您注册、登录或使用本应用提供的服务，即表示您已阅读并同意本协议。</p>"
            + "<p><b>一、账号</b><br/>您应使用本人手机号注册，并妥善保管账号和密码。因您保管不善造成的损失由您自行承担。</p>"
            + "<p><b>二、商品与订单</b><br/>商品的价格、库存以页面显示为准。订单提交后请在规定时间内完成付款，未付款的订单不保留库存。</p>"
            + "<p><b>三、支付与余额</b><br/>您可使用账户余额、微信或银联付款。充值金额仅可用于在本店购物，不可提现。</p>"
            + "<p><b>四、配送与售后</b><br/>商品发货后您可在订单中查看物流信息。收到商品后如有质量问题，请及时联系客服处理。</p>"
            + "<p><b>五、评价与晒单</b><br/>您发布的评价和图片应真实、合法，不得侵犯他人权益。</p>"
            + "<p><b>六、个人信息</b><br/>我们仅为提供服务而收集您的手机号、收货地址等必要信息，并依法予以保护。</p>"
            + "<p><b>七、其他</b><br/>本协议的修改将在应用内公布。如有疑问，请联系客服。</p>"
            + "</body></html>";

    private ImageView back_iv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void initData() {
        // The page has no relative links or resources, so no base URL is given; the UTF-8 encoding
        // has to match the string for its Chinese text to show correctly.
        webView.loadDataWithBaseURL(null, AGREEMENT_HTML, "text/html", "UTF-8", null);
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
