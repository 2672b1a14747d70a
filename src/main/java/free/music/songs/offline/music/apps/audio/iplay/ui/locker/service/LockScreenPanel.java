/*
 * Holds the lock-screen panel's views and fills them in. create() builds the panel on the
 * application context, and setCallback() must come before bind(). bind() looks up the clock, date,
 * charge, battery, camera and ad views in the given layout and resets the ad counters. After
 * binding, updateClock() and updateBattery() refresh the text from the formatter and from stored
 * preferences. Camera clicks and ad clicks are passed out through Callback, so the owner decides
 * what to launch or hide.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.service;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.util.LockScreenFormatter;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.view.CameraImageView;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.view.ScreenLockShowAdView;

public class LockScreenPanel implements View.OnClickListener, ScreenLockShowAdView.AdEventListener {
	private Context context;
	private LayoutInflater inflater;

	private Callback callback;

	public interface Callback {
		void onBindStart();

		void onCameraClick();

		void onAdStateChanged(boolean shown);
	}

	private ConstraintLayout rootLayout;
	private TextView clockText;
	private TextView dateText;
	private TextView chargeText;
	private TextView batteryText;
	private CameraImageView cameraView;
	private FrameLayout adContainer;
	private ScreenLockShowAdView adView;
	private boolean adLoaded;
	/**
	 * True while the ad view is taken to sit in rootLayout; bind() clears it, and onAdClicked()
	 * clears it before removing the view.
	 */
	private boolean adAdded;
	private ViewGroup adPlaceholder;
	private int loadCount;

	/**
	 * Keeps the application context rather than the caller's, so the panel does not hold on to an
	 * activity.
	 */
	private LockScreenPanel(Context context) {
		this.context = context.getApplicationContext();
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public void onClick(View v) {
		// bind() registers this listener only on the camera view, so other ids are ignored.
		if (v.getId() == R.id.locker_camera) {
			if (callback != null) {
				callback.onCameraClick();
			}
		}
	}

	@Override
	public void onAdClicked() {
		if (adAdded && adView != null) {
			// Cleared before removal so a second click cannot remove the view again; the callback
			// then receives true.
			adAdded = false;
			rootLayout.removeView(adView);
			if (callback != null) {
				callback.onAdStateChanged(true);
			}
		}
	}

	public static LockScreenPanel create(Context context) {
		return new LockScreenPanel(context);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void bind(ConstraintLayout rootLayout) {
		this.rootLayout = rootLayout;
		this.rootLayout.setClickable(false);

		// Called with no null check, so setCallback() must have been called first; it runs before
		// any view lookup.
		callback.onBindStart();

		adAdded = false;
		clockText = (TextView) this.rootLayout.findViewById(R.id.screen_lock_date_clock_text);
		dateText = (TextView) this.rootLayout.findViewById(R.id.screen_lock_date_month_of_day_text);
		chargeText = (TextView) this.rootLayout.findViewById(R.id.screen_lock_charge_textview);
		batteryText = (TextView) this.rootLayout.findViewById(R.id.battery_Format_tv);
		cameraView = (CameraImageView) this.rootLayout.findViewById(R.id.locker_camera);
		// The panel, not the camera view itself, receives the camera view's clicks and forwards
		// them as onCameraClick().
		cameraView.setOnClickListener(this);
		adPlaceholder = (ViewGroup) this.rootLayout.findViewById(R.id.lock_ad_ps_llyt);
		adContainer = (FrameLayout) this.rootLayout.findViewById(R.id.ads_container);

		resetState();
	}

	private void resetState() {
		adLoaded = false;
		loadCount = 0;
	}

	public void updateClock() {
		dateText.setText(LockScreenFormatter.formatDate(context));
		clockText.setText(LockScreenFormatter.formatTime(context, System.currentTimeMillis()));
	}

	public void updateBattery() {
		// Level stored under "battery_level"; 0 if nothing has been saved yet.
		int level = PrefsUtils.getInt("battery_level", 0);
		chargeText.setText(String.valueOf(level));
		// KITKAT is API 19, so sizes are reset only on API 20 and above.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			updateTextSizes();
		}
	}

	public void updateTextSizes() {
		// getDimensionPixelSize already converts to pixels, hence COMPLEX_UNIT_PX; the clock uses
		// charging_text_size and the other three share charging_appname_size.
		clockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_text_size));
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
		chargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
		batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.charging_appname_size));
	}
}
