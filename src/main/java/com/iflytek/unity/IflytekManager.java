/*
 * Connects the platform SpeechRecognizer and MediaPlayer to Unity through one process-wide
 * instance. init binds it to an activity after releasing whatever the previous activity held.
 * start creates the recognizer lazily and registers this object as its listener, and each listener
 * callback is forwarded to AndroidCallbackUnity under an EvdeVanUnityFunction name. playSpeech
 * plays one file at a time and reports completion or failure the same way, while onDestroy
 * releases both the player and the recognizer.
 */
package com.iflytek.unity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.evdevan.unity.AndroidCallbackUnity;
import com.evdevan.unity.EvdeVanUnityFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 语音：系统的 SpeechRecognizer 识别，MediaPlayer 播放，结果回调 Unity
 *
 */
public class IflytekManager implements RecognitionListener {
	private static final String TAG = "IflytekManager";
	private static IflytekManager instance;
	private Activity mActivity;
	/**
	 * Created on the first start and kept across sessions until onDestroy.
	 */
	private SpeechRecognizer mRecognizer;
	/**
	 * At most one player exists at a time; each playSpeech replaces it.
	 */
	private MediaPlayer mPlayer;
	private String mUrl; // 识别时录下的声音存到这里

	public static synchronized IflytekManager getInstance() {
		if (instance == null) {
			instance = new IflytekManager();
		}
		return instance;
	}

	private static void callback(String funcName, String msg) {
		AndroidCallbackUnity.getInstance().Callback(funcName, msg);
	}

	public void init(Activity activity) {
		// Releases a recognizer created for an earlier activity, so the next start builds one on
		// the new activity.
		onDestroy();
		mActivity = activity;
	}

	/**
	 * 开始识别
	 * @param builtinUi 是否显示平台的提示
	 * @param url 录音保存的文件，可为空
	 */
	public void start(boolean builtinUi, String url) {
		if (mRecognizer == null) {
			// Built on the activity set by init, so init has to come before the first start.
			mRecognizer = SpeechRecognizer.createSpeechRecognizer(mActivity);
			mRecognizer.setRecognitionListener(this);
		}
		mUrl = url;
		if (url != null && url.length() > 0) {
			// Deleted first because onBufferReceived appends, so a new session would otherwise add
			// onto the previous recording.
			new File(url).delete();
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		if (builtinUi) {
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
		}
		mRecognizer.startListening(intent);
	}

	public void stop() {
		if (mRecognizer != null) {
			mRecognizer.stopListening();
		}
	}

	public void playSpeech(final String url) {
		// Releases any earlier player, so starting another clip ends the one that is playing.
		stopSpeech();
		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback begins only after the asynchronous preparation finishes.
				mp.start();
			}
		});
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Reports the url that was played, which lets Unity tell the clips apart.
				callback(EvdeVanUnityFunction.AndroidSdkOnSpeechPlayComplete, url);
			}
		});
		mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				callback(EvdeVanUnityFunction.AndroidSdkOnSpeechError, "play " + what);
				// Returning true marks the error as handled, so the completion listener does not
				// also fire and report the clip as finished.
				return true;
			}
		});
		try {
			mPlayer.setDataSource(url);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			// A bad data source is reported with the exception message; the player stays assigned
			// until the next playSpeech, stopSpeech or onDestroy.
			callback(EvdeVanUnityFunction.AndroidSdkOnSpeechError, "play " + e.getMessage());
		}
	}

	public void stopSpeech() {
		if (mPlayer != null) {
			mPlayer.release();
			// Cleared so a second stopSpeech or onDestroy does not release the same player again.
			mPlayer = null;
		}
	}

	public void onDestroy() {
		stopSpeech();
		if (mRecognizer != null) {
			mRecognizer.destroy();
			mRecognizer = null;
		}
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		callback(EvdeVanUnityFunction.AndroidSdkOnSpeechBegin, "");
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		// The volume is sent as the float's text, so 4f becomes "4.0".
		callback(EvdeVanUnityFunction.AndroidSdkOnSpeechVolumeChanged, String.valueOf(rmsdB));
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
		// With no recording path set, the raw audio is dropped.
		if (mUrl == null || mUrl.length() == 0) {
			return;
		}
		try {
			// The file is opened in append mode and closed for each buffer, so it grows across all
			// callbacks of one session.
			FileOutputStream out = new FileOutputStream(mUrl, true);
			out.write(buffer);
			out.close();
		} catch (IOException e) {
			Log.w(TAG, "录音保存失败：" + e);
		}
	}

	@Override
	public void onEndOfSpeech() {
		callback(EvdeVanUnityFunction.AndroidSdkOnSpeechEnd, "");
	}

	@Override
	public void onError(int error) {
		// The platform error code is sent as a number; ERROR_NO_MATCH, for example, goes out as
		// "7".
		callback(EvdeVanUnityFunction.AndroidSdkOnSpeechError, String.valueOf(error));
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// Only the first candidate is sent, and a missing or empty list sends an empty string.
		callback(EvdeVanUnityFunction.AndroidSdkOnSpeechSuccess, texts == null || texts.isEmpty() ? "" : texts.get(0));
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
