/*
 * Holds the backend endpoint addresses used by the request tasks as public static strings. Each
 * one is built once, when the class initialises, by appending a fixed path to the base address in
 * http_server. The tasks read these fields directly when building OkHttp requests: AddAddressTask
 * posts to url_add_address and LoginTask posts to url_login, for example. Because every URL is
 * joined during static initialisation, the base must be settled before the class is first touched.
 * Reassigning http_server later leaves all the derived URLs pointing at the old host.
 */
package com.telrifen.youxuan.http;

/**
 * The class has only static fields and no methods. The fields are neither final nor private, so
 * any caller can reassign a single URL at runtime, and every later request that reads it will use
 * the new value. Some paths repeat: url_money and url_obtain_balance both end in
 * /api/user/account/money.
 */
public class HttpConstans {

	public static String http_server = System.getProperty("http_server", "https://server.example");

	/** 首页产品列表 */
	public static String url_product_list = http_server + "/api/jx/product/list";
	/** 产品的详细信息 */
	public static String url_product_item = http_server + "/api/jx/product/item";
	/** 搜索 */
	public static String url_search = http_server + "/api/jx/product/search/list";
	/** 产品类别列表 */
	public static String url_type_list = http_server + "/api/jx/product/type/list";
	/** 商品图片 */
	public static String url_image = http_server + "/api/sale/item/image";
	/** 用户余额 */
	public static String url_money = http_server + "/api/user/account/money";
	/** 退出登录 */
	public static String url_logout = http_server + "/api/user/logout";

	/** 购买订单 */
	public static String url_buy = http_server + "/api/jx/pay";
	/** 钱包支付 */
	public static String url_mywallet_pay = http_server + "/api/mywallet/pay";

	/** 我的订单 */
	public static String url_my_order = http_server + "/api/jx/my/buy/list";

	/** 详情的评论列表 */
	public static String url_my_commont_item = http_server + "/api/jx/product/share/item";

	/** 添加 评论 */
	public static String url_my_commont_add = http_server + "/api/jx/product/share/add";

	/** 上传图片组 */
	public static String url_image_upload = http_server + "/api/image/upload/jx/share";

	/** 产品下的评论列表 */
	public static String url_share_list = http_server + "/api/jx/product/share/list";
	/** 全部评论 */
	public static String url_all_share_list = http_server + "/api/jx/share/list";

	/** 首页导航 */
	public static String url_top_nav = http_server + "/api/jx/top/nav";

	/** 第三方登陆 */
	public static String url_otherplatform_login = http_server + "/api/user/jx/third/login";
	/** 第三方注册 */
	public static String url_thrid_register = http_server + "/api/user/jx/third/register";
	/** 注册 */
	public static String url_regist = http_server + "/api/user/register";

	/** 登录接口 */
	public static String url_login = http_server + "/api/user/login";
	/** 重置密码 */
	public static String url_resetpwd = http_server + "/api/user/resetpwd";

	/** 用户状态 */
	public static String url_status = http_server + "/api/user/status";
	/** 商品列表 */
	public static String url_goods = http_server + "/api/sale/list";
	/** 上传头像 */
	public static String url_user_image = http_server + "/api/user/imageUpload";

	/** 查询省份 */
	public static String url_provinces = http_server + "/api/cityinfo/province";
	/** 查询城市 */
	public static String url_citys = http_server + "/api/cityinfo/city";
	/** 查询地区 */
	public static String url_regoins = http_server + "/api/cityinfo/district";

	/** 新增收货地址 */
	public static String url_add_address = http_server + "/api/user/address/add";
	/** 获取用户收货地址 */
	public static String url_user_address = http_server + "/api/user/address";
	/** 编辑收货地址 */
	public static String url_update_address = http_server + "/api/user/address/update";
	/** 商品详情 */
	public static String url_goods_detail = http_server + "/api/sale/item";
	/** 即将开奖 即将揭晓 */
	public static String url_announced = http_server + "/api/sale/list/lottery";
	/** 最新ID */
	public static String url_new_ids = http_server + "/api/sale/list/saleid";
	/** 购买记录 */
	public static String url_purchase_records = http_server + "/api/sale/list/mylottery";
	/** 获取余额 */
	public static String url_obtain_balance = http_server + "/api/user/account/money";
	/** 查询商品类别 */
	public static String url_product_type_list = http_server + "/api/product/type/list";
	/** 获得的奖品列表 */
	public static String url_acquired_goods = http_server + "/api/sale/list/winners/my";

