/*
 * Lets the user pick a default video quality from a list and toggle an automatic-quality switch,
 * writing both choices straight to LitePreferences. The list is a LikeQualityAdapter over
 * VideoQuality.getAll(), with the checked row restored from the stored ordinal. Tapping a row
 * stores the new ordinal. Tapping the auto row flips the switch, and the switch's change listener
 * does the saving.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.prefs.LitePreferences;
import com.free.music.lite.business.video.VideoQuality;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AutoSwitchBinding;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.adapter.LikeQualityAdapter;

public class LikeQualityFragment extends BaseFragment<AutoSwitchBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    private LikeQualityAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onClick(View v) {
        // Toggling the switch here triggers onCheckedChanged, which is the only place
        // STREAM_LIKE_AUTO_QUALITY is written.
        if (v.getId() == R.id.auto) {
            binding.autoSwitch.setChecked(!binding.autoSwitch.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.sc_auto) {
            LitePreferences.putBoolean("STREAM_LIKE_AUTO_QUALITY", isChecked);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The method's own adapter parameter is not used; the lookup goes through the field.
        VideoQuality quality = (VideoQuality) this.adapter.getItem(position);
        if (quality == null) {
            return;
        }

        this.adapter.setQuality(quality);
        // Stores the enum ordinal, which initViews turns back into a value with
        // VideoQuality.values(); for example, picking STANDARD stores STANDARD.ordinal() and
        // reselects STANDARD next time.
        LitePreferences.putInt("DEFAULT_VIDEO_RES_ID", quality.ordinal());
        this.adapter.notifyDataSetChanged();
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LikeQualityAdapter(VideoQuality.getAll());
        // Falls back to STANDARD when nothing is stored; a stored number outside the range of
        // VideoQuality ordinals would make the array lookup below throw.
        final int index = LitePreferences.getInt("DEFAULT_VIDEO_RES_ID", VideoQuality.STANDARD.ordinal());
        adapter.setQuality(VideoQuality.values()[index]);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        binding.autoLayout.setOnClickListener(this);
        binding.autoSwitch.setOnCheckedChangeListener(this);
        // The listener is attached before this call, so if setChecked changes the switch state,
        // the value is written back through onCheckedChanged.
        binding.autoSwitch.setChecked(AppSettings.isStreamLikeAutoQuality());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_quality;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }
}
