/*
 * Tests the update flow that showUpdate starts: the offer dialog, the free-space check that picks
 * external storage or the app's files directory, the download from a StandInServer with percent
 * progress, and the install intent for the saved APK. offerAndDownload steps the main looper one
 * task at a time so each progress text can be recorded. The download itself runs off that looper,
 * so the loop sleeps while the looper is idle.
 */
package com.zenranex.downjoy.immt_a_chs;

import static com.zenranex.downjoy.immt_a_chs.IamMTTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.zenranex.PlatformHandler;
import com.zenranex.StandInServer;
import com.zenranex.downjoy.immt_a_chs.test.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * ShadowStatFs counts in blocks, so MB is one megabyte expressed in blocks, and 50 * MB
	 * registers 50 MB.
	 */
	private static final int MB = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
	/**
	 * Filled from Random(1) in setUp, so the 5000 bytes are the same on every run and can be
	 * compared byte for byte after the download.
	 */
	private final byte[] apk = new byte[5000];
	private StandInServer server;
	private IamMT activity;

	@Before
	public void setUp() throws Exception {
		new Random(1).nextBytes(apk);
		server = new StandInServer();
		server.serve("/update/immt.apk", apk);
		activity = start(true).get();
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** Offers the update and runs the main looper, a message at a time, until the download ends; gives the progress shown. */
	private List<String> offerAndDownload(String url) throws Exception {
		PlatformHandler.showUpdate(url);
		AlertDialog offer = shownDialog();
		assertEquals(activity.getString(R.string.update), message(offer));
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.runOneTask(); // OK's listener: starts the download and shows the progress
		Dialog progress = ShadowDialog.getLatestDialog();
		TextView text = progress.findViewById(android.R.id.message);
		List<String> shown = new ArrayList<>();
		// The loop stops when an activity is started (the install), when a newer dialog replaces
		// the progress (an error), or after 500 rounds.
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null
				&& ShadowDialog.getLatestDialog() == progress; i++) {
			if (looper.isIdle()) {
				Thread.sleep(10);
				continue;
			}
			looper.runOneTask();
			// Only changes are kept, so the texts 10%, 10%, 20% are recorded as 10%, 20%.
			if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text.getText().toString())) {
				shown.add(text.getText().toString());
			}
		}
		return shown;
	}

	@Test
	public void downloadsWithProgressThenInstalls() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File external = Environment.getExternalStorageDirectory();
		// 50 MB free on external storage, far more than the 5000-byte APK needs.
		ShadowStatFs.registerStats(external, 100 * MB, 50 * MB, 50 * MB);
		List<String> shown = offerAndDownload(server.url("/update/immt.apk"));
		// More than two distinct texts means that progress in between was shown before the final
		// 100%.
		assertTrue(shown.toString(), shown.size() > 2);
		assertEquals("100%", shown.get(shown.size() - 1));
		// On external storage the APK is saved as mtdata/immt.apk.
		File saved = new File(external, "mtdata/immt.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
	}

	@Test
	public void downloadsWholeFileOfUnknownLength() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100 * MB, 50 * MB, 50 * MB);
		// A chunked reply has no length to compute a percent from, so this test only checks that
		// the whole file arrives and is installed.
		server.chunked = true;
		offerAndDownload(server.url("/update/immt.apk"));
		File saved = new File(Environment.getExternalStorageDirectory(), "mtdata/immt.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void savesToAppFilesWhenOnlyInternalSpaceIsFree() throws Exception {
		// With external storage unmounted, the file is saved straight into the app's files
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ShadowStatFs.registerStats(activity.getFilesDir(), 1000 * MB, 500 * MB, 500 * MB);
		offerAndDownload(server.url("/update/immt.apk"));
		File saved = new File(activity.getFilesDir(), "immt.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void noFreeSpaceIsTold() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Here 5 MB external and 50 MB internal are both refused, while 50 MB and 500 MB above are
		// accepted. The check therefore needs much more than the APK's size, and the refusal comes
		// before any request is made.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100 * MB, 5 * MB, 5 * MB);
		ShadowStatFs.registerStats(activity.getFilesDir(), 1000 * MB, 50 * MB, 50 * MB);
		offerAndDownload(server.url("/update/immt.apk"));
		assertEquals(activity.getString(R.string.no_space), message(shownDialog()));
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void failedDownloadIsTold() throws Exception {
		// No storage state is set here, but 500 MB internal is enough to start the download. The
		// 404 then gives download_fail and no install.
		ShadowStatFs.registerStats(activity.getFilesDir(), 1000 * MB, 500 * MB, 500 * MB);
		offerAndDownload(server.url("/update/missing.apk"));
		assertEquals(activity.getString(R.string.download_fail), message(shownDialog()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelEndsTheGame() {
		PlatformHandler.showUpdate(server.url("/update/immt.apk"));
		// Declining the update ends the game and downloads nothing.
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(killed());
		assertTrue(server.requests.isEmpty());
	}
}
