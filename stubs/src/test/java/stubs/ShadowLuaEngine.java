/*
 * Stand-in for the Lua engine's native side: it receives what the game sends to Lua through
 * belnetia.onCallFunctionToDo, keeps it and prints it. Registered in robolectric.properties.
 */
package stubs;

import com.belnetia.belnetia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(belnetia.class)
public class ShadowLuaEngine {
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void onCallFunctionToDo(String str) {
		received.add(str);
		System.out.println("Lua received: " + str);
	}
}
