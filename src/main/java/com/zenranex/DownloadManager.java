/*
 * Downloads an APK over HTTP on a background thread and hands it to the system installer,
 * reporting every outcome to the UI through the handler given at construction. downloadApk records
 * the URL and derives the file name. The worker thread then picks a storage location by free
 * space, streams the body there and posts progress, finish, no-space or fail messages. savePath
 * and fileName are shared state set during a download, so installApk should run only after
 * DOWNLOAD_FINISH, when both name the finished file.
 */
package com.zenranex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
	private Context context;
	private Handler handler;
	private String webUrl;
	private String fileName;
	/**
	 * Set by getOutputStream when the output file is opened; null until a download has reached
	 * that point.
	 */
	private String savePath;

	public DownloadManager(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}
	public void installApk() {
		File apkFile;
		try {
			apkFile = new File(savePath, fileName);
			// Marks the file executable before launching the installer; a failure here, like any
			// other, is reported as DOWNLOAD_FAIL.
			Runtime.getRuntime().exec("chmod +x " + apkFile.getPath());
			Intent i = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets startActivity work even when context is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(UiMsg.DOWNLOAD_FAIL);
		}
	}

	public void downloadApk(String url) {
		this.webUrl = url;
		// The name is the text after the last slash, e.g. "a/b/game.apk" gives "game.apk"; a URL
		// ending in "/" gives an empty name.
		fileName = url.substring(url.lastIndexOf("/") + 1);
		// Each call starts a new thread, and overlapping calls share webUrl, fileName and
		// savePath.
		new downloadApkThread().start();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// 0 means not enough room, 1 means external storage and 2 means the internal files
				// directory.
				int type = haveFreeSpace();
				if (type == 0) {
					handler.sendEmptyMessage(UiMsg.DOWNLOAD_NO_SPACE);
				} else {
					FileOutputStream fos = getOutputStream(type);
					URL url = new URL(webUrl);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.connect();
					// getContentLength returns -1 when the server sends no length, and the
					// progress shown then stays at 0.
					int length = connection.getContentLength();
					InputStream is = connection.getInputStream();

					int count = 0;
					byte buf[] = new byte[1024];
					do {
						int numread = is.read(buf);
						if (numread == -1) {
							break;
						}

						fos.write(buf, 0, numread);
						count += numread;
						
						// Float division avoids integer truncation; 512 of 2048 bytes gives 25.
						int progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
						Bundle bd = new Bundle();
						bd.putString("msg", progress + "%");
						
						Message msg = new Message();
						msg.what = UiMsg.DOWNLOAD_PROGRESS;
						msg.setData(bd);
						handler.sendMessage(msg);
						
						// Stops as soon as the declared length is reached, without waiting for the
						// end of the stream.
						if (length != -1 && count >= length){
							break;
						}
					} while (true);
					// A stream that ends early, e.g. 1500 of 2048 bytes, counts as a failure; an
					// unknown length (-1) never fails here.
					if (count < length) {
						throw new EOFException();
					}
					fos.flush();
					fos.close();
					is.close();
					handler.sendEmptyMessage(UiMsg.DOWNLOAD_FINISH);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(UiMsg.DOWNLOAD_FAIL);
			}
		}

		/**
		 * Thresholds are in MB: external storage is chosen when it is mounted and has more than 10
		 * MB free, otherwise internal storage needs more than 100 MB.
		 */
		private int haveFreeSpace() {
			StatFs sf;
			long tsSdFree, availSdFree;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				sf = new StatFs(Environment.getExternalStorageDirectory()
						.getPath());
				// The cast to long happens before the multiply, so block count times block size
				// cannot overflow int; 5000 blocks of 4096 bytes gives 19 MB.
				tsSdFree = (long) (sf.getAvailableBlocks()) * sf.getBlockSize()
						/ 1024 / 1024;
				if (tsSdFree > 10) {
					return 1;
				}
			}

			sf = new StatFs(context.getFilesDir().getPath());
			availSdFree = (long) (sf.getAvailableBlocks()) * sf.getBlockSize()
					/ 1024 / 1024;
			if (availSdFree > 100) {
				return 2;
			} else {
				return 0;
			}
		}

		private FileOutputStream getOutputStream(int filePos) {
			FileOutputStream fos = null;

			try {
				if (filePos == 1) {
					// Also sets savePath, which installApk later reads.
					savePath = Environment.getExternalStorageDirectory()
							+ "/mtdata";

					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdir();
					}

					File apkFile = new File(savePath, fileName);
					if (!apkFile.exists()) {
						apkFile.createNewFile();
					}
					// FileOutputStream truncates an existing file, so an earlier copy with the
					// same name is overwritten.
					fos = new FileOutputStream(apkFile);
				} else if (filePos == 2) {
					File updateDirFile = context.getFilesDir();
					savePath = updateDirFile.getPath();
					File apkFile = new File(updateDirFile.getPath(), fileName);
					fos = new FileOutputStream(apkFile);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return fos;
		}
	}

}
