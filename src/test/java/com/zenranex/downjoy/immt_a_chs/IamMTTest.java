/*
 * Drives IamMT through Robolectric. start fakes the device's OpenGL ES version before setup, and
 * the tests then check the screen layout and lifecycle, the refusal of emulators and GLES 1.x
 * devices, the Back dialog and each window PlatformHandler asks for. Dialogs arrive through posted
 * messages, so shownDialog runs the main looper before it looks. Ending the game shows up in
 * ShadowProcess as a kill of the test's own process. The mail test reads what reaches the game
 * from System.err, and the Wi-Fi test points IamMT at a StandInServer through the immt.server
 * property.
 */
package com.zenranex.downjoy.immt_a_chs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.PlatformHandler;
import com.zenranex.StandInServer;
import com.zenranex.downjoy.immt_a_chs.test.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IamMTTest {

	/** Starts IamMT on a device that reports OpenGL ES 2.0, or 1.x. */
	static ActivityController<IamMT> start(boolean gles20) {
		ConfigurationInfo info = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in the high 16 bits: 0x20000 is 2.0 and 0x10001
		// is 1.1.
		info.reqGlEsVersion = gles20 ? 0x20000 : 0x10001;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// This must be set before setup, which runs onCreate, so that the version check sees it.
		shadowOf(am).setDeviceConfigurationInfo(info);
		return Robolectric.buildActivity(IamMT.class).setup();
	}

	static AlertDialog shownDialog() {
		// The dialogs come through handler messages, so posted work has to run before the latest
		// dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs whatever the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean killed() {
		return ShadowProcess.wasKilled(Process.myPid());
	}

	@Test
	public void startShowsGameScreenAndPassesLifecycle() {
		ActivityController<IamMT> controller = start(true);
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The content is one FrameLayout that holds the text field first and the GL view second.
		FrameLayout frame = (FrameLayout) content.getChildAt(0);
		Cocos2dxEditText edittext = (Cocos2dxEditText) frame.getChildAt(0);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) frame.getChildAt(1);
		// The fields are read by reflection to check that the view got a Cocos2dxRenderer and this
		// same text field.
		assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof Cocos2dxRenderer);
		assertSame(edittext, ReflectionHelpers.getField(view, "textField"));
		assertTrue(view.hasFocus());
		// The full lifecycle must end with PlatformHandler's static handler cleared again.
		controller.pause().resume().pause().stop().destroy();
		assertNull(ReflectionHelpers.getStaticField(PlatformHandler.class, "handler"));
	}

	@Test
	public void refusesEmulatorAndDeviceWithoutGles20() {
		// An emulator model is refused even with GLES 2.0, and no game screen is added.
		ShadowBuild.setModel("sdk_gphone64");
		IamMT activity = start(true).get();
		AlertDialog dialog = shownDialog();
		assertEquals(activity.getString(R.string.no_simulator), message(dialog));
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

		// The model is set back to a device name so that only the GLES check fails.
		ShadowBuild.setModel("Nexus");
		activity = start(false).get();
		dialog = shownDialog();
		assertEquals(activity.getString(R.string.no_gles), message(dialog));
		assertEquals(activity.getString(R.string.quit_game), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// The quit button kills the process rather than just finishing the activity.
		assertTrue(killed());
	}

	@Test
	public void backAsksBeforeExit() {
		IamMT activity = start(true).get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = shownDialog();
		assertEquals(activity.getString(R.string.click_back), message(dialog));
		// Negative closes the dialog and leaves the game running.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(killed());

		// The down event alone is enough to bring up the dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(killed());
	}

	@Test
	public void reloginTipEndsTheGame() {
		IamMT activity = start(true).get();
		// This call comes from the test thread, as a call from native code would, and the dialog
		// shows only once the looper runs.
		PlatformHandler.showRelogin();
		AlertDialog dialog = shownDialog();
		assertEquals(activity.getString(R.string.relogin), message(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(killed());
	}

	@Test
	public void mailWindowSendsOnlyWrittenMail() throws Exception {
		IamMT activity = start(true).get();
		// mailId 7 must come back in the sent mail, and friendName is shown after the mail_1 text.
		PlatformHandler.showMailWindow("{\"friendName\":\"小明\",\"mailId\":7}");
		shadowOf(Looper.getMainLooper()).idle();
		TextView sender = activity.findViewById(R.id.sender);
		assertEquals(activity.getString(R.string.mail_1) + "小明", sender.getText().toString());

		// What reaches the game is read from System.err. It is captured while the send buttons are
		// clicked and restored in finally even if an assert fails.
		PrintStream err = System.err;
		ByteArrayOutputStream game = new ByteArrayOutputStream();
		System.setErr(new PrintStream(game, true, "UTF-8"));
		try {
			// With the message empty, send does nothing: the window stays open and nothing reaches
			// the game.
			activity.findViewById(R.id.mail_send).performClick();
			assertNotNull(activity.findViewById(R.id.sender));
			assertEquals("", game.toString("UTF-8"));

			((EditText) activity.findViewById(R.id.msg)).setText("明天见");
			activity.findViewById(R.id.mail_send).performClick();
		} finally {
			System.setErr(err);
		}
		assertNull(activity.findViewById(R.id.sender));
		// The sent mail is one JSON line holding emailContent and the mailId taken from inf.
		JSONObject sent = new JSONObject(game.toString("UTF-8").trim());
		assertEquals("明天见", sent.getString("emailContent"));
		assertEquals(7, sent.getInt("mailId"));

		// An inf without mailId still opens the window, and cancel closes it.
		PlatformHandler.showMailWindow("{\"friendName\":\"小红\"}");
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.mail_cancel).performClick();
		assertNull(activity.findViewById(R.id.sender));
	}

	@Test
	public void wifiErrorReportsDeviceThenEnds() throws Exception {
		IamMT activity = start(true).get();
		try (StandInServer server = new StandInServer()) {
			System.setProperty("immt.server", server.url(""));
			PlatformHandler.showWifiError();
			AlertDialog dialog = shownDialog();
			assertEquals(activity.getString(R.string.wifiError), message(dialog));
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			// The report may arrive after the click returns, so the queue is polled for up to 10
			// s.
			String request = server.requests.poll(10, TimeUnit.SECONDS);
			assertTrue(request, request.startsWith("GET /api/SaveUserDevice.aspx?"));
			assertTrue(request, request.contains("&MODEL=" + Build.MODEL + "&"));
			assertTrue(request, request.contains("&GameId=50"));
			// The kill follows the report later, so this waits up to 100 × 50 ms = 5 s.
			for (int i = 0; i < 100 && !killed(); i++) {
				Thread.sleep(50);
			}
			assertTrue(killed());
		} finally {
			// Cleared so that other tests do not reach a stopped server.
			System.clearProperty("immt.server");
		}
	}
}
