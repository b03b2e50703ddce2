/*
 * Sends pays through the bridge after a login and a full enterServer role report, then reads the
 * request Matrix logged to check how pt and QihooSession turn Lua's fields into 360 pay
 * parameters. It also checks how each error_code reply is answered, and which codes block the next
 * pay until a new login.
 */
package com.jx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;

import stubs.LuaEngine;

public class PayTest extends GameTest {
	/**
	 * Unit price 600 times count 2 gives amount=1200, and the last field, 25, is the rate pt puts
	 * in PayExtendInfo.remain.
	 */
	static final String PAY = "sdkPay||order-1||Gem||600||2||25";

	@Before
	public void loginAndEnterServer() throws Exception {
		login(LuaEngine.loginReply(TOKEN));
		// ROLE_KEYS maps these fields to roleId 1001, roleName Hero, roleLevel 10, zoneId 1,
		// zoneName Zone 1, balance 100, vip 2, partyName Guild and gamemoneyname Gold.
		lua("setPlayerExtData||enterServer||1001||Hero||10||1||Zone 1||100||2||Guild||Gold", false);
	}

	@Test
	public void sdkPayReachesThe360PayScreen() throws Exception {
		// launch left no reply set for 1025, and such a pay is answered as failed.
		assertEquals("sdkPay||failed", lua(PAY, true));
		String request = lastRequest();
		// SERVER_ID comes from zoneId and ROLE_GRADE from roleLevel; function_code is 1025 because
		// launch reset functionType to 0.
		for (String extra : new String[] { "function_code=1025", "amount=1200", "PRODUCT_COUNT=2", "product_name=Gem",
				"product_id=65CE9D2FA1E9C3598206E6F2EC1D7A95", "app_order_id=order-1", "app_user_id=360001",
				"qihoo_user_id=360001", "app_user_name=Player", "ROLE_ID=1001", "ROLE_GRADE=10", "SERVER_ID=1",
				"EXCHANGE_RATE=25" }) {
			assertTrue(extra + " in " + request, request.contains(extra));
		}
		// An error_code of 0 turns the same pay into success.
		Matrix.setReply(1025, "{\"error_code\":0}");
		assertEquals("sdkPay||success", lua(PAY, true));
	}

	@Test
	public void payWithoutANumericRoleSendsGradeAndBalanceZero() throws Exception {
		// With no role at all the request still carries ROLE_GRADE=0.
		QihooSdk.getInstance().setRoleInfo(null);
		assertEquals("sdkPay||failed", lua(PAY, true));
		assertTrue(lastRequest(), lastRequest().contains("ROLE_GRADE=0"));
		// Level "ten" and balance "many" are sent as 0, though RoleTest shows the stored role
		// keeps the raw text.
		lua("setPlayerExtData||levelUp||1001||Hero||ten||1||Zone 1||many", false);
		assertEquals("sdkPay||failed", lua(PAY, true));
		assertTrue(lastRequest(), lastRequest().contains("ROLE_GRADE=0") && lastRequest().contains("ROLE_BALANCE=0"));
	}

	@Test
	public void payTakesTheRateAndFunctionCodeFromQihooSdk() {
		// A plain PayInfo brings no rate, so EXCHANGE_RATE falls back to QihooSdk's 10, and 300
		// times 3 gives amount=900.
		PayInfo info = new PayInfo();
		info.itemName = "Gem";
		info.unitPrice = 300;
		info.defaultCount = 3;
		SFOrder order = new SFOrder();
		// Each functionType's code must show both as the invokeActivity code and as function_code.
		int[] codes = { 1025, 1036, 1035 };
		for (int type = 0; type < 3; type++) {
			QihooSdk.getInstance().functionType = type;
			QihooSession.getInstance(game).pay(false, info, order);
			String request = lastRequest();
			assertTrue(request, request.startsWith("invokeActivity " + codes[type]));
			assertTrue(request, request.contains("function_code=" + codes[type]));
			assertTrue(request, request.contains("amount=900") && request.contains("EXCHANGE_RATE=10"));
		}
	}

	@Test
	public void payResultCodes() throws Exception {
		// error_code 1 is answered as failed, while -2 with a message sends Lua nothing.
		Matrix.setReply(1025, "{\"error_code\":1}");
		assertEquals("sdkPay||failed", lua(PAY, true));
		Matrix.setReply(1025, "{\"error_code\":-2,\"error_msg\":\"processing\"}");
		assertNull(lua(PAY, false));

		// After these the next pay is skipped (4010201) or only logged (4009911), until a new login token.
		for (String code : new String[] { "4010201", "4009911" }) {
			Matrix.setReply(1025, "{\"error_code\":" + code + "}");
			assertNull(lua(PAY, false));
			// Both codes stop the second pay before it reaches Matrix; only 4009911 logs
			// PAY_DISABLED's text under the ganga tag.
			int requests = log("Matrix").size();
			assertNull(lua(PAY, false));
			assertEquals(code, requests, log("Matrix").size());
			assertEquals(code, code.equals("4009911"), log("ganga").contains("pay is disabled until the next login"));
			Matrix.setReply(1025, null);
			// A fresh login lifts the block, so the next pay reaches Matrix and, with no reply
			// set, fails.
			login(LuaEngine.loginReply(TOKEN));
			assertEquals(code, "sdkPay||failed", lua(PAY, true));
		}
	}
}
