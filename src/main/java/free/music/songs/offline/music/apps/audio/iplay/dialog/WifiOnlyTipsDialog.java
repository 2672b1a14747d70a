package free.music.songs.offline.music.apps.audio.iplay.dialog;

import android.view.View;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseQuitDialog;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * Shown over any screen when the player paused a video because only mobile data is available and
 * video is limited to Wi-Fi. OK turns the Wi-Fi-only setting off and resumes; cancel keeps it
 * paused.
 */
public class WifiOnlyTipsDialog extends BaseQuitDialog {

    private PlayService playService;

    public WifiOnlyTipsDialog(PlayService playService) {
        super(playService);
        this.playService = playService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_tips;
    }

    @Override
    protected void initViews(View root) {
        TextView description = (TextView) root.findViewById(R.id.tv_des);
        description.setText(R.string.settings_wifi_only_tips_lite);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The service hears the key change; playback resumes on mobile data.
                PrefsUtils.putBoolean("VIDEO_WIFI_ONLY", false);
                if (playService != null) {
                    playService.playOrResume();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
