/*
 * Stand-in for the game's Lua engine, and the program's start here, under Robolectric as the
 * Android host: it launches pt, then calls belnetia.CallJavaPlatform from its own thread for each
 * command of -Dlua (";" between commands), as the engine does, and prints what each returned and
 * what Lua received. The app server stand-in knows one account, and the 360 login screen answers
 * with its token, as if the player had signed in there.
 *
 *   mvn -B test -Dtest=LuaEngine -Dlua="initSdk;login;Account"
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnetia.belnetia;
import com.jx.sdk.pt;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LuaEngine {
	public static final String TOKEN = "token-360-player";
	private static final String SCRIPT = "getDeviceId;initSdk;Account;login;Account;Password;"
			+ "setPlayerExtData||createrole||1001||Hero||10||1||Zone 1||100||2||Guild||Gold;"
			+ "sdkPay||order-1||Gem||600||2||10;openShop";

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(pt.class).setup();
		HttpServer server = AppServer.start(belnetia.getXmlData("APP_SERVER"),
				Collections.singletonMap(TOKEN, new String[] { "360001", "Player" }));
		Matrix.setReply(257, loginReply(TOKEN));
		try {
			for (String command : System.getProperty("lua", SCRIPT).split(";")) {
				int before = ShadowLuaEngine.received.size();
				String ret = call(command);
				// Login and pay answer Lua later, once the 360 screen and the app server have.
				boolean answers = command.equals("login") || command.startsWith("sdkPay||");
				settle(answers ? before + 1 : before);
				System.out.println("Lua called: " + command + "  returned: " + ret + "  Lua received: "
						+ ShadowLuaEngine.received.subList(before, ShadowLuaEngine.received.size()));
			}
		} finally {
			server.stop(0);
		}
	}

	/** What the 360 login screen hands back once the player signed in. */
	public static String loginReply(String token) {
		return "{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}";
	}

	/** Calls the bridge from the engine's own thread. */
	public static String call(final String command) throws InterruptedException {
		final String[] ret = new String[1];
		Thread engine = new Thread(() -> ret[0] = belnetia.CallJavaPlatform(command), "lua");
		engine.start();
		engine.join();
		return ret[0];
	}

	/** Lets the main looper run until Lua has received count messages in all, or 5 s pass. */
	public static void settle(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		shadowOf(Looper.getMainLooper()).idle();
		while (ShadowLuaEngine.received.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
