/*
 * Holds fixed string constants; in every one, the value is exactly the same text as the field
 * name. Code can therefore pass a field to the Unity side as the name of the callback to invoke,
 * and a typo in the name is caught when the code compiles rather than at run time. The constants
 * carry no behaviour and depend on no state.
 */
package com.evdevan.unity;

/**
 * Unity 回调的方法名
 *
 */
public class EvdeVanUnityFunction {
	/**
	 * Kept apart from the login and initialization group below. Like every other constant here, it
	 * must keep its value spelled exactly as its name, including the "Supprot" spelling.
	 */
	public static final String AndroidSdkInitSupprotFunction = "AndroidSdkInitSupprotFunction";

	public static final String AndroidLoginComplete = "AndroidLoginComplete";
	public static final String AndroidLoginOutSuccess = "AndroidLoginOutSuccess";
	public static final String AndroidVerifySuccess = "AndroidVerifySuccess";
	public static final String AndroidSwitchUserSuccess = "AndroidSwitchUserSuccess";
	public static final String AndroidSdkInitSuccess = "AndroidSdkInitSuccess";
	public static final String AndroidSdkInitFailed = "AndroidSdkInitFailed";
	public static final String AndroidLoginError = "AndroidLoginError";
	public static final String AndroidCheckUpdate = "AndroidCheckUpdate";
	public static final String ShowExitDialogSuccessCallBack = "ShowExitDialogSuccessCallBack";
	public static final String MobilePhoneInfomationCallBack = "MobilePhoneInfomationCallBack";
	public static final String GetLatAndLongCallBack = "GetLatAndLongCallBack";
	public static final String AndroidSdkSaveFileToPhotoLibResult = "AndroidSdkSaveFileToPhotoLibResult";
	public static final String AndroidSdkGetShareDataResult = "AndroidSdkGetShareDataResult";
	public static final String AndroidSdkOnGetGetuiClientId= "AndroidSdkOnGetGetuiClientId";

	/**
	 * Speech callbacks are grouped here: begin, end, error, success, volume change and playback
	 * completion. Adding one means adding a constant whose value is its own name.
	 */
	public static final String AndroidSdkOnSpeechBegin= "AndroidSdkOnSpeechBegin";
	public static final String AndroidSdkOnSpeechEnd= "AndroidSdkOnSpeechEnd";
	public static final String AndroidSdkOnSpeechError= "AndroidSdkOnSpeechError";
	public static final String AndroidSdkOnSpeechSuccess= "AndroidSdkOnSpeechSuccess";
	public static final String AndroidSdkOnSpeechVolumeChanged= "AndroidSdkOnSpeechVolumeChanged";
	public static final String AndroidSdkOnSpeechPlayComplete= "AndroidSdkOnSpeechPlayComplete";
}
