package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * Pauses playback when the audio would suddenly come out of the speaker: audio becoming noisy, a
 * wired headset unplugged, a Bluetooth headset disconnected; only while the headset setting
 * is on.
 */
public class LiteNoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        boolean pause = false;
        switch (action) {
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                pause = true;
                break;
            case Intent.ACTION_HEADSET_PLUG:
                // The sticky broadcast delivered on registering is the current state, not a change.
                pause = !isInitialStickyBroadcast() && intent.getIntExtra("state", 0) == 0;
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                pause = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_DISCONNECTED;
                break;
            default:
                break;
        }
        if (pause && AppSettings.isHeadsetEnabled()) {
            PlayService.sendAction(context, "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE");
        }
    }
}
