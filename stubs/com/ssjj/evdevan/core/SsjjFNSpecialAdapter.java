/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core;

import java.util.ArrayList;

public class SsjjFNSpecialAdapter {
	public interface QihooRegRealNameListener {
		void onCompleted(String result);
	}

	public interface QihooQueryAntiAddictionListener {
		void onCompleted(String result);
	}

	public interface UCShowVipPageListener {
		void onExitPage();

		void onFailed();
	}

	public interface MomoFriendListListener {
		void onFriendListSuccess(ArrayList<MomoUserInfo> infos);

		void onFriendListFailed();
	}

	public interface MomoGetUserInfoListener {
		void onGetInfoSuccess(MomoUserInfo userInfo);

		void onGetInfoFailed();
	}

	public interface MomoShareListener {
		void onShareSuccess();

		void onShareFailed();

		void onShareCancel();
	}

	public static class MomoUserInfo {
		public String name;
		public String userId;

		@Override
		public String toString() {
			return name + " (" + userId + ")";
		}
	}
}
