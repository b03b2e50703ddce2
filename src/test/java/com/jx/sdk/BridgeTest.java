/*
 * Checks belnetia's direct answers to CallJavaPlatform and its static helpers against the test
 * manifest, and that malformed commands answer "-1" without reaching Matrix or Lua. Each test
 * starts from GameTest.launch, so one pt is already set up and an app server is running.
 */
package com.jx.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.belnetia.belnetia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.LuaEngine;
import stubs.ShadowLuaEngine;

public class BridgeTest extends GameTest {
	@Test
	public void getDeviceIdGivesThePhonesIdOrZero() {
		// The activity that launch set up has no device id, so the bridge answers "0".
		assertEquals("0", belnetia.CallJavaPlatform("getDeviceId"));
		ActivityController<pt> phone = Robolectric.buildActivity(pt.class);
		shadowOf((TelephonyManager) phone.get().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// setup runs a second pt's onCreate, whose initJni call hands the bridge this activity, so
		// the id just set on its TelephonyManager comes back.
		phone.setup();
		assertEquals("860000000000001", belnetia.CallJavaPlatform("getDeviceId"));
	}

	@Test
	public void initSdkGivesTheChannelAndSdkId() {
		assertEquals("1111_7_0", belnetia.CallJavaPlatform("initSdk"));
	}

	@Test
	public void unknownEmptyAndShortCommandsRunNothing() throws Exception {
		// An unknown name, an empty string, a pay with five fields instead of six, a role report
		// with five fields and a login with an extra field are each refused.
		for (String command : new String[] { "openShop", "", "sdkPay||order-1||Gem||600||2",
				"setPlayerExtData||createrole||1001||Hero||10", "login||now" }) {
			assertEquals(command, "-1", belnetia.CallJavaPlatform(command));
		}
		// With no answers expected, settle(0) lets queued work run before the checks look for its
		// traces.
		LuaEngine.settle(0);
		assertTrue(log("Matrix").toString(), log("Matrix").stream().noneMatch(m -> m.startsWith("invokeActivity")
				|| m.startsWith("execute") || m.startsWith("statEventInfo")));
		assertTrue(ShadowLuaEngine.received.isEmpty());
	}

	@Test
	public void staticHelpers() {
		assertEquals("com.jx.sdk", belnetia.getAppPackageName());
		// getXmlData reads manifest meta-data and gives null for a key the manifest lacks.
		assertEquals("http://127.0.0.1:18360/", belnetia.getXmlData("APP_SERVER"));
		assertNull(belnetia.getXmlData("NO_SUCH_KEY"));

		// With external storage removed the helper falls back to "/data/data"; once mounted it
		// gives Environment's directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("/data/data", belnetia.getExternalStorageDirectory());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), belnetia.getExternalStorageDirectory());
	}

	@Test
	public void splitStringRules() {
		// Empty fields between separators are kept while leading and trailing separators add none,
		// and an empty input splits into one empty string.
		assertArrayEquals(new String[] { "a", "", "b" }, belnetia.splitString("||a||||b||", "||"));
		assertArrayEquals(new String[] { "sdkPay", "1" }, belnetia.splitString("sdkPay||1", "||"));
		assertArrayEquals(new String[] { "" }, belnetia.splitString("", "||"));
	}
}
