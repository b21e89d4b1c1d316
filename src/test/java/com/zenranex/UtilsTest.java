/*
 * Checks the helpers of Utils under Robolectric: device and app identity, asset folder listing,
 * opening a web address, network state, keeping the screen on, HTTP GET and a GB2312-encoded POST
 * against a StandInServer, and MD5 hex. Each test first sets the shadowed system service and then
 * asserts on what Utils returns, so within a test the setup must come before the call.
 */
package com.zenranex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.WindowManager;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * This is the Robolectric application, and the shadows set on its services are what Utils
	 * sees.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void deviceInfo() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
		shadowOf(wifi.getConnectionInfo()).setMacAddress("ac:de:48:00:11:22");
		// Wi-Fi is turned off before the read and is asserted to stay off, so reading the MAC must
		// not switch Wi-Fi on.
		wifi.setWifiEnabled(false);
		// The colons are dropped and the case is kept, so "ac:de:48:00:11:22" becomes
		// "acde48001122".
		assertEquals("acde48001122", Utils.getMacAddress(context));
		assertFalse(wifi.isWifiEnabled());

		shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
		// With no MAC address, this fixed string is expected instead.
		assertEquals("38AA3CD3D8E7", Utils.getMacAddress(context));

		// The device type is Build.MODEL, and the system version is Build.ID rather than a release
		// number.
		assertEquals(Build.MODEL, Utils.getAndroidDeviceTypeString());
		assertEquals(Build.ID, Utils.getAndroidSystemVersionString());
	}

	@Test
	public void appInfo() {
		assertEquals("com.zenranex.downjoy.immt_a_chs.test", Utils.getPackgeInfo(context));
		assertEquals("1.0", Utils.getVersion(context));
	}

	@Test
	public void listsAssetFolderWhateverItsSlashes() {
		String[] files = { "level1.txt", "level2.txt" };
		// Leading and trailing slashes, ./ and ../ must all reach the same asset folder. Listing
		// order is not promised, hence the sort.
		for (String path : new String[] { "data/levels", "/data/levels/", "./data/levels", "../data/levels/" }) {
			String[] listed = Utils.getFileInDir(context, path);
			Arrays.sort(listed);
			assertArrayEquals(path, files, listed);
		}
		// A folder that does not exist gives an empty array, not null.
		assertEquals(0, Utils.getFileInDir(context, "data/none").length);
	}

	@Test
	public void openUrlNetworkAndScreen() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Utils.openURL(activity, "http://127.0.0.1/news");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/news", browser.getDataString());

		// a device without the stock browser opens the address in the one that it has
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addCategory(Intent.CATEGORY_DEFAULT);
		view.addDataScheme("http");
		// With checkActivities on, startActivity fails unless some activity matches the intent, so
		// this browser is registered with a VIEW filter for http.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(other);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(other, view);
		Utils.openURL(activity, "http://127.0.0.1/news");
		assertEquals("http://127.0.0.1/news", shadowOf(activity).getNextStartedActivity().getDataString());

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connected Wi-Fi counts as available. A disconnected network and no active network at all
		// both count as unavailable.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(Utils.isNetworkAvailable(context));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utils.isNetworkAvailable(context));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Utils.isNetworkAvailable(context));

		Utils.forbidLockScreen(activity);
		// The flag is read from the window's attributes, so forbidLockScreen has to act on the
		// activity's window.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void httpGetAndGb2312Post() throws Exception {
		try (StandInServer server = new StandInServer()) {
			server.serve("/api/news", "news 1".getBytes("UTF-8"));
			assertEquals("news 1", Utils.requestGet(server.url("/api/news")));
			// A 404 gives an empty string rather than an exception.
			assertEquals("", Utils.requestGet(server.url("/api/missing")));

			// Cleared so that the poll below returns the POST and not the GETs above.
			server.requests.clear();
			server.serve("/api/post", "ok".getBytes("UTF-8"));
			String answer = Utils.requestPost(server.url("/api/post"), Arrays.<NameValuePair>asList(
					new BasicNameValuePair("name", "小明"), new BasicNameValuePair("msg", "你好")));
			assertEquals("ok", answer);
			String request = server.requests.poll(5, TimeUnit.SECONDS);
			// Each recorded request is "METHOD uri", a newline and then the body, so the form is
			// everything after the first newline.
			String form = request.substring(request.indexOf('\n') + 1);
			// Decoding with GB2312 must give back the Chinese text, so requestPost has to encode
			// the form values in GB2312.
			assertEquals("name=小明&msg=你好", URLDecoder.decode(form, "GB2312"));
		}
	}

	@Test
	public void md5OfKnownString() {
		// "abc" and the empty string are the standard MD5 test inputs, and the expected hex is
		// lowercase.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.getMd5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.getMd5(""));
	}
}
