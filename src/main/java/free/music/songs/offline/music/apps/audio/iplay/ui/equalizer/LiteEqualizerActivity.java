package free.music.songs.offline.music.apps.audio.iplay.ui.equalizer;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EqualizerFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.state.EqualizerState;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteCircleSeekBar;

/**
 * The equalizer screen: five bands, bass boost, virtualizer, reverb preset and volume, applied live
 * through the play service and kept in its settings (EQUALIZER_DATA).
 */
public class LiteEqualizerActivity extends BasePlayerFragment<EqualizerFragmentBinding> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /** Band range in millibels used while the device equalizer gives none. */
    private static final int DEFAULT_BAND_LEVEL = 1500;
    /** Strength range of the bass boost and the virtualizer. */
    private static final int MAX_STRENGTH = 1000;

    private SeekBar[] bandBars;
    private TextView[] bandLabels;
    private RadioButton[] reverbButtons;
    private LiteCircleSeekBar virtualizerBar;
    private int minLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bandBars = new SeekBar[]{binding.seekBar1, binding.seekBar2, binding.seekBar3, binding.seekBar4, binding.seekBar5};
        bandLabels = new TextView[]{binding.bandLabel1, binding.bandLabel2, binding.bandLabel3, binding.bandLabel4, binding.bandLabel5};
        // index = PresetReverb preset: none, small room, medium room, large room, medium hall, large hall
        reverbButtons = new RadioButton[]{binding.rbShutDown, binding.rbSmallRoom, binding.rbMediumRoom,
                binding.rbLargeRoom, binding.rbMediumCenterHall, binding.rbLargeCenterHall};
        // the second circle bar sets the virtualizer; the radio buttons pick the reverb preset
        virtualizerBar = binding.reverbPresetBar;
        binding.ivBack.setOnClickListener(this);
        binding.volumeSeekBar.setMax(100);
        binding.volumeSeekBar.setProgress(100);
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    EqualizerHelper.setVolume(progress / 100f);
                }
            }
        });
        // controls stay disabled until the service is bound
        setControlsEnabled(false);
    }

    @Override
    protected void onPlayServiceConnected() {
        if (binding == null || playService == null || playService.getSettings() == null) {
            return;
        }
        final EqualizerState settings = playService.getSettings();
        minLevel = playService.getMinBandLevel();
        int maxLevel = playService.getMaxBandLevel();
        if (maxLevel <= minLevel) {
            minLevel = -DEFAULT_BAND_LEVEL;
            maxLevel = DEFAULT_BAND_LEVEL;
        }
        binding.chartMaxTv.setText(formatLevel(maxLevel));
        binding.chartMinTv.setText(formatLevel(minLevel));
        binding.chartZeroTv.setText(formatLevel(0));
        for (int i = 0; i < bandBars.length; i++) {
            final int band = i;
            bandBars[i].setMax(maxLevel - minLevel);
            bandBars[i].setProgress((int) settings.getSeekbarPos()[i] - minLevel);
            bandLabels[i].setText(formatFrequency(playService.getCenterFrequency(i)));
            bandBars[i].setOnSeekBarChangeListener(new SimpleSeekBarListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser || playService == null) {
                        return;
                    }
                    int level = progress + minLevel;
                    playService.setBandLevel(band, level);
                    settings.getSeekbarPos()[band] = level;
                    // moving a band turns the preset into custom bands
                    settings.setPresetPos((short) 0);
                    save(settings);
                }
            });
        }

        binding.stressBar.setMax(MAX_STRENGTH);
        binding.stressBar.setProgress(Math.max(0, (int) settings.getBassStrength()));
        binding.stressBar.setOnSeekBarChangeListener(new SimpleCircleListener() {
            @Override
            public void onProgressChanged(LiteCircleSeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || playService == null) {
                    return;
                }
                playService.setBassBoostStrength(progress);
                settings.setBassStrength((short) progress);
                save(settings);
            }
        });
        virtualizerBar.setMax(MAX_STRENGTH);
        virtualizerBar.setProgress(Math.max(0, (int) settings.getVirtualStrength()));
        virtualizerBar.setOnSeekBarChangeListener(new SimpleCircleListener() {
            @Override
            public void onProgressChanged(LiteCircleSeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || playService == null) {
                    return;
                }
                playService.setVirtualizerStrength(progress);
                settings.setVirtualStrength((short) progress);
                save(settings);
            }
        });

        int preset = Math.max(0, (int) settings.getReverbPreset());
        for (int i = 0; i < reverbButtons.length; i++) {
            reverbButtons[i].setChecked(i == preset);
            reverbButtons[i].setOnClickListener(this);
        }

        binding.equalizerOnOff.setOnCheckedChangeListener(null);
        binding.equalizerOnOff.setChecked(settings.isEqualizerEnabled());
        binding.equalizerOnOff.setOnCheckedChangeListener(this);
        setControlsEnabled(settings.isEqualizerEnabled());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            pop();
            return;
        }
        for (int i = 0; i < reverbButtons.length; i++) {
            if (v == reverbButtons[i]) {
                selectReverb(i);
            }
        }
    }

    /**
     * The six presets sit in two radio groups, so the other group is cleared by hand.
     */
    private void selectReverb(int preset) {
        for (int i = 0; i < reverbButtons.length; i++) {
            reverbButtons[i].setChecked(i == preset);
        }
        if (playService == null || playService.getSettings() == null) {
            return;
        }
        EqualizerState settings = playService.getSettings();
        settings.setReverbPreset((short) preset);
        save(settings);
        // the reverb is rebuilt with the new preset
        playService.applyAudioEffects();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (playService == null || playService.getSettings() == null) {
            return;
        }
        EqualizerState settings = playService.getSettings();
        settings.setEqualizerEnabled(isChecked);
        save(settings);
        playService.setEqualizerEnabled(isChecked);
        playService.setBassBoostEnabled(isChecked);
        playService.setVirtualizerEnabled(isChecked);
        playService.setReverbEnabled(isChecked);
        setControlsEnabled(isChecked);
    }

    /**
     * While off, a cover over the controls takes the touches.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.disableMock.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.disableMock.setClickable(!enabled);
    }

    private void save(EqualizerState settings) {
        PrefsUtils.putString("EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
    }

    /** 1500 mB is shown as "+15dB". */
    private static String formatLevel(int millibel) {
        int db = millibel / 100;
        return (db > 0 ? "+" : "") + db + "dB";
    }

    /** The center frequency comes in milliHertz: 60000 is "60Hz", 14000000 is "14kHz". */
    private static String formatFrequency(int milliHertz) {
        int hertz = milliHertz / 1000;
        return hertz >= 1000 ? (hertz / 1000) + "kHz" : hertz + "Hz";
    }

    private abstract static class SimpleCircleListener implements LiteCircleSeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(LiteCircleSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(LiteCircleSeekBar seekBar) {
        }
    }

    private abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
