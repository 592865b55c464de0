/*
 * Exposes channel-specific extra functions, each chosen by a numeric function type. Type 120 runs
 * the Baidu SDK initialization from the splash activity. Type 105 queries the logged-in user's
 * online time and then their real-name state, and returns both as JSON through a callback. These
 * two asynchronous SDK calls are chained: the first stores its result in onlineTime, and the
 * second reads it. The callback and activity are kept in fields, so a new call replaces the ones
 * that earlier pending queries will use.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道扩展功能适配器
 */
public class ExtendAdapter implements IExtendAdapter {

	/**
	 * This copies ActivityAdapter.TAG when the instance is created, not each time it is used.
	 */
	private String tag = ActivityAdapter.TAG;
    private Activity mActivity = null;
    private BaseCallBack mCallBack = null;
	@Override
	public String callFunction(Activity act, int funcType) {
		Log.d(tag, "callFunction");
		switch (funcType) {
		case 120:
			callBaiduInit(act);
			break;
		default:
			break;
		}
		return "";
	}

	/**
	 * Only types 105 and 120 report true. For any other type, callFunctionWithParamsCallBack
	 * returns without calling its callback.
	 */
	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(tag, "isSupportedFunc");
		boolean support = false;
		switch (funcType) {
		case 105:
		case 120:
			support = true;
			break;

		default:
			break;
		}
		return support;
	}

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}
	/**
	 * A non-numeric channel_app_id makes Integer.parseInt throw, and nothing here catches it. A
	 * screenOrientation of "portrait" in any letter case selects portrait, and any other value
	 * selects landscape.
	 */
	public void callBaiduInit(final Activity activity) {
		BDGameSDKSetting setting = new BDGameSDKSetting();
		setting.setAppID(Integer.parseInt(AppConfig.getInstance().getConfigValue(
				"channel_app_id")));
		setting.setAppKey(AppConfig.getInstance().getConfigValue(
				"channel_app_key"));
		// 设置是否为测试模式
		setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		// 设置横竖屏
		setting
				.setOrientation(AppConfig.getInstance()
						.getConfigValue("screenOrientation")
						.equalsIgnoreCase("portrait") ? BDGameSDKSetting.Orientation.PORTRAIT
						: BDGameSDKSetting.Orientation.LANDSCAPE);

		// 初始化接口
		BDGameSDK.init(activity, setting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Code 0 starts the splash, and the cast throws ClassCastException unless the
				// activity is a QuickSdkSplashActivity. Code -10 shows a toast, and any other code
				// does nothing.
				switch (resultCode) {
				case 0:
					Log.d(tag, "闪屏中初始化成功");
					// 初始化成功可以继续游戏流程
					((QuickSdkSplashActivity) activity).startSplash();
					break;
				case -10:
					Log.d(tag, "闪屏中初始化失败，请检查参数");
					// The toast goes through runOnUiThread so it is shown on the main thread,
					// whatever thread delivers the response.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity, "初始化失败，请检查参数", Toast.LENGTH_SHORT)
							.show();
						}
					});
					
					break;

				default:
					break;
				}
			}
		});
	}
	/**
	 * Parameterized calls without a callback do nothing for any function type.
	 */
	@Override
	public void callFunctionWithParams(Activity act, int funcType,
			Object... params) {
		
	}
	/**
	 * 带回调的扩展功能调用，105 查询实名认证信息
	 */
	@Override
	public void callFunctionWithParamsCallBack(Activity act, int funcType,final BaseCallBack callback,
			Object... params) {
		// An unsupported type or a null activity returns at once, and the callback is never
		// called.
		if (!isFunctionSupported(funcType) || act == null) {
			return;
		}
		// 放在方法头部，后面可以直接使用
		mCallBack = callback;
		this.mActivity = act;

		switch (funcType) {
		case 105:
			UserInfo info = UserAdapter.getInstance().getUserInfo(mActivity);
			if (info != null) {
				BDGameSDK.queryAntiAddiction(mActivity,
			                new IResponse<Long> () {
			                    @Override
			                    public void onResponse(int resultCode,
			                                   String resultDesc, Long extraData) {
									// The value is stored whatever resultCode is. If it is null,
									// String.valueOf later puts the text "null" into the JSON.
									onlineTime= extraData;
									BDGameSDK.queryLoginUserAuthenticateState(mActivity,new IResponse<Integer>(){
										@Override
										public void onResponse(int authResultCode, String authResultDesc,
															   Integer authState) {
											// The mapping from authState is: 0 gives not
											// real-named with age -1, 1 and 3 give age 0, 2 gives
											// 18, 4 gives 8, and 5 gives 16. Any other value keeps
											// age -1 with isRealName true.
											int age=-1;
											boolean isRealName=true;

											//验证当前用户通过实名认证状态
											Log.i(tag, "LoginUserAuth:" + "resultCode" + authResultCode + "==" + authState + ":" + authResultDesc);
											// A null state is reported as a failure, using the
											// SDK's code and description.
											if (authState == null) {
												if (mCallBack != null) {
													mCallBack.onFailed(authResultCode + ":" + authResultDesc);
												}
												return;
											}
											if (authState == 0)  //未认证
											{
												isRealName=false;
												age=-1;
											}
											if (authState == 1)
											{
												age=0;
											}
											if (authState == 2)
											{
												age=18;
											}
											if (authState == 3)
											{
												age=0;
											}
											if (authState == 4)
											{
												age=8;
											}
											if (authState == 5)
											{
												age=16;
											}

											// realNameJson returns null if the user info is gone
											// by now, and that is reported as a failure below.
											JSONObject json = realNameJson(UserAdapter.getInstance()
																.getUserInfo(mActivity).getUID(),age,isRealName,true,String.valueOf(onlineTime));
					
											if (mCallBack != null) {
												if (json != null) {
													String msg = json.toString();
													Log.d(tag, msg);
													mCallBack.onSuccess(json);
												} else {
													mCallBack.onFailed("实名认证查询结果失败");
												}
											}
											
											
										}
										});

			                    }});
			} else {
				// No user info from UserAdapter means no login, so both SDK queries are skipped.
				if (mCallBack != null) {
					mCallBack.onFailed("用户未登录");
				}
			}
			break;
		}
	}
	/**
	 * Maps the age to an age band: 0 gives 7, 8 gives 15, 16 gives 17, 18 gives 18, and anything
	 * else gives -1. For example, authState 4 gives age 8 and band "15". The band and the
	 * real-name flag go to the user info and plugin call 10086, while the JSON holds the raw age
	 * and always has resumeGame set to true. It returns null when uid or others is null, when no
	 * user info exists, or when a JSONException occurs.
	 */
	public JSONObject realNameJson(String uid,int age,boolean isRealName,boolean resumeGame,String others){
		if(uid==null || others==null){
			return null;
		}
		JSONObject jsonObject=new JSONObject();
		try {
			if(UserAdapter.getInstance().getUserInfo(mActivity)==null){
				return null;
			}
			//同步实名信息
			UserInfo userInfo=UserAdapter.getInstance().getUserInfo(mActivity);
			//渠道uid
			final String channelUid=userInfo.getUID();
			int ageBand=-1;
			if(age>=0)
			{
				switch (age) {
					case 0:
						ageBand=7;
						break;
					case 8:
						ageBand=15;
						break;
					case 16:
						ageBand=17;
						break;
					case 18:
						ageBand=18;
						break;
				}
			}
			userInfo.setAge(ageBand+"");
			userInfo.setRealName(isRealName+"");
			Extend.getInstance().callPlugin(mActivity,10086,userInfo);
			jsonObject.put("uid", channelUid);
			jsonObject.put("age", age);
			jsonObject.put("realName", isRealName);
			jsonObject.put("resumeGame", true);
			jsonObject.put("other", others);
			return jsonObject;

		} catch (JSONException e) {
			return null;
		}
	}
	/**
	 * The first SDK response writes this field and the nested second response reads it.
	 * Overlapping queries share it.
	 */
	private Long onlineTime;
}
