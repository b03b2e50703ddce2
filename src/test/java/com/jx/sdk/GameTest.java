package com.jx.sdk;

import com.belnetia.belnetia;
import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.AppServer;
import stubs.LuaEngine;
import stubs.ShadowLuaEngine;

/**
 * Starts pt as the program does, with the app server knowing two accounts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static final String TOKEN = LuaEngine.TOKEN;
	static final String TOKEN_2 = "token-360-second";
	protected ActivityController<pt> controller;
	protected pt game;
	protected HttpServer server;

	@Before
	public void launch() throws Exception {
		ShadowLuaEngine.received.clear();
		QihooSession.resetInstance();
		for (int code : new int[] { 257, 258, 1025, 2050, 2069 }) {
			Matrix.setReply(code, null);
		}
		QihooSdk.getInstance().functionType = 0;
		QihooSdk.getInstance().setRoleInfo(null);
		controller = Robolectric.buildActivity(pt.class).setup();
		game = controller.get();
		server = AppServer.start(belnetia.getXmlData("APP_SERVER"),
				Map.of(TOKEN, new String[] { "360001", "Player" }, TOKEN_2, new String[] { "360002", "Second" }));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Calls the bridge as Lua does, and lets the game answer; returns what Lua received last. */
	static String lua(String command, boolean answers) throws InterruptedException {
		int before = ShadowLuaEngine.received.size();
		belnetia.CallJavaPlatform(command);
		LuaEngine.settle(answers ? before + 1 : before);
		return ShadowLuaEngine.received.size() > before ? ShadowLuaEngine.received.get(before) : null;
	}

	/** Logs in with what the 360 login screen answers; returns what Lua received. */
	static String login(String reply) throws InterruptedException {
		Matrix.setReply(257, reply);
		return lua("login", true);
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The last request that reached the 360 stand-in. */
	static String lastRequest() {
		List<String> matrix = log("Matrix");
		return matrix.get(matrix.size() - 1);
	}
}
