/*
 * Abstract play service that watches screen and power changes and brings up the lock screen.
 * onCreate() subscribes to the ScreenStateNotifier and PowerStateNotifier singletons, a content
 * observer on external audio and a receiver for the language-change action, and onDestroy() undoes
 * each of them. Notifier events arrive in update(). Screen-on may start LiteScreenLockActivity and
 * clears lockEnabled, screen-off only informs subclasses and the listener, and power-on sets
 * lockEnabled again.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.receiver.MediaStoreObserver;
import free.music.songs.offline.music.apps.audio.iplay.receiver.PowerStateNotifier;
import free.music.songs.offline.music.apps.audio.iplay.service.AbstractPlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.LiteScreenLockActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LanguageChangedReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.ScreenStateNotifier;

import java.util.Observable;
import java.util.Observer;

public abstract class ScreenLockOnService extends AbstractPlayService implements Observer {
	private final String tag = "ScreenLockOnService";
	/**
	 * Static and public, so it is shared by every instance and can be read outside this class;
	 * cleared on each screen-on and set again when power turns on.
	 */
	public static boolean lockEnabled = true;
	private MediaStoreObserver mediaObserver;
	private LanguageChangedReceiver languageReceiver;
	private boolean lockShown = false;
	private ScreenStateListener stateListener;

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ScreenStateNotifier.getInstance(this).addObserver(this);
		PowerStateNotifier.getInstance(this).addObserver(this);

		mediaObserver = new MediaStoreObserver(new Handler());
		// Passing true also reports changes to URIs below the external audio URI.
		getContentResolver().registerContentObserver(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);

		languageReceiver = new LanguageChangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.auto.security.changeLanguage");
		registerReceiver(languageReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ScreenStateNotifier.getInstance(this).deleteObserver(this);
		PowerStateNotifier.getInstance(this).deleteObserver(this);

		getContentResolver().unregisterContentObserver(mediaObserver);

		if (languageReceiver != null) {
			unregisterReceiver(languageReceiver);
		}
	}

	protected boolean shouldShowLock() {
		// Both must hold: the setting is on and SystemUtils.isPhoneIdle reports true.
		return AppSettings.isLockScreenEnabled() && SystemUtils.isPhoneIdle(this);
	}

	@Override
	public void update(Observable observable, Object arg) {
		if (observable instanceof ScreenStateNotifier) {
			// Arguments that are not Boolean are ignored.
			if (arg instanceof Boolean) {
				boolean screenOn = (Boolean) arg;
				if (screenOn) {
					// When downloading is not allowed, subclasses hear false on screen-on and true
					// on screen-off.
					if (!AppSettings.isDownloadAllowed()) {
						onLockStateChanged(false);
					}

					if (shouldShowLock()) {
						lockShown = true;
						LiteScreenLockActivity.startLockScreen(this, false);
					}

					if (stateListener != null) {
						stateListener.onScreenOn();
					}
					// Set after the lock-screen check, so it does not affect shouldShowLock() for
					// this event.
					lockEnabled = false;
				} else {
					if (!AppSettings.isDownloadAllowed()) {
						onLockStateChanged(true);
					}

					if (stateListener != null) {
						stateListener.onScreenOff();
					}
				}
			}
		} else if (observable instanceof PowerStateNotifier) {
			if (arg instanceof Boolean) {
				boolean powerEnabled = (Boolean) arg;
				// Only a true power event changes the flag; false leaves it as it was.
				if (powerEnabled && !lockEnabled) {
					lockEnabled = true;
				}
			}
		}
	}

	/**
	 * The default does nothing. Subclasses override it to follow screen-off (true) and screen-on
	 * (false).
	 */
	protected void onLockStateChanged(boolean locked) {

	}

	public void setStateListener(ScreenStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public void setLockShown(boolean lockShown) {
		this.lockShown = lockShown;
	}
}
