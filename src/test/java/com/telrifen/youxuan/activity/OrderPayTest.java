/*
 * Drives the buy-now path from a product detail through the confirm screen to payment against the
 * test server. confirm builds the confirm screen from the detail's buy click, and order submits it
 * and returns the payment screen once its balance has loaded. money and unpaidOrders ask the
 * server directly, so the tests can compare the balance and the unpaid list before and after a
 * payment. The tests cover the confirm rows and totals, a new account without an address, a wallet
 * payment, refused and failed channel payments, and the loading overlay on a refused order. All of
 * them share the static login kept by AppContext.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.shizhefei.mvc.IDataAdapter;
import com.pingplusplus.android.Pingpp;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.db.ShoppingCar;
import com.telrifen.youxuan.dialog.JumpDialog;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.utils.Encrypt;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Confirm order, pay, and the JumpDialog. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; each test then logs in on its own.
        TestSupport.server();
    }

    /** Buys count of the product now from its detail: the confirm screen it opens. */
    static ConfirmOrderActivity confirm(String productid, int count) throws Exception {
        // Opens the product detail, picks the count and presses buy; the confirm screen is built
        // from the intent that click started.
        GoodsDetailActivity detail = CollectionTest.openDetail(productid);
        CartTest.pick(detail, count);
        detail.findViewById(R.id.buy_tv).performClick();
        return Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Submits the order on the confirm screen: the payment screen it opens. */
    static PaymentOrderActivity order(final ConfirmOrderActivity confirm) throws Exception {
        // The address arrives from the server, so submit is pressed only once user_tv has text.
        final TextView user = (TextView) confirm.findViewById(R.id.user_tv);
        TestSupport.waitFor("address", () -> user.getText().length() > 0);
        confirm.findViewById(R.id.submit_tv).performClick();
        Dialog overlay = ShadowDialog.getLatestDialog();
        // Right after submit the overlay must already be showing; it closes once the order is
        // answered.
        assertTrue(overlay instanceof JumpDialog && overlay.isShowing());
        // The confirm screen finishes only after the order is created, so this wait marks the
        // server's answer.
        TestSupport.waitFor("order", () -> confirm.isFinishing());
        assertFalse(overlay.isShowing());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        final PaymentOrderActivity payment = Robolectric.buildActivity(PaymentOrderActivity.class, pay).setup().get();
        final TextView balance = (TextView) payment.findViewById(R.id.yuer_rb);
        // The payment screen is returned only once its balance label shows an amount, so callers
        // can read or pick the wallet option at once.
        TestSupport.waitFor("balance", () -> balance.getText().toString().contains("￥"));
        return payment;
    }

    static String money() throws Exception {
        // Balance read with the current token, returned as the server's string so callers can
        // compare it exactly.
        String reply = OkHttpUtils.post().url(HttpConstans.url_money).addHeader("token", AppContext.getInstance().token)
                .build().execute().body().string();
        return new Gson().fromJson(reply, JsonObject.class).get("money").getAsString();
    }

    static String unpaidOrders() throws Exception {
        // Raw body of page 0 of list type 0; callers only check whether an order number appears in
        // it.
        return OkHttpUtils.get().url(HttpConstans.url_my_order).addHeader("token", AppContext.getInstance().token)
                .addParams("type", "0").addParams("page", "0").build().execute().body().string();
    }

    @Test
    public void confirmShowsRowsAddressAndTotalThenCreatesOrder() throws Exception {
        TestSupport.loginDemoUser();
        // Puts P2003 in the cart first, so the end of the test can show that buying P1002 now
        // leaves the cart alone.
        CollectionTest.openDetail("P2003").findViewById(R.id.add_shoppingcar_tv).performClick();
        ConfirmOrderActivity confirm = confirm("P1002", 2);
        ListView list = (ListView) confirm.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        // Three entries for a single product, with the product row at position 1.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("海南香蕉 3斤装", ((TextView) list.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("×2", ((TextView) list.getChildAt(1).findViewById(R.id.count_tv)).getText().toString());
        // Two at ￥19.90 each gives ￥39.80, the same unit price the wallet test deducts for one
        // piece.
        assertEquals("￥39.80", ((TextView) confirm.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("￥39.80", ((TextView) confirm.findViewById(R.id.count_money_tv)).getText().toString());
        // Counts one product line, although two pieces were bought.
        assertTrue(((TextView) confirm.findViewById(R.id.count_number_tv)).getText().toString().startsWith("共1件商品"));

        final View address = confirm.findViewById(R.id.address_ll);
        TestSupport.waitFor("address", () -> address.isShown());
        // This account already has an address, so the add-address row stays hidden.
        assertFalse(confirm.findViewById(R.id.add_address_rl).isShown());
        PaymentOrderActivity payment = order(confirm);
        String orderno = payment.getIntent().getStringExtra("orderno");
        assertEquals(39.8, payment.getIntent().getDoubleExtra("paycount", 0), 0.001);
        // The new order is unpaid until paid, so it appears in list type 0.
        assertTrue(unpaidOrders().contains(orderno));
        assertEquals("订单编号: " + orderno, ((TextView) payment.findViewById(R.id.orderno_tv)).getText().toString());
        assertEquals("￥39.80", ((TextView) payment.findViewById(R.id.count_money_tv)).getText().toString());
        // Buying now leaves the cart as it was.
        List<ShoppingCar> cart = AppContext.getInstance().shoppingCarDao.loadAll();
        assertEquals(1, cart.size());
        assertEquals("P2003", cart.get(0).getProductid());
    }

    @Test
    public void withoutAddressSubmitAsksToAddOne() throws Exception {
        // 139 followed by the first eight digits of the nanosecond clock gives an 11-digit phone
        // that changes from run to run, so a new account is registered.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        // Fetching the image check makes the server record a captcha, which the SMS-code request
        // then sends back.
        OkHttpUtils.get().url(TestSupport.server().getBaseUrl() + "/api/auth/image").build().execute().close();
        OkHttpUtils.post().url(HttpConstans.url_phone_code).addParams("phone", phone)
                .addParams("auth", TestSupport.server().getLastCaptcha()).build().execute().close();
        OkHttpUtils.post().url(HttpConstans.url_regist).addParams("name", phone).addParams("pwd", Encrypt.MD5("pw123456"))
                .addParams("code", TestSupport.server().getSmsCode(phone)).build().execute().close();
        String reply = OkHttpUtils.post().url(HttpConstans.url_login).addParams("name", phone)
                .addParams("password", Encrypt.MD5("pw123456")).build().execute().body().string();
        // Logs the new account in, so the confirm screen below belongs to a user without an
        // address.
        AppContext.getInstance().saveUserInfo(new Gson().fromJson(reply, LoginBean.class));

        final ConfirmOrderActivity confirm = confirm("P2003", 1);
        final View add = confirm.findViewById(R.id.add_address_rl);
        // Reads the confirm screen's private address adapter, because the add-address row can only
        // be judged after that load has answered.
        java.lang.reflect.Field field = ConfirmOrderActivity.class.getDeclaredField("dataAdapter");
        field.setAccessible(true);
        final IDataAdapter<?> loaded = (IDataAdapter<?>) field.get(confirm);
        TestSupport.waitFor("address load", () -> !loaded.isEmpty());
        assertTrue(add.isShown());
        confirm.findViewById(R.id.submit_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有添加地址!", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        // delete_tv is the dialog button that goes on to add an address, started for a result.
        dialog.findViewById(R.id.delete_tv).performClick();
        Intent added = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), added.getComponent().getClassName());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, added).setup().get();
        LoginTest.type(form, R.id.name_et, "李四");
        LoginTest.type(form, R.id.phone_et, phone);
        LoginTest.type(form, R.id.address_et, "建国路1号院3楼");
        AddressTest.pickRegion(form, 0, 0, 2);
        // The saved form's result is delivered back to the confirm screen, which then hides the
        // add row and shows the address.
        shadowOf(confirm).receiveResult(added, Activity.RESULT_OK, AddressTest.save(form));
        assertFalse(add.isShown());
        // Region and street are joined without spaces.
        assertEquals("北京市北京市海淀区建国路1号院3楼", ((TextView) confirm.findViewById(R.id.address_tv)).getText().toString());

        // The address just added is changed from this screen too.
        confirm.findViewById(R.id.address_ll).performClick();
        Intent change = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(ChangeAddressActivity.class.getName(), change.getComponent().getClassName());
        ChangeAddressActivity changeForm = Robolectric.buildActivity(ChangeAddressActivity.class, change).setup().get();
        LoginTest.type(changeForm, R.id.name_et, "王五");
        // Only the name was changed, so the address line stays the same and user_tv shows the new
        // name with the phone.
        shadowOf(confirm).receiveResult(change, Activity.RESULT_OK, AddressTest.save(changeForm));
        assertEquals("王五      " + phone, ((TextView) confirm.findViewById(R.id.user_tv)).getText().toString());
        assertEquals("北京市北京市海淀区建国路1号院3楼", ((TextView) confirm.findViewById(R.id.address_tv)).getText().toString());
    }

    @Test
    public void walletPaysWhenBalanceCovers() throws Exception {
        TestSupport.loginDemoUser();
        // One P1002 costs 19.90, and the wallet option is preselected, which this test then relies
        // on.
        PaymentOrderActivity payment = order(confirm("P1002", 1));
        String before = money();
        RadioGroup group = (RadioGroup) payment.findViewById(R.id.recharge_rg);
        assertEquals(R.id.yuer_rb, group.getCheckedRadioButtonId());
        assertEquals("余额支付(￥" + before + ")", ((RadioButton) payment.findViewById(R.id.yuer_rb)).getText().toString());
        payment.findViewById(R.id.submit_tv).performClick();
        // The payment screen finishes once the server has taken the payment.
        TestSupport.waitFor("paid", () -> payment.isFinishing());
        assertEquals("您支付成功了！", ShadowToast.getTextOfLatestToast());
        // Exact string compare with BigDecimal keeps the scale: a balance of "100.00" must read
        // "80.10".
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("19.90")).toPlainString(), money());
        // A paid order leaves the unpaid list.
        assertFalse(unpaidOrders().contains(payment.getIntent().getStringExtra("orderno")));
    }

    @Test
    public void tooLittleBalanceRefusedAndChargesAnswerUnpaid() throws Exception {
        TestSupport.loginDemoUser();
        // Five P3001: for this order the wechat channel is preselected instead of the wallet.
        final PaymentOrderActivity payment = order(confirm("P3001", 5));
        RadioGroup group = (RadioGroup) payment.findViewById(R.id.recharge_rg);
        assertEquals(R.id.wechat_rb, group.getCheckedRadioButtonId());
        String before = money();
        // Choosing the wallet anyway is refused at once with a toast, before any request.
        group.check(R.id.yuer_rb);
        payment.findViewById(R.id.submit_tv).performClick();
        assertEquals("您的余额不足，请选择其他的支付方式", ShadowToast.getTextOfLatestToast());

        while (shadowOf(payment).getNextStartedActivityForResult() != null) {
            // Robolectric keeps every start in this queue: drop the screens started before.
        }
        // A charge request that fails is told and leaves submit working.
        String charge_url = HttpConstans.url_charge;
        // The charge URL points to a server that cannot be reached until the failure toast shows,
        // then goes back.
        HttpConstans.url_charge = TestSupport.unreachable();
        group.check(R.id.wechat_rb);
        payment.findViewById(R.id.submit_tv).performClick();
        LoginTest.waitForToast("网络连接失败");
        HttpConstans.url_charge = charge_url;
        // A failed charge request starts no payment screen.
        assertNull(shadowOf(payment).peekNextStartedActivityForResult());
        for (int channel : new int[] {R.id.wechat_rb, R.id.yinlian_rb}) {
            group.check(channel);
            payment.findViewById(R.id.submit_tv).performClick();
            // The charge is fetched from the server first, so the payment screen appears only
            // after this wait.
            TestSupport.waitFor("charge", () -> shadowOf(payment).peekNextStartedActivityForResult() != null);
            org.robolectric.shadows.ShadowActivity.IntentForResult charge = shadowOf(payment).getNextStartedActivityForResult();
            assertEquals(Pingpp.REQUEST_CODE_PAYMENT, charge.requestCode);
            // Under Robolectric the payment library's screen finishes at once; its result code and
            // intent are handed back as the answer to the payment screen.
            PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
            assertTrue(billing.isFinishing());
            shadowOf(payment).receiveResult(charge.intent, shadowOf(billing).getResultCode(),
                    shadowOf(billing).getResultIntent());
            // Each channel's answer is shown as a failed payment.
            assertEquals("您支付失败了，请重试！", ShadowToast.getTextOfLatestToast());
        }
        // Neither failed payment moved the balance or paid the order.
        assertEquals(before, money());
        assertTrue(unpaidOrders().contains(payment.getIntent().getStringExtra("orderno")));
    }

    @Test
    public void submitShowsOverlayUntilAnsweredAlsoWhenRefused() throws Exception {
        TestSupport.loginDemoUser();
        final ConfirmOrderActivity confirm = confirm("P1002", 1);
        final TextView user = (TextView) confirm.findViewById(R.id.user_tv);
        // Waits for the address so the submit goes to the server and is not stopped for a missing
        // address.
        TestSupport.waitFor("address", () -> user.getText().length() > 0);
        // An ended login: the server refuses the order.
        OkHttpUtils.post().url(HttpConstans.url_logout).addHeader("token", AppContext.getInstance().token)
                .build().execute().close();
        confirm.findViewById(R.id.submit_tv).performClick();
        JumpDialog dialog = (JumpDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The overlay's window is half transparent with no dimming and spans the full width.
        assertEquals(0.5f, params.alpha, 0.001);
        assertEquals(0f, params.dimAmount, 0.001);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertNotNull(dialog.findViewById(R.id.progress));
        // Back does not close the overlay while the order is pending.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        LoginTest.waitForToast("提交订单失败!");
        // A refused order also hides the overlay and leaves the confirm screen open for another
        // try.
        assertFalse(dialog.isShowing());
        assertFalse(confirm.isFinishing());
    }
}
