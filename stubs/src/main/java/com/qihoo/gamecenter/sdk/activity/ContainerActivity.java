/*
 * Stand-in for the 360 game SDK, which no registry serves: the activity that hosts the 360
 * screens. Intents name it; the stand-in Matrix answers them without starting it.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
