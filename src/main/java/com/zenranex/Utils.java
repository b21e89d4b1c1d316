/*
 * Static helpers for device identity, asset listing, package version, browser launch, network
 * state, keeping the screen on, simple HTTP GET and POST, and MD5 hashing. Most methods catch
 * their own failures and return a default instead of throwing: null, an empty string or array, or
 * a fixed MAC value. Callers therefore have to check results. No method keeps state between calls.
 */
package com.zenranex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Utils {

	/**
	 * Turns Wi-Fi on if it is off so the adapter can report a MAC, polls up to 11 times 300 ms
	 * apart, strips the colons and restores the earlier Wi-Fi state; a fixed default string is
	 * returned when no address is read.
	 */
	public static String getMacAddress(Context mContext) {
		String mMacStr = "38AA3CD3D8E7";
		int mTimes = 0;
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);

		if (null == wifi || null == mContext) {
			return mMacStr;
		}

		// Remembered so the final step can put Wi-Fi back as it was.
		boolean wifiFlag = wifi.isWifiEnabled();
		if (!wifi.isWifiEnabled()) {
			wifi.setWifiEnabled(true);
		}

		WifiInfo info = wifi.getConnectionInfo();
		if (info != null) {
			String macAddress;
			do {
				mTimes++;
				macAddress = wifi.getConnectionInfo().getMacAddress();
				try {
					Thread.sleep(300);
				} catch (Exception e) {
				}
			} while (mTimes <= 10 && macAddress == null);

			// keeps the default value when no address could be read
			if (macAddress != null) {
				// "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
				mMacStr = macAddress.replaceAll(":", "");
			}
		}

		wifi.setWifiEnabled(wifiFlag);
		return mMacStr;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return String值返回设备型号
	 */
	public static String getAndroidDeviceTypeString() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取固件版本号，与Android系统版本号不同
	 * 
	 * @return String值返回固件版本号
	 */
	public static String getAndroidSystemVersionString() {
		String versionString = null;
		try {
			// SystemProperties is not in the public SDK, so it is reached by reflection; the class
			// object is passed as receiver for the static get, and any failure leaves null.
			Class<?> mClassType = Class.forName("android.os.SystemProperties");

			Method mGetMethod = mClassType.getDeclaredMethod("get",
					new Class<?>[] { String.class });

			versionString = (String) mGetMethod.invoke(mClassType,
					new Object[] { "ro.build.id" });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionString;
	}

	/**
	 * 读目录
	 */
	public static String[] getFileInDir(Context context, String path) {
		String strPath = path;
		String[] files = null;
		// strip leading "/", "./", "../" and trailing "/"
		while (strPath.length() > 1 && strPath.substring(0, 1).equals("/"))
			strPath = strPath.substring(1);
		while (strPath.length() > 2 && strPath.substring(0, 2).equals("./"))
			strPath = strPath.substring(2);
		while (strPath.length() > 3 && strPath.substring(0, 3).equals("../"))
			strPath = strPath.substring(3);
		while (strPath.length() > 1
				&& strPath.substring(strPath.length() - 1).equals("/"))
			strPath = strPath.substring(0, strPath.length() - 1);
		try {

			// Asset paths are relative to the assets root, hence the trimming; "/./fonts/" becomes
			// "./fonts/", then "fonts/", then "fonts".
			files = context.getResources().getAssets().list(strPath);

		} catch (IOException e1) {
			e1.printStackTrace();
			// An IO failure gives an empty array rather than null.
			files = new String[0];
		}

		return files;
	}

	public static String getPackgeInfo(Context mActivity) {
		String packageStr = null;
		if (null != mActivity) {
			packageStr = mActivity.getPackageName();
		}
		return packageStr;
	}

	public static String getVersion(Context mActivity) {
		String str = null;
		try {
			PackageManager packageManger = mActivity.getPackageManager();
			String packageName = getPackgeInfo(mActivity);
			// Any exception, such as an unknown package, leaves str null.
			if (null != mActivity && null != packageManger && !(packageName.equals(""))) {
				PackageInfo info = packageManger.getPackageInfo(packageName, 0);
				str = info.versionName;
			} else {
				str = null;
			}
		} catch (Exception e) {
		}
		return str;
	}

	public static void openURL(Context mContext, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// Pins the stock browser activity; if it is absent, startActivity throws and the fallback
		// below lets the system choose.
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no stock browser: let the system pick one
			intent.setComponent(null);
			mContext.startActivity(intent);
		}
	}

	public static boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only CONNECTED counts, so a network that is still connecting reports false.
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * The cast needs an Activity; the flag keeps the screen on while that window is visible.
	 */
	public static void forbidLockScreen(Context mContext) {
		((Activity) mContext).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static String requestGet(String url) {
		String res = "";

		try {
			HttpGet httpRequest = new HttpGet(url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Non-200 responses and errors both yield an empty string, so callers cannot tell them
			// from an empty body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				res = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public static String requestPost(String url, List<NameValuePair> data) {
		String res = "";

		try {
			HttpPost httpRequest = new HttpPost(url);
			// Form fields are encoded as gb2312, so the receiving server must decode that charset.
			HttpEntity httpEntity = new UrlEncodedFormEntity(data, "gb2312");
			httpRequest.setEntity(httpEntity);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				res = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public static String getMd5(String s) {
		String str = "";

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(s.getBytes());

			byte[] b = md.digest();
			int i;
			StringBuilder buf = new StringBuilder(b.length * 2);

			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];

				// Java bytes are signed, so adding 256 maps -1 to 255; values under 16 get a
				// leading zero so each byte gives two hex digits, e.g. 10 becomes "0a".
				if (i < 0)
					i += 256;

				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			str = buf.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}
}
