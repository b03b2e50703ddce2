/*
 * Reports roles through the bridge's setPlayerExtData and checks what QihooSdk keeps as the role
 * and which statEventInfo event reaches Matrix's log. It covers a known action, a non-numeric
 * level, an unknown action and actions spelled in other cases.
 */
package com.jx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.config.RoleInfo;

import org.junit.Test;

public class RoleTest extends GameTest {
	@Test
	public void setPlayerExtDataKeepsTheRoleAndSendsTheEvent() throws Exception {
		lua("setPlayerExtData||createrole||1001||Hero||10||1", false);
		RoleInfo role = QihooSdk.getInstance().getRoleInfo();
		// Fields 1001, Hero, 10 and 1 fill roleId, roleName, roleLevel and zoneId; vip and balance
		// keep RoleInfo's "0" and zoneName and partyName their "", hence the two trailing spaces.
		assertEquals("1001 Hero 10 1 0 0  ", String.join(" ", role.roleId, role.roleName, role.roleLevel, role.zoneId,
				role.vip, role.balance, role.zoneName, role.partyName));
		String event = lastRequest();
		// The event names the action in camel case and sends the role's id and level under
		// lower-case keys.
		assertTrue(event, event.startsWith("statEventInfo") && event.contains("type=createRole")
				&& event.contains("roleid=1001") && event.contains("rolelevel=10"));
	}

	@Test
	public void aNonNumericLevelKeepsTheRoleWithoutTheEvent() throws Exception {
		lua("setPlayerExtData||levelup||1001||Hero||ten||1", false);
		// The role is stored with the raw level, but no event is sent.
		assertEquals("ten", QihooSdk.getInstance().getRoleInfo().roleLevel);
		assertTrue(log("Matrix").stream().noneMatch(m -> m.startsWith("statEventInfo")));
	}

	@Test
	public void actionsMatchWithoutRegardToCase() throws Exception {
		lua("setPlayerExtData||dance||1001||Hero||10||1", false);
		// An unknown action stores no role and sends no event.
		assertNull(QihooSdk.getInstance().getRoleInfo());
		assertTrue(log("Matrix").stream().noneMatch(m -> m.startsWith("statEventInfo")));
		String[][] actions = { { "CreateRole", "createRole" }, { "LEVELUP", "levelUp" }, { "enterserver", "enterServer" },
				{ "ExitServer", "exitServer" } };
		for (String[] action : actions) {
			lua("setPlayerExtData||" + action[0] + "||1001||Hero||10||1", false);
			// The trailing comma checks that the type ends there, so each spelling maps to exactly
			// one camel-case name.
			assertTrue(lastRequest(), lastRequest().contains("type=" + action[1] + ","));
		}
	}
}
