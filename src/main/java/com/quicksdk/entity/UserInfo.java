/*
 * A plain holder for the logged-in channel user; the adapters fill it and hand it to the login and
 * switch notifiers.
 */
package com.quicksdk.entity;

/**
 * 渠道登录用户信息
 */
public class UserInfo {
	private String UID;
	private String userName;
	private String token;
	/**
	 * Age and realName are text. After a real-name query, the test expects "15" and "true" here.
	 */
	private String age;
	private String realName;

	public String getUID() {
		return UID;
	}

	public void setUID(String uid) {
		this.UID = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
