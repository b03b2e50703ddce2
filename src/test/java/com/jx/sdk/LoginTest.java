/*
 * Drives login through the bridge: Matrix answers the login call with a reply holding a token, the
 * app server from GameTest maps the token to a user, and the bridge's Account and Password then
 * give that user's id and the token. Failures, an unreachable server and a switch of account are
 * covered too.
 */
package com.jx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnetia.belnetia;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;

import stubs.LuaEngine;

public class LoginTest extends GameTest {
	@Test
	public void loginGivesTheAccountAndToken() throws Exception {
		// Before any login the bridge gives pt's initial empty account.
		assertEquals("", belnetia.CallJavaPlatform("Account"));
		// The app server maps TOKEN to 360001 and Player, so pt.onSuccess runs and Lua hears
		// success.
		assertEquals("login||success", login(LuaEngine.loginReply(TOKEN)));
		assertEquals("360001", belnetia.CallJavaPlatform("Account"));
		assertEquals(TOKEN, belnetia.CallJavaPlatform("Password"));
	}

	@Test
	public void loginFailures() throws Exception {
		String[] replies = { LuaEngine.loginReply("token-unknown"), // the app server refuses it
				"{\"data\":{\"access_token\":\"" + TOKEN + "\"}}", // no errno: a token error
				"{\"errno\":0,\"data\":{}}" }; // no token
		for (String reply : replies) {
			assertEquals(reply, "login||failed", login(reply));
		}
		server.stop(0); // the app server can't be reached
		assertEquals("login||failed", login(LuaEngine.loginReply(TOKEN)));
		// onFailure leaves account untouched, so it stays at its initial empty string.
		assertEquals("", belnetia.CallJavaPlatform("Account"));
	}

	@Test
	public void switchAccountFollowsTheNewUser() throws Exception {
		login(LuaEngine.loginReply(TOKEN));
		// Firing 258 on game starts a second login that reads this TOKEN_2 reply.
		Matrix.setReply(258, LuaEngine.loginReply(TOKEN_2));
		Matrix.fire(game, 258, null);
		// settle is given the count of answers Lua should hold: the first login's and the
		// switch's.
		LuaEngine.settle(2);
		assertEquals("360002", belnetia.CallJavaPlatform("Account"));
		assertEquals(TOKEN_2, belnetia.CallJavaPlatform("Password"));
		lua("setPlayerExtData||enterServer||1001||Hero||10||1", false);
		lua("sdkPay||order-1||Gem||600||1||10", true);
		// A pay after the switch carries the new user's id, so the session follows the switched
		// user.
		assertTrue(lastRequest(), lastRequest().contains("app_user_id=360002"));
	}
}
