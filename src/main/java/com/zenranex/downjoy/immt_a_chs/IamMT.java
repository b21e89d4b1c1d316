/*
 * The main game activity: loads the native library, rejects unsuitable devices, builds the GL view
 * inside a frame layout and routes UiMsg codes from a handler to dialogs, the mail window and the
 * updater. The handler is created after init and passed to PlatformHandler and DownloadManager, so
 * messages posted from other threads run here on the UI thread. Most dialogs end by killing the
 * process. The update flow shows a spinner with download percentages and installs on
 * DOWNLOAD_FINISH.
 */
package com.zenranex.downjoy.immt_a_chs;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.DownloadManager;
import com.zenranex.PlatformHandler;
import com.zenranex.UiMsg;
import com.zenranex.Utils;
import com.zenranex.downjoy.immt_a_chs.test.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONObject;

public class IamMT extends Cocos2dxActivity {
	private Cocos2dxGLSurfaceView mGLView = null;
	/**
	 * Static so that the DOWNLOAD_FINISH case reaches the instance that did the download; it is
	 * replaced on each onCreate.
	 */
	private static DownloadManager download = null;
	private ProgressDialog progressDlg = null;
	private Handler handler = null;
	private FrameLayout framelayout;
	
	static {
		// Runs once per process when the class is first used, before any native call.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If init rejects the device it returns without setting content, but the handler and
		// downloader below are still created.
		init();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The handler runs on the thread that created it, the UI thread, so worker threads
				// post here instead of touching views.
				switch (msg.what) {
				case UiMsg.TIP1:
					showExitDialog(null, getString(R.string.relogin),
							getString(R.string.ok), null);
					break;
				case UiMsg.MAIL_WINDOW:
					showMailWindow(msg.getData().getString("inf"));
					break;
				case UiMsg.WIFIERROR:
					showMACExitDialog(getString(R.string.back_title), getString(R.string.wifiError),
							getString(R.string.ok), null);
					break;
				case UiMsg.TIP2:
					showExitDialog(getString(R.string.back_title),
							getString(R.string.click_back),
							getString(R.string.ok), getString(R.string.cancel));
					break;
				case UiMsg.DOWNLOAD_DL:
					showUpdateDialog(msg.getData().getString("apkUrl"));
					break;
				case UiMsg.DOWNLOAD_PROGRESS:
					// The dialog is a spinner, so the percentage is shown only as message text,
					// e.g. "25%".
					progressDlg.setMessage(msg.getData().getString("msg"));
					break;
				case UiMsg.DOWNLOAD_NO_SPACE:
					showExitDialog(getString(R.string.back_title),
							getString(R.string.no_space), getString(R.string.ok),
							null);
					break;
				case UiMsg.DOWNLOAD_FAIL:
					showExitDialog(getString(R.string.back_title),
							getString(R.string.download_fail),
							getString(R.string.ok), null);
					break;
				case UiMsg.DOWNLOAD_FINISH:
					// Runs after the worker has written the file and set savePath.
					download.installApk();
					break;
				}

			}
		};
		
		PlatformHandler.init(this, handler);

		download = new DownloadManager(this, handler);
		progressDlg = new ProgressDialog(this);
		progressDlg.setMax(100);
		progressDlg.setCancelable(false);
		progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDlg.setIndeterminate(false);
	}
	
	private void init(){
		if (isUsingVirtualDevice()) { //屏蔽模拟器
			showExitDialog(null, getString(R.string.no_simulator),
					getString(R.string.quit_game), null);
			return;
		}
		
		if (!haveOpenGLES20()) { //屏蔽不支持GLES2.0的设备
			showExitDialog(null, getString(R.string.no_gles),
					getString(R.string.quit_game), null);
			return;
		}

		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
		
		ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		framelayout = new FrameLayout(this);
		framelayout.setLayoutParams(framelayout_params);
		
		ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Cocos2dxEditText edittext = new Cocos2dxEditText(this);
		edittext.setLayoutParams(edittext_layout_params);
		framelayout.addView(edittext);
		
		// The edit text is added first and the GL view over it; setTextField links keyboard input
		// to the GL view.
		mGLView = new MyCocos2dxGLSurfaceView(this);
		framelayout.addView(mGLView);
		// Requests an OpenGL ES 2.0 context, which GLSurfaceView accepts only before a renderer is
		// set.
		mGLView.setEGLContextClientVersion(2);
		mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
		mGLView.setTextField(edittext);
		
		setContentView(framelayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// no view is created when init() rejected the device
		if (mGLView != null) {
			mGLView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGLView != null) {
			mGLView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases PlatformHandler before the activity itself is torn down.
		PlatformHandler.destory();
		super.onDestroy();
	}
	
	private boolean haveOpenGLES20() {
		boolean support = false;
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		if (null != am) {
			ConfigurationInfo info = am.getDeviceConfigurationInfo();
			// reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 is ES 2.0; a
			// fingerprint starting with "generic" is also accepted.
			if ((null != info) 
					&& (null != Build.FINGERPRINT)
					&& (info.reqGlEsVersion >= 0x20000 || Build.FINGERPRINT.startsWith("generic"))) {
				support = true;
			}
		}
		
		return support;
	}

	public boolean isUsingVirtualDevice() {
		// A null or empty model, or one containing "sdk" such as "google_sdk", counts as an
		// emulator.
		return (Build.MODEL == null) || Build.MODEL.equals("")
				|| Build.MODEL.contains("sdk");
	}

	/**
	 * Null arguments leave that part out; the positive button always ends the process, while the
	 * negative one only dismisses.
	 */
	private void showExitDialog(String title, String msg, String ok,
			String cancle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (null != title) {
			builder.setTitle(title);
		}
		if (null != msg) {
			builder.setMessage(msg);
		}
		if (null != ok) {
			builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					android.os.Process
							.killProcess(android.os.Process.myPid());
				}
			});
		}
		if (null != cancle) {
			builder.setNegativeButton(cancle,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		}

		Dialog notice = builder.create();
		notice.show();
	}

	private void showUpdateDialog(final String apkUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(getString(R.string.update));
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The download starts before the spinner shows, and progress messages from
						// the worker then update its text.
						download.downloadApk(apkUrl);
						progressDlg.show();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining the update quits the game.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		Dialog notice = builder.create();
		notice.show();
	}

	private void showMailWindow(String inf) {
		try {
			// inf must be a JSON object holding friendName; a parse failure shows nothing.
			final JSONObject json = new JSONObject(inf);
			final View mView = View.inflate(this, R.layout.mail, null); 
			framelayout.addView(mView);
			
			TextView sender = (TextView) mView.findViewById(R.id.sender);
			sender.setText(getString(R.string.mail_1) + json.getString("friendName"));

			Button send_btn = (Button) mView.findViewById(R.id.mail_send);
			Button cancel_btn = (Button) mView.findViewById(R.id.mail_cancel);

			send_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								 mView.getWindowToken(), 0);
						
						EditText edt = (EditText) mView.findViewById(R.id.msg);
						// An empty message keeps the window open; otherwise the text is stored as
						// emailContent and the whole object is passed on.
						if (!edt.getText().toString().equals("")) {
							json.put("emailContent", edt.getText().toString());
							
							framelayout.removeView(mView);
							PlatformHandler.SendMail(json.toString());
						}

					} catch (Exception e) {
					}
				}
			});

			cancel_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							 mView.getWindowToken(), 0);
					
					framelayout.removeView(mView);
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same as showExitDialog, except that the positive button first sends device details and then
	 * ends the process.
	 */
	private void showMACExitDialog(String title, String msg, String ok,
			String cancle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (null != title) {
			builder.setTitle(title);
		}
		if (null != msg) {
			builder.setMessage(msg);
		}
		if (null != ok) {
			builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//采集用户信息
					String phoneInfo = "Product=" + android.os.Build.PRODUCT;
				    phoneInfo += "&CPU_ABI=" + android.os.Build.CPU_ABI;
				    phoneInfo += "&TAGS=" + android.os.Build.TAGS;
				    phoneInfo += "&VERSION_CODES_BASE=1";
				    phoneInfo += "&MODEL=" + android.os.Build.MODEL;
				    phoneInfo += "&SDK=" + android.os.Build.VERSION.SDK;
				    phoneInfo += "&VERSION_RELEASE=" + android.os.Build.VERSION.RELEASE;
				    phoneInfo += "&DEVICE=" + android.os.Build.DEVICE;
				    phoneInfo += "&DISPLAY=" + android.os.Build.DISPLAY;
				    phoneInfo += "&BRAND=" + android.os.Build.BRAND;
				    phoneInfo += "&BOARD=" + android.os.Build.BOARD;
				    phoneInfo += "&FINGERPRINT=" + android.os.Build.FINGERPRINT;
				    phoneInfo += "&ID=" + android.os.Build.ID;
				    phoneInfo += "&MANUFACTURER=" + android.os.Build.MANUFACTURER;
				    phoneInfo += "&USER=" + android.os.Build.USER;
				    phoneInfo += "&GameId=50";
				    final String extra = phoneInfo.replace(" ", "%20"); // Build values such as DISPLAY hold spaces
				    
				    // Network calls are not allowed on the UI thread, so the request and the kill
				    // run on a new thread; the process ends whether or not the request succeeded,
				    // since requestGet swallows errors.
				    new Thread() {
				    	public void run() {
				    		// The server base comes from the immt.server system property, with a
				    		// fixed fallback.
				    		Utils.requestGet(System.getProperty("immt.server", "http://203.0.113.10:8075") + "/api/SaveUserDevice.aspx?" + extra);
				    		
				    		android.os.Process
							.killProcess(android.os.Process.myPid());
				    };
				}.start();
				}
			});
		}
		if (null != cancle) {
			builder.setNegativeButton(cancle,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		}

		Dialog notice = builder.create();
		notice.show();
	}
	
	private class MyCocos2dxGLSurfaceView extends Cocos2dxGLSurfaceView{
        public MyCocos2dxGLSurfaceView(Context context) {
            super(context);
        }
        
        public boolean onTouchEvent(final MotionEvent pMotionEvent) {
            // Events with more than one pointer are returned unhandled, so the game only sees
            // single-touch input.
            return (pMotionEvent.getPointerCount() > 1) ? false : super.onTouchEvent(pMotionEvent);
        }
        
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	// Back posts TIP2, which shows a confirm-exit dialog; the key is still passed to
            	// the superclass.
            	handler.sendEmptyMessage(UiMsg.TIP2);
            }
            return super.onKeyDown(keyCode, event);
        }
    }
	

}
