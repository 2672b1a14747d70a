package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

/**
 * Routes taps on the prompt notifications (NOTIFICATION_CLICK) by their "extra": download notices
 * open the download manager on their page, like notices open the like screen, the rest open the
 * main page on the tab in "main_tab_key".
 */
public class LiteNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extra");
        if ("downloaded".equals(extra) || "downloading".equals(extra)) {
            Bundle value = intent.getBundleExtra("FRAGMENT_BUNDLE");
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_download_manager", true);
            bundle.putInt("extra_download_manager_type", value != null ? value.getInt("extra_download_enter_page") : 0);
            Navigator.startFragment(context, LiteLikeManagerActivity.class, bundle);
        } else if ("extra_like_open".equals(extra) || "network_Like".equals(extra)) {
            Navigator.startFragment(context, LiteLikeActivity.class, null);
        } else {
            Intent main = new Intent(context, LiteMainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            main.putExtra("main_tab_key", intent.getIntExtra("main_tab_key", 0));
            context.startActivity(main);
        }
    }
}
