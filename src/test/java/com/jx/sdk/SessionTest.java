/*
 * Calls QihooSession directly, with replies set per Matrix code, to check exit's three answers and
 * their timing and share's answers and the fields it keeps. It also checks which panels wait for a
 * login, what init leaves in the logs, and how pt's lifecycle reaches Matrix and ends the session.
 */
package com.jx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belsanex.cn.ganga.helper.SFExpandListener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;
import com.belsanex.cn.ganga.qihoo.stub.InitListenerFactory;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.LuaEngine;

public class SessionTest extends GameTest {
	@Test
	public void exitBranches() throws Exception {
		List<Boolean> exits = new ArrayList<Boolean>();
		SFOnlineExitListener listener = exits::add;
		QihooSession session = QihooSession.getInstance(game);
		// which 0 tells the listener false before exit returns.
		Matrix.setReply(2050, "{\"which\":0}");
		session.exit(false, listener);
		assertEquals(List.of(false), exits);

		Matrix.setReply(2050, "{\"which\":2}");
		session.exit(false, listener);
		// which 2 may answer after exit returns, so the loop idles the main looper every 10 ms for
		// up to five seconds until the second answer lands.
		for (long end = System.currentTimeMillis() + 5000; exits.size() < 2 && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of(false, true), exits);

		Matrix.setReply(2050, "{\"which\":1}");
		session.exit(false, listener);
		// which 1 answers true after 350 ms of main-looper time: nothing at 349 ms, the answer one
		// millisecond later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(349));
		assertEquals(2, exits.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(List.of(false, true, true), exits);
	}

	@Test
	public void shareTellsTheListenerAndKeepsItsFields() {
		List<String> answers = new ArrayList<String>();
		SFExpandListener listener = (tag, value) -> answers.add(tag + ":" + value);
		QihooSession session = QihooSession.getInstance(game);
		Matrix.setReply(2069, "{\"shared\":true}");
		// shared true gives "success" with an empty value; shared false gives "failed" with errmsg
		// as the value.
		session.share("{\"title\":\"Come play\",\"desc\":\"A game\"}", listener);
		Matrix.setReply(2069, "{\"shared\":false,\"errmsg\":\"cancelled\"}");
		session.share("{\"desc\":\"Still a game\"}", listener);
		assertEquals(List.of("success:", "failed:cancelled"), answers);
		// The second call had no title, yet its request still carries the first call's, so the
		// session keeps share fields between calls.
		assertTrue(lastRequest(), lastRequest().contains("share_title=Come play")
				&& lastRequest().contains("share_desc=Still a game"));
	}

	@Test
	public void sdkPanelAndAccountBindingWaitForALogin() throws Exception {
		QihooSession session = QihooSession.getInstance(game);
		// Before login only the static main panel reaches Matrix; openSdkPanel and
		// openAccountBinding add nothing.
		QihooSession.openMainPanel(false);
		session.openSdkPanel(null);
		session.openAccountBinding(false);
		login(LuaEngine.loginReply(TOKEN));
		session.openSdkPanel(null);
		session.openAccountBinding(false);
		List<String> opened = log("Matrix").stream().filter(m -> m.startsWith("invokeActivity") || m.startsWith("execute"))
				.map(m -> m.split(" ")[1]).collect(Collectors.toList());
		// 257 is the login call; after it the two session methods reach Matrix as 265 and 2090.
		assertEquals(List.of("2049", "257", "265", "2090"), opened);
	}

	@Test
	public void initAndTheLifecycle() {
		// After launch, Matrix's log holds init and the qihu tag holds init success.
		assertTrue(log("Matrix").contains("init"));
		assertTrue(log("qihu").contains("init success"));
		// The init listener's presence check finds nothing here, so it is not told.
		List<String> told = new ArrayList<String>();
		InitListenerFactory.setInitListener((tag, value) -> told.add(tag));
		Matrix.fire(game, 2091, null);
		InitListenerFactory.setInitListener(null);
		assertTrue(told.isEmpty());

		QihooSession session = QihooSession.getInstance(game);
		// pt overrides no onStart, so start adds no event, and setup's own resume is the first
		// onResume below.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		game.onActivityResult(1, 2, null);
		controller.pause().stop().destroy();
		List<String> events = log("Matrix").stream().map(m -> m.split(" ")[0])
				.filter(m -> m.startsWith("on") || m.equals("destroy")).collect(Collectors.toList());
		// pt's onDestroy reaches Matrix as destroy rather than onDestroy.
		assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onResume", "onNewIntent",
				"onActivityResult",
				"onPause", "onStop", "destroy"), events);
		// Destroying pt drops the session, so getInstance builds a new one.
		assertNotSame(session, QihooSession.getInstance(game));
		// Matrix forgot the callback: the floating window reaches nothing.
		Matrix.fire(game, 258, null);
		assertTrue(log("Matrix").stream().noneMatch(m -> m.startsWith("invokeActivity 258")));
	}
}
