/*
 * Drives the battery screen and its background service under Robolectric by sending
 * battery-changed broadcasts and checking the views, toasts, dialogs and notifications that
 * result. Each test builds a fresh activity with setup(), which registers its receivers before the
 * first broadcast. Values on screen are only checked after the battery helper returns, because
 * that helper idles the main looper so the broadcast is delivered first.
 */
package vn.elredex.batterysave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.quarerio.ads.AdsView;

@RunWith(RobolectricTestRunner.class)
public class BatterySaveTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Default locale captured at construction so restoreLocale can undo the change made by
	 * otherLanguageBranchAndItsDialog; the default locale is JVM-wide and would otherwise leak
	 * into later tests.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * Broadcasts a battery state that varies only level and plugged, always with temperature 312,
	 * voltage 4100 and technology Li-ion.
	 */
	private void battery(int level, int plugged) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
		// Without idling, the queued broadcast would not reach the receivers before the caller's
		// assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads a TextView's current text; a ClassCastException here means the id names a view that is
	 * not a TextView.
	 */
	private static String text(MainBatterySave activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void screenShowsBatteryStateAndAds() {
		ActivityController<MainBatterySave> controller = Robolectric.buildActivity(MainBatterySave.class).setup();
		MainBatterySave activity = controller.get();
		// Indexed by the plugged value: 0 unplugged, 1 AC, 2 USB, 4 wireless; slot 3 is never read
		// because 3 is not in the loop.
		String[] chargers = { "NOT CHARGER", "CHARGERS", "CHARGER WITH USB PORT", null, "WIRELESS CHARGER" };
		for (int plugged : new int[] { 0, 1, 2, 4 }) {
			battery(57, plugged);
			assertEquals(chargers[plugged], text(activity, R.id.sacpin));
		}
		// After all four charger states, the level label still shows the level sent each time, 57.
		assertEquals("57 %", text(activity, R.id.textView1));
		String details = text(activity, R.id.textView2);
		assertTrue(details, details.contains("battery temperature: 31the C"));
		assertTrue(details, details.contains("battery voltage: 4100mV"));
		assertTrue(details, details.contains("Battery material: Li-ion"));

		LinearLayout ads = activity.findViewById(R.id.ads);
		// After setup the banner is the ads container's first child and the interstitial's dialog
		// is already open.
		assertTrue(ads.getChildAt(0) instanceof AdsView);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// After destroy, a broadcast with level 33 must leave the label at 57, showing that the
		// destroyed activity no longer updates from broadcasts.
		controller.destroy();
		battery(33, 0);
		assertEquals("57 %", text(activity, R.id.textView1));
	}

	@Test
	public void boostKillsEachProcessAndCountsThem() {
		MainBatterySave activity = Robolectric.buildActivity(MainBatterySave.class).setup().get();
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (String name : new String[] { "com.one", "com.two", "com.three" })
			processes.add(new ActivityManager.RunningAppProcessInfo(name, 0, null));
		// Three running processes, so the boost button should kill each of them and report 3.
		shadowOf(manager).setProcesses(processes);

		activity.findViewById(R.id.button1).performClick();

		assertEquals("Fast Finish: 3 process", ShadowToast.getTextOfLatestToast());
		// The shadow keeps only the last package killed, so com.three shows the loop reached the
		// final entry.
		assertEquals("com.three", shadowOf(manager).getBackgroundPackage());
	}

	@Test
	public void serviceNotifiesInBackground() {
		MainBatterySave activity = Robolectric.buildActivity(MainBatterySave.class).setup().get();
		// Setup leaves the service stopped while the activity is in front, and pressing back
		// starts it.
		assertEquals(Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		ServiceController<Service> service = Robolectric.buildService(Service.class).create();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each row is level then plugged, paired by index with the expected title: 57 on AC is
		// charging, 5 unplugged is low, and 100 on USB is full.
		int[][] states = { { 57, 1 }, { 5, 0 }, { 100, 2 } };
		String[] titles = { "CHARGERS", " YOU CHARGER BATTERY ", "Fully CHARGED, WITHDRAWAL CHARGE PLEASE " };
		for (int i = 0; i < states.length; i++) {
			battery(states[i][0], states[i][1]);
			// Every update reuses id 1337, so each notification replaces the previous one.
			Notification note = shadowOf(manager).getNotification(1337);
			assertEquals(titles[i], note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals(states[i][0] + "%", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// The notification's tap intent must lead back to the main screen.
			assertEquals(MainBatterySave.class.getName(),
					shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
		}

		// Once the service is destroyed, the 42 broadcast is ignored and the notification still
		// reads 100%.
		service.destroy();
		battery(42, 1);
		assertEquals("100%", shadowOf(manager).getNotification(1337).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void otherLanguageBranchAndItsDialog() {
		// A root default locale makes the activity take its other-language branch.
		Locale.setDefault(Locale.ROOT);
		MainBatterySave activity = null;
		// Builds activities, at most 200, until one of them has shown an alert dialog; activity is
		// left as the last one built, and the checks below read from it.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			activity = Robolectric.buildActivity(MainBatterySave.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		battery(57, 2);
		// In this branch the charger label stays empty and the details use the other-language
		// wording.
		assertEquals("", text(activity, R.id.sacpin));
		assertTrue(text(activity, R.id.textView2).startsWith("trạng thái pin"));

		// The negative button must open nothing, while the positive one opens a VIEW intent.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets any work the click posted run before the started-activity check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://developer.example/", opened.getDataString());
	}
}
