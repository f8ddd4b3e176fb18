/*
 * Checks that calls on the activity reach the channel specials and SpecialApi4399 helpers, and
 * that their answers come back. The assistant and channel-special tests look only at log lines,
 * under the tag EVDEVANUnity for what the plug-in logs and SsjjEVDEVAN for what the SDK only
 * takes. The SpecialApi4399 test hands a recording listener to each helper and compares the code,
 * message and params it gets back. This works because the SDK's special invoke answers with code
 * 0, the function name and the params unchanged. One test removes an entry from the shared static
 * SUPPORTED set and adds it back in a finally block, so later tests see the full set again.
 */
package com.evdevan.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ssjj.evdevan.core.SsjjEVDEVAN;
import com.ssjj.evdevan.core.SsjjFNListener;
import com.ssjj.evdevan.core.SsjjFNParams;
import com.ssjj.evdevan.core.entity.SsjjFNTag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The assistant, the channel specials and SpecialApi4399. */
public class SpecialApiTest extends PluginTestBase {
	@Test
	public void assistantFunctionsAreInvokedAndLogged() throws Exception {
		// Both calls must be logged as successes with the assistant function name, which shows
		// that each went through the assistant path.
		activity.OpenCustomerService();
		activity.OpenUserCenter();
		assertTrue(logged("EVDEVANUnity", "OpenCustomerService执行成功:4399AssiSupportFunc"));
		assertTrue(logged("EVDEVANUnity", "OpenUserCenter执行成功:4399AssiSupportFunc"));
	}

	@Test
	public void channelSpecialsAnswerWhenSupportedOnly() throws Exception {
		activity.qihooRegRealName();
		activity.qihooQueryAntiAddiction();
		activity.ucShowVipPage();
		activity.momoShareToFeed();
		activity.momoShowUserCenterLogo();
		// The SDK answers "registered " plus the login name, and stopGame cleared any set name, so
		// the default "player" gives "registered player".
		assertTrue(logged("EVDEVANUnity", "onCompleted:registered player"));
		assertTrue(logged("EVDEVANUnity", "onCompleted:adult player"));
		assertTrue(logged("EVDEVANUnity", "ucShowVipPage onExitPage"));
		// Calls the SDK only takes are logged under its own tag SsjjEVDEVAN, so finding them there
		// shows that the call reached it.
		assertTrue(logged("SsjjEVDEVAN", "momoShareToFeed"));
		assertTrue(logged("SsjjEVDEVAN", "momoShowUserCenterLogo"));
		// With momoFeedback no longer supported, the activity must not pass the call on; no
		// earlier step of this test logs momoFeedback, so the assertFalse shows only this call.
		SsjjEVDEVAN.SUPPORTED.remove(SsjjFNTag.API_momoFeedback);
		try {
			activity.momoFeedback();
			assertFalse(logged("SsjjEVDEVAN", "momoFeedback"));
		} finally {
			// SUPPORTED is static and shared by all tests, so the entry is added back even if the
			// assertion fails.
			SsjjEVDEVAN.SUPPORTED.add(SsjjFNTag.API_momoFeedback);
		}
	}

	@Test
	public void specialApiHandsParamsOnAndTheAnswerBack() {
		// This local list hides the inherited field heard and collects the listener's answers in
		// call order.
		final List<String> heard = new ArrayList<String>();
		SsjjFNListener listener = new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// The recorded line reads code, message and data, and data prints as a map in the
				// order the keys were added.
				heard.add(code + " " + msg + " " + data);
			}
		};
		SpecialApi4399.loginByQRCode(activity, "http://qr", listener);
		SpecialApi4399.uploadPicture(activity, "pic", true, listener);
		SpecialApi4399.share(activity, null, "wechat_friend", listener);
		SpecialApi4399.confirmQRCodeLogin(activity, listener);
		SpecialApi4399.getAssiSupportFuncs(activity, listener);
		// Since the answer echoes the function name and params, each expected line shows which
		// name and which keys the helper passes, for example the QR URL under 4399_param_qrc_url.
		assertEquals("0 4399LoginByQRCodeFunc {4399_param_qrc_url=http://qr}", heard.get(0));
		assertEquals("0 4399UploadPictureFunc {4399_param_upload_picture=pic, 4399_param_upload_is_shrink=true}", heard.get(1));
		// For share, the test checks only that the title comes first and is null, and that the
		// share type passed in is among the later keys.
		assertTrue(heard.get(2).startsWith("0 4399Share {4399_param_share_item_title=null,"));
		assertTrue(heard.get(2).contains("4399_param_share_type=wechat_friend"));
		// The data prints as "null" here, which shows that these two helpers hand on no params.
		assertEquals("0 4399ConfirmQRCodeLoginFunc null", heard.get(3));
		assertEquals("0 4399CheckAssiSupportFunc null", heard.get(4));
		// A known id maps to its display name, and an id with no entry, such as 9999, gets the
		// fallback text.
		assertEquals("客服", SpecialApi4399.AssiFunc.getNameById(SpecialApi4399.AssiFunc.SHOW_OCS));
		assertEquals("充值", SpecialApi4399.AssiFunc.getNameById(3003));
		assertEquals("新东西?", SpecialApi4399.AssiFunc.getNameById(9999));
	}
}
