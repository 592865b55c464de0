/*
 * Turns a game order into a Baidu SDK payment request and reports the outcome to the QuickSDK pay
 * notifier. pay stores the order ID and OrderInfo in fields of the singleton. The order helpers
 * and the success, failure and cancel reporters all read those fields, so they describe the most
 * recent pay call. SDK code 0 is reported as success and -30 as cancel; any other code is reported
 * as failure with the SDK's description. Exceptions while the request is built or sent go to the
 * error collector and are reported as failure.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 支付适配器
 */
public class PayAdapter implements IPayAdapter {

	private String tag = ActivityAdapter.TAG;

	private OrderInfo orderInfo;

	private String orderID;

	@Override
	public void pay(Activity activity, String orderID, String channelOrderID,
			OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(tag, "pay");
		this.orderID = orderID;
		this.orderInfo = orderInfo;
		// The fields are stored first, so a null orderInfo leaves no earlier order behind; the
		// String overload, which allows a null orderInfo, reports it.
		if (orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		try {
			Log.d(tag, "channelOrderID=============" + channelOrderID);
			Log.d(tag, "getOrderId()=============" + getOrderId());
			Log.d(tag, "getCallbackURL()=============" + getCallbackURL());
			final PayOrderInfo order = new PayOrderInfo();
			// 设置订单流水号
			order.setCooperatorOrderSerial(getOrderId());
			// 设置商品名称
			order.setProductName(getGoodsDes());
			// 设置支付总金额（以分为单位）
			order.setTotalPriceCent((long) (orderInfo.getAmount() * 100 + 0.000001));
			// 设置兑换比例
			order.setRatio(1);
			// 设置拓展信息
			order.setExtInfo(getOrderId());
			// 传递去掉渠道后缀的用户唯一标识
			String cpUid = UserAdapter.getInstance().getUserInfo(activity)
					.getUID();
			// This removes the "@quick_" plus channel_type suffix, so "123@quick_5" with
			// channel_type 5 becomes "123". If there is no user info, the NullPointerException is
			// caught below and reported as a failure.
			cpUid = cpUid.replace(
					"@quick_" + AppConfig.getInstance().getConfigValue("channel_type"),
					"");
			order.setCpUid(cpUid);

			BDGameSDK.pay(activity, order, null, new IResponse<PayOrderInfo>() {
				@Override
				public void onResponse(int resultCode, String resultDesc,
						PayOrderInfo extraData) {
					// Codes -31 and -32 are reported the same way as the default: a failure with
					// resultDesc.
					switch (resultCode) {
					case 0:
						paySuccessed();
						break;
					case -31:
						payFailed(resultDesc);
						break;
					case -32:
						payFailed(resultDesc);
						break;
					case -30:
						payCanceled();
						break;
					default:
						payFailed(resultDesc);
						break;
					}
				}
			});
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.PAY);
			payFailed(ex);
		}

	}

	/**
	 * Charging is a no-op for this channel, and getPayParams below always returns null.
	 */
	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {

	}

	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * A count of 1 is left out. For example, count 10 with goods "Gem" gives "10Gem", and count 1
	 * gives "Gem".
	 */
	public String getGoodsDes() {

		StringBuilder sb = new StringBuilder();
		sb.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount());
		sb.append(orderInfo.getGoodsName());
		return sb.toString();
	}

	/**
	 * Falls back to the game's cp order ID when the order ID passed to pay is null or empty.
	 */
	public String getOrderId() {
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	/**
	 * This URL is built from the channel type and product code, and here it is only logged.
	 */
	public String getCallbackURL() {
		return "http://callback.sdk.example/callback/"
				+ AppConfig.getInstance().getChannelType() + "/"
				+ AppConfig.getInstance().getProductCode();
	}

	/**
	 * The stored orderID is reported as-is, so it can be empty even when getOrderId fell back to
	 * the cp order ID.
	 */
	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onSuccess(orderID, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}

	}

	/**
	 * orderInfo is not null-checked here; in pay, this is reached only after the null check has
	 * passed.
	 */
	public void payFailed(Throwable ex) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), ex.getMessage(), "");
		}
	}

	/**
	 * orderInfo is null here when pay got none; the failure then carries an empty cp order ID.
	 */
	public void payFailed(String content) {
		Log.e(tag, "pay failed: " + content);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
							content == null ? "" : content, "");
		}
	}

	/**
	 * Cancel reports only the cp order ID from the stored OrderInfo.
	 */
	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}

	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
