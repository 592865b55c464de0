/*
 * Stand-in for the channel SDK's result callback (sign-in and billing service, not rebuilt here).
 */
package com.baidu.gamesdk;

public interface IResponse<T> {

	void onResponse(int resultCode, String resultDesc, T extraData);
}