	/** 晒单详情 */
	public static String url_bask_single_item = http_server + "/api/salesshare/item";
	/** 晒单添加 */
	public static String url_bask_single_add = http_server + "/api/salesshare/add";
	/** 上传图片 */
	public static String url_image_upload_share = http_server + "/api/image/upload/share";
	/** 个人晒单列表 */
	public static String url_salesshare_list_my = http_server + "/api/salesshare/list/my";
	/** 获取全部晒单 */
	public static String url_salesshare_list = http_server + "/api/salesshare/list";
	/** 获取产品下的晒单 */
	public static String url_salesshare_list_product = http_server + "/api/salesshare/list/product";
	/** 账号付款是否有效 */
	public static String url_order_valid = http_server + "/api/pay/check";
	/** 获取支付模板列表 */
	public static String url_temple_money = http_server + "/api/money/templates";
	/** 支付接口 */
	public static String url_pay = http_server + "/api/pay";
	/** 查询用户的充值记录 */
	public static String url_recharge_list = http_server + "/api/recharge/list";
	/** 返回所有可交易商品 */
	public static String url_tradein = http_server + "/api/product/type/list/tradein";
	/** 使用余额进行购买的接口 */
	public static String url_buy_pay = http_server + "/api/buy/pay";
	/** 充值 */
	public static String url_recharge = http_server + "/api/live/recharge";
	/** 创建 支付 的数据 */
	public static String url_charge = http_server + "/api/live/charge";
	/** 查询支付状态 */
	public static String url_pay_result = http_server + "/api/pay/result";
	/** 获取手机验证码 登录注册获取验证码 */
	public static String url_phone_code = http_server + "/api/user/phone/code";
	/** 第三方注册手机号验证 */
	public static String url_thrid_phone_code = http_server + "/api/user/third/phone/code";
	/** 获取订单列表 */
	public static String url_order_list = http_server + "/api/order/list";
	/** 积分支付的接口 */
	public static String url_integral_pay = http_server + "/api/integral/buy";

	/** 查看期数开奖列表 */
	public static String url_phase_out = http_server + "/api/sale/list/lottery/product";
	/** 我的订单列表 */
	public static String url_order_detail = http_server + "/api/order/my/list";

	/** 自返列表 */
	public static String url_my_commission = http_server + "/api/user/rebate";

	/** 获取你可能会喜欢的推荐内容的商品 */
	public static String url_random = http_server + "/api/sale/list/random";

	/** 通过手机号重置密码 */
	public static String url_password_code = http_server + "/api/user/password/reset/code";
	/** 更新密码根据手机验证码 */
	public static String url_reset_password = http_server + "/api/user/password/reset";
	/** 订单 计算订单价格 */
	public static String url_calculation = http_server + "/api/order/calculate";
	/** 获取最新一期 */
	public static String url_new_item = http_server + "/api/sale/new/item/id";
	/** 修改昵称 */
	public static String url_change_nick = http_server + "/api/user/change/aliases";

	public static String url_gift = http_server + "/api/user/gift";

	/**
	 * Sits under /api/sale, the same prefix as the listing and item endpoints such as url_goods
	 * and url_goods_detail.
	 */
	public static String url_sale_events = http_server + "/api/sale/events";

	/**
	 * Starts a run of endpoints with no doc comment. Choose between them by their paths, since
	 * several field names are close to older ones above.
	 */
	public static String url_cash_banks = http_server + "/api/cash/banks";
	/**
	 * Differs from url_rebate_user_cash, two lines down, only by the extra /user segment.
	 */
	public static String url_rebate_cash = http_server + "/api/rebate/cash";

	/**
	 * Has the same /api/rebate prefix as url_rebate_cash, with /user inserted before /cash.
	 */
	public static String url_rebate_user_cash = http_server + "/api/rebate/user/cash";

	/**
	 * Shares the /api/user/rebate prefix of url_my_commission and adds /total.
	 */
	public static String url_rebate_total = http_server + "/api/user/rebate/total";

	/**
	 * Not the same as url_status, whose path is /api/user/status rather than /api/system/status.
	 */
	public static String url_system_status = http_server + "/api/system/status";

	/**
	 * Easy to confuse with url_my_order: this path is /api/my/list/buy, while that one is
	 * /api/jx/my/buy/list.
	 */
	public static String url_my_list_buy = http_server + "/api/my/list/buy";

	/**
	 * Follows the /api/my/... pattern of url_my_list_buy, with award in place of buy.
	 */
	public static String url_my_award_list = http_server + "/api/my/award/list";

	/**
	 * Shares the /api/buy prefix with url_buy_pay, which ends in /pay instead of /award.
	 */
	public static String url_buy_award = http_server + "/api/buy/award";
	/**
	 * Unlike the /api/salesshare and /api/jx/product/share paths above, this one sits under
	 * /api/award.
	 */
	public static String url_award_share = http_server + "/api/award/share";
	/**
	 * The last field; it is built from http_server in the same way as all the others.
	 */
	public static String url_msg_list = http_server + "/api/msg/list";

}
