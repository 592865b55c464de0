/*
 * The callback that an extension call answers, with a JSON result or with a failure message.
 */
package com.quicksdk;

import org.json.JSONObject;

/**
 * 扩展功能的结果回调
 */
public interface BaseCallBack {

	void onSuccess(JSONObject result);

	void onFailed(String message);
}
