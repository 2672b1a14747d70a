/*
 * Bottom sheet for choosing a stream quality from all VideoQuality values. The highlight starts
 * from the int stored under DEFAULT_VIDEO_RES_ID. It follows changes to that preference while the
 * dialog exists, because the dialog registers in onCreate and unregisters in onDestroy. Tapping a
 * row only moves the highlight, the action button hands the highlighted quality to the listener
 * and dismisses, and the header opens LikeQualityFragment.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.prefs.LitePreferences;
import com.free.music.lite.business.video.VideoQuality;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding2;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseBottomDialog;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.like.adapter.StreamQualityAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LikeQualityFragment;

public class StreamQualityDialog extends BaseBottomDialog<StreamQualityBinding2> implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private StreamQualityAdapter qualityAdapter;
    private OnQualitySelectedListener listener;
    /**
     * Defaults to -1 and changes only through setSelectedQuality.
     */
    private int selectedQuality = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.stream_quality_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LitePreferences.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LitePreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                if (listener != null) {
                    // The listener gets whatever the adapter holds at that moment, whether it was
                    // tapped here or pushed in by a preference change.
                    listener.onQualitySelected(qualityAdapter.getQuality());
                }
                dismiss();
                break;
            case R.id.stream_quality_header:
                Navigator.startFragment(getActivity(), LikeQualityFragment.class, null);
                if (selectedQuality == -1) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes that arrive before initViews has built the adapter are ignored; the adapter
        // reads the preference itself when it is built.
        if (qualityAdapter == null) {
            return;
        }
        if (TextUtils.equals(key, "DEFAULT_VIDEO_RES_ID")) {
            // The preference stores an enum ordinal that indexes VideoQuality.values(), with
            // STANDARD's ordinal as the fallback when nothing is stored. For example, a stored 0
            // selects the first declared constant. The stored value must be a valid index.
            qualityAdapter.setQuality(VideoQuality.values()[LitePreferences.getInt("DEFAULT_VIDEO_RES_ID", VideoQuality.STANDARD.ordinal())]);
            qualityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        qualityAdapter = new StreamQualityAdapter(VideoQuality.asList());
        qualityAdapter.bindToRecyclerView(binding.recyclerView);
        qualityAdapter.setQuality(VideoQuality.values()[LitePreferences.getInt("DEFAULT_VIDEO_RES_ID", VideoQuality.STANDARD.ordinal())]);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.stream_quality_header, null);
        // The header is an inflated view added to the adapter, and clicks on it go to onClick.
        qualityAdapter.addHeaderView(header);
        header.setOnClickListener(this);
        binding.action.setOnClickListener(this);
        qualityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The preference is not written here; the choice leaves the dialog only through the action
        // button.
        qualityAdapter.setQuality(qualityAdapter.getItem(position));
        qualityAdapter.notifyDataSetChanged();
        if (selectedQuality == -1) {
            return;
        }
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager fm) {
        try {
            // Pending transactions run first so that isAdded sees an add still in the queue, which
            // keeps a second call from adding the dialog twice. commitAllowingStateLoss lets the
            // commit happen after the host has saved its state. An IllegalStateException from
            // these calls is logged, and the dialog is not shown.
            fm.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this, getClass().getName());
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Logger.error("TAG", e.toString());
        }
    }

    public void setSelectedQuality(int selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    public interface OnQualitySelectedListener {
        void onQualitySelected(VideoQuality quality);
    }
}
