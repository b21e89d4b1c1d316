/*
 * Turns calls from the game's native code into Message objects for the Handler given to init, so
 * the dialogs and windows they ask for are built on that Handler's thread. SendMail goes the other
 * way and hands written mail back to the game.
 */
package com.zenranex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 游戏与界面之间的桥：游戏的native代码调用这里的静态方法，
 * 由IamMT的handler显示对应的对话框和窗口。
 */
public class PlatformHandler {
	/**
	 * Shared by every show method. It is set by init and cleared by destory, so a show call must
	 * come between the two.
	 */
	private static Handler handler = null;

	public static void init(Activity activity, Handler handler) {
		PlatformHandler.handler = handler;
	}

	public static void destory() {
		handler = null;
	}

	/** 把写好的邮件交给游戏 */
	public static native void SendMail(String json);

	/** 重新登录提示 */
	public static void showRelogin() {
		handler.sendEmptyMessage(UiMsg.TIP1);
	}

	/** 邮件窗口，inf为邮件的JSON */
	public static void showMailWindow(String inf) {
		sendMessage(UiMsg.MAIL_WINDOW, "inf", inf);
	}

	/** Wi-Fi错误 */
	public static void showWifiError() {
		handler.sendEmptyMessage(UiMsg.WIFIERROR);
	}

	/** 更新，apkUrl为新版本的下载地址 */
	public static void showUpdate(String apkUrl) {
		sendMessage(UiMsg.DOWNLOAD_DL, "apkUrl", apkUrl);
	}

	/**
	 * The single string travels in the message's Bundle under key. The receiving handler must read
	 * it back by the same name, for example "inf" for mail or "apkUrl" for an update.
	 */
	private static void sendMessage(int what, String key, String value) {
		Bundle bd = new Bundle();
		bd.putString(key, value);

		Message msg = new Message();
		msg.what = what;
		msg.setData(bd);
		handler.sendMessage(msg);
	}
}
