/*
 * Extension functions are picked by a numeric type. Callers check isFunctionSupported before
 * callFunction, as the splash does with 120.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

/**
 * 渠道扩展功能适配器接口
 */
public interface IExtendAdapter {

	String callFunction(Activity act, int funcType);

	boolean isFunctionSupported(int funcType);

	void callFunctionWithParams(Activity act, int funcType, Object... params);

	void callFunctionWithParamsCallBack(Activity act, int funcType, BaseCallBack callback,
			Object... params);
}
