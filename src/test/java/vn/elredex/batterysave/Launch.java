/*
 * Launches the main screen, feeds it one battery state and prints the level, charger and details
 * labels, the boost toast and the background notification. Battery values come from the system
 * properties level, plugged, temperature, voltage and technology, defaulting to 80, 0, 300, 4100
 * and Li-ion. The steps run in a fixed order: broadcast and idle, click boost, press back, start
 * the service, then broadcast again for the notification.
 */
package vn.elredex.batterysave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Plays the host's part: starts the app as the phone would and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		MainBatterySave activity = Robolectric.buildActivity(MainBatterySave.class).setup().get();

		// Integer.getInteger returns the default when the property is absent or not a number, so
		// running with -Dlevel=15 changes only the level and keeps every other default.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 80))
				.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", 0))
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 300))
				.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4100))
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("technology", "Li-ion"));
		app.sendBroadcast(battery);
		// Idling delivers the broadcast before the labels are read; without it they would still
		// show their initial text.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Level:   " + text(activity, R.id.textView1));
		System.out.println("Charger: " + text(activity, R.id.sacpin));
		System.out.println("Details: " + text(activity, R.id.textView2));

		activity.findViewById(R.id.button1).performClick();
		System.out.println("Boost:   " + ShadowToast.getTextOfLatestToast());

		// Back puts the app in the background and starts the service, but the shadow only records
		// that start, so the recorded intent is used to build and start a Robolectric service.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(Service.class, started).create().startCommand(0, 1);
		// The same battery intent is sent again so the service, created after the first send,
		// receives a battery state and posts notification 1337.
		app.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = shadowOf(manager).getNotification(1337);
		System.out.println("Notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE)
				+ " | " + note.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private static CharSequence text(MainBatterySave activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
