/*
 * Bridges a Unity game to Android-side services: a game-platform SDK for init, login, account
 * switching, updates, exit and event logging, a speech recognizer, a location service, the
 * clipboard, the photo gallery and memory and device queries. Unity calls the public methods by
 * name, and most of them post their work to the UI thread with runOnUiThread. Results go back to
 * Unity asynchronously through AndroidCallbackUnity.Callback, as a callback name plus a string
 * payload. onCreate starts SDK init, and only a successful init installs the user listener, so
 * login, switch and logout events can reach Unity only after that. A successful login stores the
 * uid in mUid and forwards the user JSON to Unity, then a background HTTP check can overwrite mUid
 * and send AndroidVerifySuccess. Each overridden lifecycle callback from onNewIntent to onDestroy
 * calls the superclass first and then forwards to the SDK.
 */
package com.evdevan.unity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.evdevan.push.EventManager;
import com.iflytek.unity.IflytekManager;
import com.ssjj.evdevan.core.SsjjFNListener;
import com.ssjj.evdevan.core.SsjjFNParams;
import com.ssjj.evdevan.core.SsjjEVDEVAN;
import com.ssjj.evdevan.core.SsjjFNSpecial;
import com.ssjj.evdevan.core.SsjjFNSpecialAdapter;
import com.ssjj.evdevan.core.entity.SsjjFNTag;
import com.ssjj.evdevan.core.entity.SsjjFNUser;
import com.ssjj.evdevan.core.listener.SsjjFNExitDialogListener;
import com.ssjj.evdevan.core.listener.SsjjFNExitListener;
import com.ssjj.evdevan.core.listener.SsjjFNInitListener;
import com.ssjj.evdevan.core.listener.SsjjFNUpdateListener;
import com.ssjj.evdevan.core.listener.SsjjFNUserListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tersafe2.TP2Sdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EvdeVanUnityActivity extends UnityPlayerActivity implements TencentLocationListener {

	private static final String TAG = "EVDEVANUnity";
	/**
	 * Field delimiter made of the character with code 1. initSupportFuncCallBackUnity joins
	 * tag/flag pairs with it, so Unity must split on this same character.
	 */
	private static final String Separator = Character.toString((char) 1);// 分隔符

	/**
	 * Read by toast() at display time. It starts true, so debug toasts show until Unity calls
	 * setDebug with anything other than "true".
	 */
	private Boolean mIsDebug = true;	//是否显示toast信息
	/**
	 * Set from the login and switch-user callbacks, and replaced again by the uid the verification
	 * server returns.
	 */
	private String mUid;				//用户id
	/**
	 * Holds the userId of the last entry seen in momoGetFriendList's loop.
	 */
	private String momoOtherUid;		//好友id

	/**
	 * Set in onCreate and used by startLocation and the PhoneTools getters, so those calls need
	 * onCreate to have run first.
	 */
	private Context mContext = null;
	private TencentLocationListener locationListener;
	/**
	 * Stays null until startLocation's runnable runs, which is why onDestroy checks it before
	 * removing updates.
	 */
	private TencentLocationManager locationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Init is asynchronous: it is posted to the UI thread, and its outcome arrives later as
		// AndroidSdkInitSuccess or AndroidSdkInitFailed.
		initEVDEVAN();//初始化SDK

		IflytekManager.getInstance().init(this);
		log("IflytekManager初始化成功");

		// The memory queries depend on this being set; before it is set, GetFreeMemory and
		// GetUsedMemory return -1 and IsLowMemory returns false.
		mAM = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mContext = this; //定位用到的
		locationListener = this; //定位要设置的监听器
	}


	/**
	 * 实现腾讯定位sdk监听的函数
	 * @param location
	 * @param error
	 * @param reason
	 */
	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// An error code of 0 means a fix was obtained. Any other value is only logged, and the
		// listener stays registered, so later updates can still arrive.
		if (error == 0) {
			// 定位成功

			log("【腾讯定位sdk：】onLocationChanged：定位成功：纬度："
					+location.getLatitude()
					+"   经度："+location.getLongitude()
					+"   海拔："+location.getAltitude()
					+"   精度："+location.getAccuracy()
					+"   名称："+location.getName()
					+"   地址："+location.getAddress()

			);

			// Payload is latitude and longitude joined by "|"; for example, 39.9 and 116.4 give
			// "39.9|116.4".
			String msg = location.getLatitude() + "|" + location.getLongitude();
			AndroidCallbackUnity.getInstance().Callback("GetLatAndLongCallBack", msg);

			//停止
			locationManager.removeUpdates(this);


		} else {
			// 定位失败
			log("【腾讯定位sdk：】onLocationChanged：定位失败！"+reason);
		}
	}

	/**
	 * 实现腾讯定位sdk监听的函数
	 * @param name
	 * @param status
	 * @param desc
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {
		// Status changes are only logged; Unity is not told about them.
		log("【腾讯定位sdk：】onStatusUpdate："
				+"name="+name
				+"   status="+status
				+"   desc="+desc
		);

	}

	public void startLocation() {
		log("【腾讯定位sdk：】调用startLocation");
		// 开始定位
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("【腾讯定位sdk：】调用startLocation  runOnUiThread  run");

				TencentLocationRequest request = TencentLocationRequest.create();
				request.setInterval(10000); //自动定位间隔，毫秒
				request.setRequestLevel(1);	//定位级别	3：城市		1：名称 地址
				request.setAllowCache(true);	//是否接受缓存的结果
				// The manager is fetched here rather than in onCreate, so it exists only once a
				// location has been requested.
				locationManager = TencentLocationManager.getInstance(mContext);

				// The returned code is only logged; no callback reports a failed registration to
				// Unity.
				int error =  locationManager.requestLocationUpdates(request, locationListener);
				log("【腾讯定位sdk：】注册位置监听器返回码error："+error);
			}
		});
	}

	public void setDebug(String isDebug) {
		// Matches "true" in any letter case; every other value turns debug toasts off. isDebug
		// must not be null, because the comparison is called on it.
		if(isDebug.equalsIgnoreCase("true")){
			mIsDebug = true;
		}else{
			mIsDebug = false;
		}
	}

	public void setAndroidCallbackUnityObjectName(String gameObjectName){
		// Every Callback in this class goes through the AndroidCallbackUnity instance set up here
		// with the receiving object's name.
		AndroidCallbackUnity.getInstance().Init(gameObjectName);
	}

	public void initEVDEVAN() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Uses UnityPlayer.currentActivity rather than this, the same as the other SDK
				// calls in this class.
				SsjjEVDEVAN.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener() {

					@Override
					public void onSucceed() {
						setUserListener(); // 需要在init以后设置
						// The success payload is an empty string. The failure path below passes
						// the SDK's error message through unchanged.
						AndroidCallbackUnity.getInstance().Callback("AndroidSdkInitSuccess", "");
						log("初始化成功");
					}

					@Override
					public void onFailed(String errMsg) {
						AndroidCallbackUnity.getInstance().Callback("AndroidSdkInitFailed", errMsg);
						log("初始化失败");
					}
				});
			}
		});
	}

	/**
	 * Installs a single listener whose callbacks translate SDK account events into Unity
	 * callbacks: AndroidLoginComplete, AndroidLoginError, AndroidSwitchUserSuccess and
	 * AndroidLoginOutSuccess.
	 */
	public void setUserListener() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 设置登录、切换、注销监听
				SsjjEVDEVAN.getInstance().setUserListener(new SsjjFNUserListener() {
					// 登录成功回调
					@Override
					public void onLoginSucceed(SsjjFNUser user) {
						String msg = "";

						msg += ("name = " + user.name);
						msg += (Separator + "uid = " + user.uid);
						msg += (Separator + "ext = " + user.ext);
						msg += ("\n\n 正在进行登录验证...");

						mUid = user.uid;

						// The user is sent as JSON with name, uid and ext. A JSONException is only
						// printed, so Unity may receive an object with some keys missing.
						JSONObject jo = new JSONObject();
						try {
							jo.put("name", user.name);
							jo.put("uid", user.uid);
							jo.put("ext", user.ext);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						msg = jo.toString();

						setMsgText(msg);
						log(msg);
						// Unity gets the unverified user first. The server check started next
						// reports back later, and only if it succeeds, as AndroidVerifySuccess.
						AndroidCallbackUnity.getInstance().Callback("AndroidLoginComplete", msg);
						testVerifyLogin(msg);
					}

					// 登录失败回调
					@Override
					public void onLoginFailed(String error) {
						AndroidCallbackUnity.getInstance().Callback("AndroidLoginError", error);
						setMsgText("登录失败");
					}

					// 登录取消回调
					@Override
					public void onLoginCancel() {
						// A cancelled login is not reported to Unity; the user only sees a debug
						// toast.
						setMsgText("登录取消");
						toast("登录取消");
					}

					// 切换账号成功回调
					@Override
					public void onSwitchUser(SsjjFNUser user) {
						// 切换账号成功，设置当前uid、ext

						log("切换账号成功");

						// A switch updates mUid and sends the same JSON shape as login, but it
						// does not run the server verification.
						mUid = user.uid;
						JSONObject jo = new JSONObject();
						try {
							jo.put("name", user.name);
							jo.put("uid", user.uid);
							jo.put("ext", user.ext);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String msg = jo.toString();

						AndroidCallbackUnity.getInstance().Callback("AndroidSwitchUserSuccess", msg);
						setMsgText(msg);
						log(msg);

					}

					// 注销成功回调
					@Override
					public void onLogout() {
						// The logout payload is fixed text rather than data from the SDK.
						AndroidCallbackUnity.getInstance().Callback("AndroidLoginOutSuccess", "注销成功");
						setMsgText("注销成功");
						toast("注销成功");
					}

					@Override
					public void onLogoutException(String error) {
						// A logout exception is only logged; Unity receives no callback for it.
						log("注销异常");
					}
				});
			}
		});
	}

	public void login() {
		runOnUiThread(new Runnable() {
			public void run() {
				// The login result does not come back from this call. It arrives through the
				// listener installed by setUserListener.
				log("登录接口login");
				// 登录接口
				SsjjEVDEVAN.getInstance().login(UnityPlayer.currentActivity);
			}
		});
	}

	public void showUserCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 用户中心接口
				SsjjEVDEVAN.getInstance().showUserCenter(UnityPlayer.currentActivity);
			}
		});
	}

	public void showBBS() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 论坛中心
				SsjjEVDEVAN.getInstance().showBBS(UnityPlayer.currentActivity);
			}
		});
	}

	public void showGameCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 游戏中心
				SsjjEVDEVAN.getInstance().showGameCenter(UnityPlayer.currentActivity);
			}
		});
	}

	public void showFloatBar() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 显示悬浮窗
				SsjjEVDEVAN.getInstance().showFloatBar(UnityPlayer.currentActivity);
			}
		});
	}

	public void hideFloatBar() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 隐藏悬浮窗
				SsjjEVDEVAN.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
	}


	public void logout() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 注销接口
				SsjjEVDEVAN.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}

	public void switchUser() {
		runOnUiThread(new Runnable() {
			public void run() {
				// When the SDK lacks a native switch, the fallback below logs out and then logs
				// in. The outcome then comes through the logout and login callbacks rather than
				// onSwitchUser.
				if (isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
					log("switchUser:支持SsjjFNTag.FUNC_switchUser，调用SsjjEVDEVAN.getInstance().switchUser");
					// 切换账号接口
					SsjjEVDEVAN.getInstance().switchUser(UnityPlayer.currentActivity);
				}
				else {
					//如果不支持SsjjFNTag.FUNC_switchUser，则调用logout然后再调用login
					log("switchUser:不支持SsjjFNTag.FUNC_switchUser，先调用SsjjEVDEVAN.getInstance().logout，再调用SsjjEVDEVAN.getInstance().login");
					SsjjEVDEVAN.getInstance().logout(UnityPlayer.currentActivity);
					SsjjEVDEVAN.getInstance().login(UnityPlayer.currentActivity);
				}
			}
		});
	}

	public void releaseSDKAndExitApp() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 退出游戏、释放SDK

				SsjjEVDEVAN.getInstance().exit(new SsjjFNExitListener() {
					@Override
					public void onCompleted() {
						log("SDK释放完资源，游戏可以退出");
						EvdeVanUnityActivity.this.finish();
						// killProcess ends the whole process after finish(), so no code after this
						// point runs.
						android.os.Process.killProcess(android.os.Process.myPid());
					}

				});
			}
		});
	}

	public void showExitDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 显示平台的退出提示框
				if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
					log("showExitDialog:支持SsjjFNTag.FUNC_showPlatformExitDialog，调用SDK退出对话框");
					SsjjEVDEVAN.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
						@Override
						public void onExit() {
							// 退出游戏，！=SDK的exit，游戏退出条件是要释放SDK资源
							AndroidCallbackUnity.getInstance().Callback("ShowExitDialogSuccessCallBack", "");
							releaseSDKAndExitApp();
						}

						@Override
						public void onCancel() {
						}
					});
				} else {
					// 使用第三方自己的退出提示框，但是，点击退出按钮后，应该调用SDK的exit接口，SDK释放完资源后游戏退出
					log("showExitDialog:不支持SsjjFNTag.FUNC_showPlatformExitDialog，调用自己的退出对话框");
					// This fallback dialog is built on the current Unity activity and follows the
					// same exit path as the platform dialog.
					AlertDialog.Builder build = new AlertDialog.Builder(
							UnityPlayer.currentActivity);
					build.setMessage("确定退出吗？");
					build.setPositiveButton("退出", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AndroidCallbackUnity.getInstance().Callback("ShowExitDialogSuccessCallBack", "");
									dialog.dismiss();
									releaseSDKAndExitApp();
								}
							}
					);
					build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}
					);
					build.show();
				}
			}
		});
	}

	// ===========================================================
	// 语音接口======================================================================================
	// ===========================================================

	/**
	 * 开启语音识别
	 * @param builtin_ui 是否使用平台提供的UI
	 * @param url
	 */
	public void showSpeaker(final String builtin_ui, final String url) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null or non-"true" argument selects the recognizer without the built-in UI.
				boolean builtinUi = false;
				if (builtin_ui != null && builtin_ui.equalsIgnoreCase("true")) {
					builtinUi = true;
				}
				// The url is handed to the speech manager unchanged.
				IflytekManager.getInstance().start(builtinUi, url);
			}
		});
	}

	/**
	 * 停止语音识别
	 */
	public void closeSpeaker() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IflytekManager.getInstance().stop();
			}
		});
	}

	/**
	 * 播放语音
	 * @param url
	 */
	public void playSpeech(final String url) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Playback and stop requests are forwarded on the UI thread without any result
				// callback to Unity.
				IflytekManager.getInstance().playSpeech(url);
			}
		});
	}

	/**
	 * 停止播放语音
	 */
	public void stopSpeech() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IflytekManager.getInstance().stopSpeech();
			}
		});
	}

	// ===========================================================
	// 分享接口======================================================================================
	// ===========================================================

	/**
	 * 获取分享数据
	 * @param uid
	 * @param role_id
	 * @param role_name
	 * @param role_level
	 * @param server_id
	 * @param server_name
	 * @param callback_info
	 */
	public void GetShareData(final String uid,final String role_id,final String role_name,final String role_level,final String server_id,final String server_name,final String callback_info) {
		// The support check runs on the caller's thread before anything is posted. If the feature
		// is unsupported, the method returns and Unity receives no AndroidSdkGetShareDataResult at
		// all.
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("getShareUrl")) {
			log("SsjjEVDEVAN 不支持 getShareUrl");
			return;
		}

		runOnUiThread(new Runnable() {
			public void run() {
				// The SDK parameter keys are camelCase versions of the snake_case arguments
				// received from Unity.
				SsjjFNParams p = new SsjjFNParams();
				p.add("uid", uid);
				p.add("roleId", role_id);
				p.add("roleName", role_name);
				p.add("roleLevel", role_level);
				p.add("serverId", server_id);
				p.add("serverName", server_name);
				p.add("callbackInfo", callback_info);
				log(String.format("getShareUrl(): %s,%s,%s,%s,%s,%s,%s", uid, role_id,
						role_name, role_level, server_id, server_name, callback_info));

				SsjjEVDEVAN.getInstance().invoke(EvdeVanUnityActivity.this, "getShareUrl", p, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

						log(String.format("getShareUrl() success: %d,%s,%s", code, msg,
								data != null ? data.toString() : ""));
						// On success the payload is "1|url|qrcode"; for example, url "u" and
						// qrcode "q" give "1|u|q". Any other code sends "0|" followed by the SDK
						// message.
						if (code == 0) {
							AndroidCallbackUnity.getInstance().Callback("AndroidSdkGetShareDataResult", "1|"+data.get("url")+"|"+data.get("qrcode"));
						} else {
							AndroidCallbackUnity.getInstance().Callback("AndroidSdkGetShareDataResult", "0|"+msg);
						}
					}
				});
			}
		});
	}

	/**
	 * 保存文件到手机的相册
	 * @param url
	 */
	public void SaveFileToPhotoLib(final String url)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{

				//把一个图片插入到图库中，并给出该图库中图片的url路径
				String imagePath = null;
				try
				{
					// The image is copied into the media store. The returned content URI is then
					// queried to find the file path the gallery stored it under.
					String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), new File(url).getAbsolutePath(), "", "");

					// 获取文件绝对路径
					Cursor cursor = getContentResolver().query(Uri.parse(imageUri), null, null, null, null);
					if (null != cursor)
					{
						cursor.moveToFirst();
						// The DATA column holds the stored file path, which is needed for the
						// media scan broadcast below.
						imagePath = cursor.getString(cursor.getColumnIndex(
								MediaStore.Images.ImageColumns.DATA));
						cursor.close();
					}

					log("图片"+url+"成功保存至" + (imageUri == null ? "(图库插入失败)" : imageUri));

					// "0" is sent once the insert and query get through without an exception.
					AndroidCallbackUnity.getInstance().Callback("AndroidSdkSaveFileToPhotoLibResult", "0");
				}
				catch (Exception e)
				{
					log(e.getMessage());
					// Any exception raised while inserting or querying is reported to Unity as
					// "2".
					AndroidCallbackUnity.getInstance().Callback("AndroidSdkSaveFileToPhotoLibResult", "2");
				}

				//刷新图库
				if (null != imagePath)
				{
					log("刷新图库："+imagePath);
					Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath)));
					sendBroadcast(scannerIntent);
				}
			}
		});
	}

	/**
	 * 复制内容到系统粘贴板
	 * @param text
	 */
	public void CopyToClipBoard(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				log("复制至系统粘贴板：" + text);

				ClipboardManager manager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				// The clip gets an empty label; only the plain text matters.
				ClipData clipData = ClipData.newPlainText("", text);
				manager.setPrimaryClip(clipData);
			}
		});
	}

	// ===========================================================
	// 更新接口======================================================================================
	// ===========================================================
	public void checkUpdate() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Every outcome of the check comes back through mSsjjFNUpdateListener below.
				SsjjEVDEVAN.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, mSsjjFNUpdateListener);
			}
		});
	}

	/**
	 * Most outcomes send AndroidCheckUpdate with the callback's own name as the payload, for
	 * example "onNetWorkError". onNotNewVersion skips the toast, and onCancelForceUpdate exits
	 * instead of notifying Unity.
	 */
	private SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {

		@Override
		public void onException(String msg) {
			String text = "更新异常";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onException");
			log(text);
			toast(text);
		}

		@Override
		public void onCancelNormalUpdate() {
			String text = "用户取消普通更新";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onCancelNormalUpdate");
			log(text);
			toast(text);
		}

		@Override
		public void onCancelForceUpdate() {
			String text = "用户取消强制更新";
			// Declining a forced update shuts the app down through the normal SDK release path,
			// and Unity receives no callback.
			releaseSDKAndExitApp();
			log(text);
			toast(text);
		}

		@Override
		public void onCheckVersionFailure() {
			String text = "检测版本失败";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onCheckVersionFailure");
			log(text);
			toast(text);
		}

		@Override
		public void onForceUpdateLoading() {
			String text = "强制更新加载中...";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onForceUpdateLoading");
			log(text);
			toast(text);
		}

		@Override
		public void onNetWorkError() {
			String text = "检查更新网络错误";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onNetWorkError");
			log(text);
			toast(text);
		}

		@Override
		public void onNormalUpdateLoading() {
			String text = "普通更新加载中...";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onNormalUpdateLoading");
			log(text);
			toast(text);
		}

		@Override
		public void onNotNewVersion() {
			String text = "未发现新版本";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onNotNewVersion");
			log(text);
		}

		@Override
		public void onNotSDCard() {
			String text = "未发现SD卡";
			AndroidCallbackUnity.getInstance().Callback("AndroidCheckUpdate", "onNotSDCard");
			log(text);
			toast(text);
		}




	};

	// ===========================================================
	// 各种activity事件======================================================================================
	// ===========================================================

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The SDK receives every new intent, so it can handle intents that come back from flows it
		// launched.
		SsjjEVDEVAN.getInstance().onNewIntent(intent);
		log("onNewIntent");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded unfiltered; the SDK picks out the request codes it owns.
		SsjjEVDEVAN.getInstance().onActivityResult(requestCode, resultCode, data);
		log("onActivityResult");
	}

	@Override
	protected void onStart() {
		super.onStart();
		SsjjEVDEVAN.getInstance().onStart();
		log("onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjEVDEVAN.getInstance().onResume();
		log("onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjEVDEVAN.getInstance().onStop();
		log("onStop");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjEVDEVAN.getInstance().onRestart();
		log("onRestart");
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjEVDEVAN.getInstance().onPause();
		log("onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shuts down the SDK, the speech manager and then location updates, in that order.
		SsjjEVDEVAN.getInstance().onDestroy();
		IflytekManager.getInstance().onDestroy();
		log("onDestroy");

		// 只有调用过startLocation才会有locationManager
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	// ==RoleInfomation================================================================================
	// ===========================================================
	public void logLoginFinish(final String uid)
	{
		// These event-log methods pass Unity's strings straight to the SDK on the UI thread and
		// report nothing back.
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("=== 日志接口===logLoginFinish");
				SsjjEVDEVAN.getInstance().logLoginFinish(uid);
			}
		});
	}

	public void logSelectServer(final String roleLevel,final String userName,final String serverId)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("=== 日志接口===logSelectServer");
				SsjjEVDEVAN.getInstance().logSelectServer(roleLevel, userName, serverId);
			}
		});
	}

	public void logCreateRole(final String roleId,
							  final String roleName,
							  final String serverId,
							  final String serverName)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("=== 日志接口===logCreateRole");
				SsjjEVDEVAN.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
			}
		});
	}

	public void logEnterGame(final String roleId,
							 final String roleName,
							 final String roleLevel,
							 final String serverId,
							 final String serverName)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("=== 日志接口===logEnterGame");
				SsjjEVDEVAN.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
			}
		});
	}

	public void logRoleLevel(final String roleLevel,final String serverId)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				log("=== 日志接口===logRoleLevel");
				SsjjEVDEVAN.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});
	}

	// ==PlatformSpecialAPI================================================================================
	// ===========================================================
	public void qihooRegRealName() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Each platform-special method checks isSurportApi first; on channels without the
				// API it does nothing at all.
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {
					SsjjFNSpecial.getInstance().qihooRegRealName(
					UnityPlayer.currentActivity,
							new SsjjFNSpecialAdapter.QihooRegRealNameListener() {

								@Override
								public void onCompleted(String result) {
									log("onCompleted:" + result);
								}

							});
				}
			}
		});
	}

	public void qihooQueryAntiAddiction() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {
					SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(
							UnityPlayer.currentActivity,
							new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener() {

								@Override
								public void onCompleted(String result) {
									log("onCompleted:" + result);
								}

							});
				}
			}
		});
	}

	public void ucShowVipPage() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {
					SsjjFNSpecial.getInstance().ucShowVipPage(
							UnityPlayer.currentActivity,
							new SsjjFNSpecialAdapter.UCShowVipPageListener() {
								@Override
								public void onExitPage() {
									// 游戏处理退出VIP界面逻辑
									log("ucShowVipPage onExitPage");
								}

								@Override
								public void onFailed() {
									log("ucShowVipPage onFailed");
								}

							});
				}
			}
		});
	}

	public void momoGetFriendList() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {
					// Shows an indeterminate progress dialog that cannot be cancelled, so it
					// closes only when one of the listener callbacks below dismisses it.
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false);
					int authType = 0;
					SsjjFNSpecial.getInstance().momoGetFriendList(
							authType, new SsjjFNSpecialAdapter.MomoFriendListListener() {

								@Override
								public void onFriendListSuccess(
										ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> infos) {
									StringBuffer sbfInfo = new StringBuffer();
									// Friend names are joined one per line. momoOtherUid is left
									// holding the last friend's id, and an empty list leaves it
									// unchanged and shows an empty dialog.
									for (SsjjFNSpecialAdapter.MomoUserInfo info : infos) {
										sbfInfo.append(info.name).append("\n");
										momoOtherUid = info.userId;
									}
									new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("朋友资料")
											.setMessage(sbfInfo.toString()).show();
									dialog.dismiss();
								}

								@Override
								public void onFriendListFailed() {
									dialog.dismiss();
								}
					});
				}
			}
		});
	}

	public void momoGetUserInfo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);
					SsjjFNSpecial.getInstance().momoGetUserInfo(
							new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
								@Override
								public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
									new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("个人资料")
											.setMessage(userInfo.toString()).show();
									dialog.dismiss();
								}

								@Override
								public void onGetInfoFailed() {
									Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}
					});
				}
			}
		});
	}

	public void momoGetUserInfo(final String otherUserId) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
					// A null id shows a toast and sends no request. The caller must pass the id
					// itself; momoOtherUid is not used here.
					if (otherUserId == null) {
						Toast.makeText(UnityPlayer.currentActivity, "请先获取好友列表资料。", Toast.LENGTH_SHORT).show();
					}
					else
					{
						final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);
						SsjjFNSpecial.getInstance().momoGetUserInfo(
								otherUserId , new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
									@Override
									public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
										new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("他人资料")
												.setMessage(userInfo.toString()).show();
										dialog.dismiss();
									}

									@Override
									public void onGetInfoFailed() {
										Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
										dialog.dismiss();
									}
								});
					}
				}
			}
		});
	}

	public void momoGetShareWithUiItent() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享", "正在分享，请稍后...", true, false);
					// The share type, text, image path and callback id are fixed here, not
					// supplied by Unity.
					int type = 2;
					String content = "分享内容";
					String imageUrl = "/mnt/sdcard/test.png";
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoGetShareWithUiItent(
							UnityPlayer.currentActivity, type, content, imageUrl, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
								@Override
								public void onShareSuccess() {
									Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareFailed() {
									Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareCancel() {
									Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}
					});
				}
			}
		});
	}

	public void momoShareToFeed() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到留言板", "正在分享，请稍后...", true, false);
					String content = "分享内容";
					// A null image file is passed, so this feed share sends text only.
					File imageFile = null;
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoShareToFeed(
							UnityPlayer.currentActivity, content, imageFile, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
								@Override
								public void onShareSuccess() {
									Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareFailed() {
									Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareCancel() {
									Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}
					});
				}
			}
		});
	}

	public void momoShareToFriend() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {
					final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到好友", "正在分享，请稍后...", true, false);
					String friendId = "";
					String content = "分享内容";
					String callbackId = "U678";
					SsjjFNSpecial.getInstance().momoShareToFriend(
							UnityPlayer.currentActivity, friendId, content, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
								@Override
								public void onShareSuccess() {
									Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareFailed() {
									Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}

								@Override
								public void onShareCancel() {
									Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								}
					});
				}
			}
		});
	}

	public void momoShowUserCenterLogo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {
					int position = 2;
					SsjjFNSpecial.getInstance().momoShowUserCenterLogo(UnityPlayer.currentActivity, position);
				}
			}
		});
	}

	public void momoHideUserCenterLogo() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {
					SsjjFNSpecial.getInstance().momoHideUserCenterLogo(UnityPlayer.currentActivity);
				}
			}
		});
	}

	public void momoShowUserCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {
					SsjjFNSpecial.getInstance().momoShowUserCenter(UnityPlayer.currentActivity);
				}
			}
		});
	}

	public void momoFeedback() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {
					SsjjFNSpecial.getInstance().momoFeedback(UnityPlayer.currentActivity);
				}
			}
		});
	}

	// ==工具类================================================================================
	// ===========================================================
	private boolean isSurportFunc(String functag) {
		// Thin wrapper used by switchUser and showExitDialog for the SDK's function support query.
		return SsjjEVDEVAN.getInstance().isSurportFunc(functag);
	}

	// 接口初始化支持======================================================================================
	// ===========================================================
	public void initSupportFuncCallBackUnity()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				// Eight SDK function tags are queried on the device; the features appended after
				// them are always reported as true.
				String[] arrs = new String[] {
						SsjjFNTag.FUNC_hideFloatBar,
						SsjjFNTag.FUNC_logout,
						SsjjFNTag.FUNC_showBBS,
						SsjjFNTag.FUNC_showFloatBar,
						SsjjFNTag.FUNC_showGameCenter,
						SsjjFNTag.FUNC_showPlatformExitDialog,
						SsjjFNTag.FUNC_showUserCenter,
						SsjjFNTag.FUNC_switchUser, };
				String msg = "";
				for (int i = 0; i < arrs.length - 1; i++) {
					boolean result = SsjjEVDEVAN.getInstance().isSurportFunc(
							arrs[i]);
					if (result) {
						msg += (arrs[i] + Separator + "true" + Separator);
					} else {
						msg += (arrs[i] + Separator + "false" + Separator);
					}
				}
				boolean result = SsjjEVDEVAN.getInstance().isSurportFunc(
						arrs[arrs.length - 1]);
				if (result) {
					msg += (arrs[arrs.length - 1] + Separator + "true" + Separator);
				} else {
					msg += (arrs[arrs.length - 1] + Separator + "false" + Separator);
				}
				//获取分享链接
				msg += ("GetShareData" + Separator + "true" + Separator);
				//保存图片至相册
				msg += ("SaveFileToPhotoLib" + Separator + "true" + Separator);
				//复制字符串至粘贴板
				msg += ("CopyToClipBoard" + Separator + "true" + Separator);

				//获取设备中全部进程名称
				msg += ("GetAllProcessName" + Separator + "true" + Separator);

				//获取手机可用RAM
				msg += ("GetFreeMemory" + Separator + "true" + Separator);

				//判断手机是否是低RAM
				msg += ("IsLowMemory" + Separator + "true" + Separator);

				//获取当前游戏使用RAM
				msg += ("GetUsedMemory" + Separator + "true" + Separator);

				//本地推送
				msg += ("GetLocalPush" + Separator + "true" + Separator);

				//TenSafe2 SDK
				msg += ("TP2OnUserLogin" + Separator + "true" + Separator);

				// 语音识别
				msg += ("showSpeaker" + Separator + "true");

				// Only the final "showSpeaker" pair has no trailing separator, so splitting the
				// message yields alternating names and flags.
				AndroidCallbackUnity.getInstance().Callback("AndroidSdkInitSupprotFunction", msg);
				log(msg);
			}
		});
	}

	public void InitSupportSpecialFuncCallBackUnity()
	{

	}


	// ==个推================================================================================
	// ===========================================================

	public void getuiClientId()
	{
	}


	public void localPushStart(final String param) {

		runOnUiThread(new Runnable() {
			public void run()
			{
				log("localPushStart()");

				// The raw Unity parameter goes to the push event manager together with this
				// activity.
				EventManager.getInstance().InitEvent(EvdeVanUnityActivity.this, param);

				log("param:"+param);
			}
		});


	}



	/**
	 * A null text logs as "null". Each newline is followed by the tag, so "a\nb" logs as
	 * "【evdevan】a\n【evdevan】 b".
	 */
	private void log(String text) {
		Log.i(EvdeVanUnityActivity.TAG, "【evdevan】"
				+ (null == text ? "null" : text.replace("\n", "\n【evdevan】 ")));
	}

	public void toast(final String text) {
		// The Thread object is only used as a Runnable on the UI thread and is never started.
		// mIsDebug is read when it runs, not when toast is called.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				if (mIsDebug) {
					Toast.makeText(EvdeVanUnityActivity.this, text,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void setMsgText(final String text) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
			}
		});
	}

	private String getCurMsg() {
		return "";
	}

	// ===========================================================
	// 登录验证
	// ===========================================================
	private void testVerifyLogin(final String user) {
		// Hops to the UI thread so the AsyncTask is created and executed there.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				verifyLogin0(user);
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void verifyLogin0(final String user) {
		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				// 设置 evdevan.verify.url 可换验证地址
				String url = System.getProperty("evdevan.verify.url", "http://evdevan.4399sy.com/sdk/api/login.php");
				try {
					JSONObject jo = new JSONObject(user);
					// The query is added only after the login JSON parses. If a key is missing,
					// the URL is sent with only the parts appended before the failure.
					url += "?";
					url += "name=" + URLEncoder.encode(jo.getString("name"));
					url += "&uid=" + URLEncoder.encode(jo.getString("uid"));
					url += "&ext=" + URLEncoder.encode(jo.getString("ext"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				log("开始验证账号");
				String ret = "";
				try {
					HttpGet httpGet = new HttpGet(url);
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse httpResponse = httpclient.execute(httpGet);
					// Only a 200 response keeps its body. Other statuses and network exceptions
					// leave an empty string, which onPostExecute treats as failed.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						ret = EntityUtils.toString(httpResponse.getEntity());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return ret;
			}

			@Override
			protected void onPostExecute(String result) {
				log("" + result);
				boolean isLoginOk = false;
				JSONObject jo = new JSONObject();

				// A blank reply leaves isLoginOk false and jo as "{}".
				if (result != null && result.trim().length() > 0) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						// Code 1 means the account was verified. "content" holds a JSON string
						// that is parsed a second time, and its uid replaces mUid. Otherwise, a
						// reply such as {"code":0,"msg":"x"} becomes jo {"code":0,"msg":"x"}.
						if (code == 1) {
							JSONObject content = new JSONObject(
									json.getString("content"));
							String uid = content.getString("uid");
							mUid = uid;
							String name = content.getString("name");
							jo.put("name", name);
							jo.put("uid", uid);

							isLoginOk = true;
						} else {
							jo.put("code", code);
							jo.put("msg", json.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				String text = "";
				if (isLoginOk) {
					text = getCurMsg() + "\n\n登录验证成功！\n" + jo.toString();
					// Only a successful check reaches Unity; a failure is just logged.
					AndroidCallbackUnity.getInstance().Callback("AndroidVerifySuccess", jo.toString());
				} else {
					text = getCurMsg() + "\n\n登录验证失败！\n" + jo.toString();
				}

				setMsgText(text);
				log(jo.toString());
			}

		}.execute();
	}

    /**
     * Runs on the caller's thread and returns each process name followed by "#". Two processes a
     * and b give "a#b#", and an empty string means no process manager was available.
     */
    public String GetAllProcessName()
    {
        String msg = "";
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am)
        {
            return msg;
        }

        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : list)
        {
            msg += info.processName + "#";
        }


        return msg;
    }

	// 当前手机可用内存（单位：M）
	public int GetFreeMemory() {
		if (null == mAM) {
			return -1;
		}

		mAM.getMemoryInfo(mMI);
		// availMem is in bytes, and integer division truncates to whole MiB; 3221225472 bytes
		// gives 3072.
		return (int) (mMI.availMem / (1024 * 1024));
	}

	// 游戏实际使用内存（单位：M）
	public int GetUsedMemory() {
		if (null == mAM) {
			return -1;
		}

		// Asks for this process only. Total PSS is reported in KiB, so 204800 gives 200 MiB, and
		// an empty result array returns -1.
		Debug.MemoryInfo[] memInfos = mAM.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
		if (memInfos.length > 0) {
			return memInfos[0].getTotalPss() / 1024;
		} else {
			return -1;
		}
	}

	// 判断手机是否为低内存手机
	public boolean IsLowMemory() {
		if (null == mAM) {
			return false;
		}

		mAM.getMemoryInfo(mMI);
		// This is the system's low-memory flag from the refreshed MemoryInfo, not a threshold
		// computed here.
		return mMI.lowMemory;
	}

	private ActivityManager mAM;		// 获取手机RAM
	/**
	 * Shared by GetFreeMemory and IsLowMemory; each call refreshes it before reading.
	 */
	private ActivityManager.MemoryInfo mMI = new ActivityManager.MemoryInfo();


	// ===========================================================


	//TP2
	public void TP2OnUserLogin(int game_id, int partition, String role_id, String server_id)
	{
		//参数：int 游戏id，int 大区，字符串 角色id，字符串 服务器id
		int ret = TP2Sdk.onUserLogin(game_id, partition, role_id, server_id);
		// Called directly on the caller's thread. The return code is only logged and not passed to
		// Unity.
		log("TP2SDK.onUserLogin Ret = " + ret);

	}

	// 打开客服中心
	public void OpenCustomerService() {

		runOnUiThread(new Runnable() {
			public void run() {
				log("调用打开客服中心OpenUserCenter");
				SsjjFNParams p = new SsjjFNParams();
				// Requests the SHOW_OCS assistant function through the special-API invoke. Result
				// codes 0, 1 and 2 are logged as success, failure and cancel, and nothing is sent
				// to Unity.
				p.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.SHOW_OCS);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
						SpecialApi4399.API_4399AssiSupportFunc, p, new SsjjFNListener() {

							@Override
							public void onCallback(int code, String msg, SsjjFNParams data) {
								log("OpenCustomerService onCallback:"+code+"   msg=" +msg);

								if (code == 0) {
									log("OpenCustomerService执行成功:" +msg);
								} else if (code == 1) {
									log("OpenCustomerService执行失败:" +msg);
								} else if (code == 2) {
									log("OpenCustomerService  取消:" +msg);
								} else {
									log("OpenCustomerService  其他:" +msg);
								}
							}
						});
			}
		});

	}

	// 打开个人中心
	public void OpenUserCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				log("调用打开个人中心OpenUserCenter");
				SsjjFNParams p = new SsjjFNParams();
				// Same flow as OpenCustomerService, but it requests the WEB_USER function.
				p.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.WEB_USER);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
						SpecialApi4399.API_4399AssiSupportFunc, p, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						log("OpenUserCenter onCallback:"+code+"   msg=" +msg);

						if (code == 0) {
							log("OpenUserCenter执行成功:" +msg);
						} else if (code == 1) {
							log("OpenUserCenter执行失败:" +msg);
						} else if (code == 2) {
							log("OpenUserCenter  取消:" +msg);
						} else {
							log("OpenUserCenter  其他:" +msg);
						}
					}
				});
			}
		});

	}


	public String getDeviceID()
	{
		// These getters run synchronously on the caller's thread and delegate to PhoneTools with
		// the context set in onCreate.
		return PhoneTools.getDeviceID(mContext);
	}

	public String getIMSI()
	{
		return PhoneTools.getIMSI(mContext);
	}

	public String getOperator()
	{
		return PhoneTools.getOperator(mContext);
	}

	public String getNetWorkType()
	{
		return PhoneTools.getNetWorkType(mContext);
	}

	public String getMacAddress()
	{
		return PhoneTools.getMacAddress(mContext);
	}

	public String getWeithAndHeight()
	{
		return PhoneTools.getWeithAndHeight(mContext);
	}

	public String getMemory()
	{
		return PhoneTools.getMemory(mContext);
	}

	public String getOSVersion()
	{
		return PhoneTools.getOSVersion();
	}

	public String getOSName()
	{
		return PhoneTools.getOSName();
	}

	public String getPhoneBrand()
	{
		return PhoneTools.getPhoneBrand();
	}

	public String getPhoneType()
	{
		return PhoneTools.getPhoneType();
	}

	public void getMobilePhoneInfomation()
	{
		// Builds "Key|value" pairs joined by ";" with no trailing separator, such as
		// "DeviceID|x;IMSI|y;...;PhoneType|z". A null value appears as "null", and the result is
		// sent from the caller's thread rather than the UI thread.
		String param = "";

		param += ("DeviceID|"+getDeviceID()+";");
		param += ("IMSI|"+getIMSI()+";");
		param += ("Operator|"+getOperator()+";");
		param += ("NetWorkType|"+getNetWorkType()+";");
		param += ("MacAddress|"+getMacAddress()+";");
		param += ("WeithAndHeight|"+getWeithAndHeight()+";");
		param += ("Memory|"+getMemory()+";");
		param += ("OSVersion|"+getOSVersion()+";");
		param += ("OSName|"+getOSName()+";");
		param += ("PhoneBrand|"+getPhoneBrand()+";");
		param += ("PhoneType|"+getPhoneType());

		AndroidCallbackUnity.getInstance().Callback("MobilePhoneInfomationCallBack", param);
	}
}
