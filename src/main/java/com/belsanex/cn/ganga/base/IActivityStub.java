/*
 * Lists the lifecycle callbacks, plus application init and destroy, that an activity hands to a
 * channel adapter; each takes the activity except onNewIntent, which takes only the intent.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * The activity events that a channel adapter follows.
 */
public interface IActivityStub {
	void applicationDestroy(Activity activity);

	void applicationInit(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent intent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);
}
