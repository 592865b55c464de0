/*
 * pay takes both the SDK's order ID and the channel's. In the tests, an empty SDK order ID falls
 * back to the game's own order ID.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * 支付适配器接口
 */
public interface IPayAdapter {

	void pay(Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo,
			GameRoleInfo roleInfo);

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

	String getPayParams();
}
