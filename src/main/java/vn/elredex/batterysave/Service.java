/*
 * Keeps a notification with the battery level up to date while the main activity is closed.
 * onCreate sets the language flag, schedules a one-second repeating Timer and registers
 * batteryInfoReceiver for ACTION_BATTERY_CHANGED. Each broadcast builds a notification that opens
 * MainBatterySave. It posts that notification under the fixed NOTIFY_ME_ID, which replaces the
 * previous one. onDestroy cancels the timer and unregisters the receiver.
 */
package vn.elredex.batterysave;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Service extends android.app.Service {
	private static final int NOTIFY_ME_ID = 1337;
	private Timer myTimer;
	private int level;
	private int plugged;
	private int languague = 0;
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();

		if (Locale.getDefault().getLanguage().equalsIgnoreCase("")) {
			languague = 1;
		} else
			languague = 2;

		myTimer = new Timer();
		// With a delay of 0 and a period of 1000 ms, TimerMethod runs at once and then about every
		// second on the Timer's own thread.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1000);

		this.registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		myTimer.cancel();
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	private void runOnUiThread(Runnable timer_Tick) {

	}

	private void TimerMethod() {
		// This method is called directly by the timer
		// and runs in the same thread as the timer.
		this.runOnUiThread(Timer_Tick);
	}

	/**
	 * Returning null means other components can start this service but cannot bind to it.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			level = intent.getIntExtra("level", 0);
			plugged = intent.getIntExtra("plugged", 0);
			NotificationManager mgr = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
			Notification note = new Notification(R.drawable.ic_launcher, "",
					System.currentTimeMillis());
			PendingIntent i = PendingIntent
					.getActivity(getBaseContext(), 0, new Intent(
							getBaseContext(), MainBatterySave.class), 0);

			String temp = "";
			// The title rules run in order, and a later match overrides an earlier one. Any
			// charging source gives the charging text, below 10% on battery gives the low-battery
			// text, and exactly 100% while plugged gives the full text. For example, level 5
			// unplugged gives the low-battery text, level 100 on USB gives the full text, and
			// level 50 unplugged keeps the initial title.
			if (plugged != 0) {
				if (languague == 1)
					temp = "";
				else
					temp = "CHARGERS";
			}
			if (plugged == 0 && level < 10) {
				if (languague == 1)
					temp = "";
				else
					temp = " YOU CHARGER BATTERY ";
			}
			if (level == 100 && plugged != 0) {
				if (languague == 1)
					temp = "";
				else
					temp = "Fully CHARGED, WITHDRAWAL CHARGE PLEASE ";
			}
			note.setLatestEventInfo(getBaseContext(), temp, level + "%", i);
			mgr.notify(NOTIFY_ME_ID, note);

		}
	};

}
