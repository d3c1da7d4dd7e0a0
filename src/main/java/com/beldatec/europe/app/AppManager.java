package com.beldatec.europe.app;

import android.app.Activity;
import android.content.Context;

/**
 * 应用程序的退出管理
 */
public class AppManager {
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		// Created on first use without locking.
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 退出应用程序: 结束 context 所在任务里打开的所有 Activity
	 *
	 * @param isBackground 进程是否留在后台; 进程从不在这里被杀掉, 所以两种情况一样
	 */
	public void AppExit(Context context, boolean isBackground) {
		// A context that is not an Activity does nothing. Only the task of the given activity is
		// finished.
		if (context instanceof Activity) {
			((Activity) context).finishAffinity();
		}
	}
}
