/*
 * Login, logout and role reports. getUserInfo returns the current channel user, which the tests
 * expect to be null after logout or after a failed login.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * 用户适配器接口
 */
public interface IUserAdapter {

	void login(Activity activity);

	void logout(Activity activity);

	void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate);

	UserInfo getUserInfo(Activity activity);
}
