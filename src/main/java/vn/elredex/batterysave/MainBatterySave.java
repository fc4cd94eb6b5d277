/*
 * Shows the device's battery level, charging source, temperature, voltage and chemistry on a
 * full-screen screen, and has a click handler that asks the system to stop running app processes.
 * onCreate sets up the text views, picks a language flag from the default locale, and registers
 * batteryInfoReceiver for ACTION_BATTERY_CHANGED. It also stops the background Service and starts
 * loading an interstitial ad and a banner ad. Each battery broadcast rewrites the text views from
 * the intent extras. Pressing Back starts Service so battery reporting continues, and onDestroy
 * unregisters the receiver.
 */
package vn.elredex.batterysave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Random;

import vn.quarerio.ads.Ads;
import vn.quarerio.ads.AdsListener;
import vn.quarerio.ads.AdsRequest;
import vn.quarerio.ads.AdsView;
import vn.quarerio.ads.ErrorCode;
import vn.quarerio.ads.InterstitialAds;

/**
 * Implements AdsListener so that the interstitial can be shown as soon as it reports that it has
 * loaded.
 */
public class MainBatterySave extends Activity implements AdsListener {

	private int level;
	private int plugged;
	private String technology;
	private int temperature;
	private int voltage;
	private TextView batteryInfo;
	private TextView sacpin, thongtin;
	/**
	 * Stays 0 until onCreate sets it to 1 or 2. The value 1 selects the alternative-language
	 * strings, and any other value selects the English ones used by the receiver and the click
	 * toast.
	 */
	private int languague = 0;
	private Button button;
	private AdsView adsView;
	private InterstitialAds interstitialAds;

	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so after registration onReceive gets the
	 * current state once and then gets every later change. This fills the views without polling.
	 */
	BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			level = intent.getIntExtra("level", 0);
			plugged = intent.getIntExtra("plugged", 0);
			// Calls getExtras() directly, so the receiver expects the intent to carry an extras
			// bundle.
			technology = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius, and -1 stands for a missing
			// extra.
			temperature = intent
					.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
			batteryInfo.setText(level + " %");

			// plugged is 0 on battery power. A nonzero code other than the three checked ones
			// leaves sacpin showing its previous text.
			if (plugged != 0) {
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					if (languague == 1)
						sacpin.setText("");
					else
						sacpin.setText("CHARGERS");
				}
				if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
					if (languague == 1)
						sacpin.setText("");
					else
						sacpin.setText("CHARGER WITH USB PORT");
				}
				if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
					if (languague == 1)
						sacpin.setText("");
					else
						sacpin.setText("WIRELESS CHARGER");
				}
			} else {
				if (languague == 1)
					sacpin.setText("");
				else
					sacpin.setText("NOT CHARGER");
			}

			batteryInfo.setText(level + " %");
			// Integer division drops the tenths, so a raw value of 317 shows as 31 and -1 shows as
			// 0.
			if (languague == 1)
				thongtin.setText("trạng thái pin\nnhiệt độ pin: "
						+ temperature / 10 + "" + voltage
						+ "mV " + "\n" + "chất liệu pin: " + technology);
			else
				thongtin.setText("battery status\nbattery temperature: "
						+ temperature / 10 + "the C " + "\n"
						+ "battery voltage: " + voltage + "mV " + "\n"
						+ "Battery material: " + technology);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_battery_save);

		batteryInfo = findViewById(R.id.textView1);
		sacpin = findViewById(R.id.sacpin);
		thongtin = findViewById(R.id.textView2);
		// The language is decided once per creation. The receiver, click and the dialog check all
		// read languague afterwards.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("")) {
			languague = 1;
		} else
			languague = 2;
		if (languague == 1) {
			Random random = new Random();
			// nextInt(6) returns 0 to 5, so the dialog appears on about one launch in six, and
			// only when languague is 1.
			int rad = random.nextInt(6);
			if (rad == 3) {
				AlertDialog myAlertDialog = taoMotAlertDialog();
				myAlertDialog.show();
			}
		}

		// Stops the notification service while this screen shows the same battery data. onKeyDown
		// starts it again when Back is pressed.
		stopService(new Intent(MainBatterySave.this, Service.class));
		// onReceive writes to the three text views, so they must be looked up before the receiver
		// can be called.
		this.registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// ADS
		interstitialAds = new InterstitialAds(this);
		interstitialAds.setAdsListener(this);
		interstitialAds.loadAds(new AdsRequest());

		adsView = new AdsView(this);
		LinearLayout layout = findViewById(R.id.ads);
		layout.addView(adsView);
		adsView.loadAds(new AdsRequest());

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	/**
	 * Calls restartPackage and killBackgroundProcesses with each name returned by
	 * getRunningAppProcesses and counts every call. It then shows that count in a toast in the
	 * chosen language. The count reflects processes attempted, not processes actually stopped.
	 */
	public void click(View v) {
		int temp = 0;
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo process : activityManager
				.getRunningAppProcesses()) {
			activityManager.restartPackage(process.processName);

			activityManager.killBackgroundProcesses(process.processName);
			temp += 1;
		}
		if (languague == 1)
			Toast.makeText(getApplicationContext(),
					"hoàn thành tăng tốc: " + temp + " tiến trình", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(getApplicationContext(),
					"Fast Finish: " + temp + " process", Toast.LENGTH_SHORT).show();

	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts the Service before the default Back handling finishes the activity, so the
		// battery notification keeps updating afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MainBatterySave.this, Service.class);
			startService(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAdsClosed(Ads arg0) {
		
	}

	@Override
	public void onAdsFailedToLoad(Ads arg0, ErrorCode arg1) {
		
	}

	@Override
	public void onAdsLoaded(Ads arg0) {
		// Both ads report through this listener. The identity check shows only the interstitial,
		// and leaves the banner in its layout.
		if(interstitialAds == arg0){
			interstitialAds.show();
		}
		
	}

	@Override
	public void onAdsOpened(Ads arg0) {
		
	}

	@Override
	public void onLeaveApplication(Ads arg0) {
		
	}
	/**
	 * Builds a dialog that Back cannot dismiss because setCancelable is false, so one of the two
	 * buttons must be pressed. The positive button opens a web page through ACTION_VIEW, and the
	 * negative one just closes the dialog.
	 */
	private AlertDialog taoMotAlertDialog() {
		// Khởi tạo một AlertDialog Builder.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Cấu hình cho Alert hiển thị, tiêu đề và thông điệp.
		builder.setTitle("");
		builder.setMessage("");
		builder.setCancelable(false);

		// Tạo nút YES, có nút này thì mới có sự kiện click.
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("https://developer.example/");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					// startActivity throws ActivityNotFoundException when no app can handle the
					// view intent. Catching it keeps the click from crashing the activity.
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
				}
			}
		});

		// Tạo nút NO
		builder.setNegativeButton("không", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Tạo đối tượng bằng lệnh create
		AlertDialog dialog = builder.create();

		return dialog;
	}

}
