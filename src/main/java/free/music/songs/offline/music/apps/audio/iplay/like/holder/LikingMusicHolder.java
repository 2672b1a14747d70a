/*
 * Shows one liked track in a download list with its cover, title, a video marker for YouTube
 * tracks, a menu button handled through the adapter, and the download state. setData picks the
 * starting state from LikeManager's queue, FileDownloadManager's status and byte counts, and
 * whether the finished file or its temporary file is on disk. As a DownloadTaskListener the holder
 * then redraws the state as task callbacks arrive. Every state change goes through showPending,
 * showDownloading, showPausedOrError or showCompleted. Each of these sets the status text and
 * chooses between the progress container and the status text, so the latest call decides what is
 * shown.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.file.downloader.DownloadTask;
import com.file.downloader.FileDownloadManager;
import com.file.downloader.util.DownloadPathUtils;
import com.file.downloader.util.DownloadFileUtils;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LikingHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.DownloadTaskListener;

import java.io.File;

public class LikingMusicHolder extends BaseQuickHolder<Music, LikingHolderBinding> implements DownloadTaskListener {

    public LikingMusicHolder(LikingHolderBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music music) {
        super.setData(music);

        binding.nameText.setText(data.getShowTitle());

        ImageLoader.with(context)
                .load(MusicCoverHelper.getCoverImage(data))
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .applyOptions(new RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite).error(R.mipmap.img_secound_default_img_lite).transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .into(binding.coverImage);
        // Registers the menu button's id so its taps can be handled by the adapter.
        addOnClickListener(binding.menuButton.getId());
        boolean youtube = music.getMusicType() == Music.MusicType.YOUTUBE;
        binding.videoIcon.setVisibility(youtube ? View.VISIBLE : View.GONE);

        // A YouTube track still waiting in LikeManager's queue shows pending without consulting
        // the download manager.
        if (data.getMusicType() == Music.MusicType.YOUTUBE && LikeManager.getInstance().isQueued(data)) {
            showPending();
        } else {
            byte downloadStatus = FileDownloadManager.getInstance().getStatus(data.getDownloadId(), data.getDownloadPath());
            // Statuses 1, 6 and 2 go to showDownloading without checking the disk; because only
            // status 3 reveals the progress container there, these rows show the status text.
            if (downloadStatus == 1 || downloadStatus == 6 || downloadStatus == 2) {
                showDownloading(downloadStatus, FileDownloadManager.getInstance().getSoFar(data.getDownloadId()), FileDownloadManager.getInstance().getTotal(data.getDownloadId()));
            } else if (!new File(data.getDownloadPath()).exists() && !new File(DownloadFileUtils.getTempPath(data.getDownloadPath())).exists()) {
                // Neither the finished file nor its temporary file exists
                showPausedOrError(downloadStatus, 0, 0);
            } else {
                // At least one file is on disk here. A track marked downloaded shows completed,
                // status 3 shows live progress, and any other status shows paused or error with
                // the current byte counts.
                if (data.isDownloaded()) {
                    showCompleted();
                } else {
                    if (downloadStatus == 3) {
                        showDownloading(downloadStatus, FileDownloadManager.getInstance().getSoFar(data.getDownloadId()), FileDownloadManager.getInstance().getTotal(data.getDownloadId()));
                    } else {
                        showPausedOrError(downloadStatus, FileDownloadManager.getInstance().getSoFar(data.getDownloadId()), FileDownloadManager.getInstance().getTotal(data.getDownloadId()));
                    }
                }
            }
        }
    }

    /**
     * Draws progress as a percentage of 100: for 1,572,864 of 6,291,456 bytes, 0.25 times 100
     * gives 25. The float division keeps the fraction that long division would cut to 0. The
     * progress text shows both sizes formatted and joined by a slash.
     */
    public void showDownloading(int downloadStatus, long soFarBytes, long totalBytes) {
        binding.taskProgress.setMax(100);
        binding.taskProgress.setProgress((int) (soFarBytes / (float) totalBytes * 100));

        if (downloadStatus != 1) {
            binding.statusText.setText(R.string.download_status_pending_lite);
        } else {
            binding.statusText.setText(R.string.download_status_pending_lite);
        }

        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        binding.progressText.setText(Formatter.formatFileSize(context, soFarBytes) +
                "/" +
                Formatter.formatFileSize(context, totalBytes));

        // Only status 3, passed by onTaskProgress, shows the progress container; the statuses 2
        // and 1 from onTaskConnected and onTaskPending show the status text instead.
        boolean downloading = (downloadStatus == 3);
        binding.progressContainer.setVisibility(downloading ? View.VISIBLE : View.GONE);
        binding.statusText.setVisibility(downloading ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves the progress bar values as they were and only brings the pending text forward.
     */
    public void showPending() {
        binding.statusText.setText(R.string.download_status_pending_lite);

        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    public void showPausedOrError(int downloadStatus, long soFarBytes, long totalBytes) {
        // Both counts must be positive to draw a percentage; otherwise the bar is set to 0 of 1,
        // which also avoids dividing by zero.
        if (soFarBytes > 0 && totalBytes > 0) {
            binding.taskProgress.setMax(100);
            binding.taskProgress.setProgress((int) (soFarBytes / (float) totalBytes * 100));
        } else {
            binding.taskProgress.setMax(1);
            binding.taskProgress.setProgress(0);
        }

        // Any status other than -1, such as the -2 from onTaskPaused, reads paused. The exception
        // is when downloads are limited to Wi-Fi and Wi-Fi is not connected, which reads as an
        // error.
        if (downloadStatus != -1) {
            if (AppSettings.isWifiDownloadOnly() && !DownloadPathUtils.isWifiConnected()) {
                binding.statusText.setText(R.string.download_status_error_lite);
                binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
            } else {
                binding.statusText.setText(R.string.download_status_paused_lite);
                binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
            }
        } else {
            // Status -1 comes from onTaskFailed. With the Wi-Fi-only setting on and network type
            // 4, it shows the Wi-Fi-only tip instead of the plain error text, and both use the
            // error color.
            if (AppSettings.isWifiDownloadOnly() && NetworkUtils.getNetworkType(context) == 4) {
                binding.statusText.setText(R.string.download_only_wifi_off_tips_lite);
            } else {
                binding.statusText.setText(R.string.download_status_error_lite);
            }

            binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
        }

        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    public void showCompleted() {
        // A full bar of 1 out of 1 marks completion without needing byte counts.
        binding.taskProgress.setMax(1);
        binding.taskProgress.setProgress(1);

        binding.statusText.setText(R.string.download_status_completed_lite);

        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskCompleted(DownloadTask task) {

    }

    @Override
    public void onTaskStarted(DownloadTask task) {
        binding.statusText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onTaskConnected(DownloadTask task, String etag, boolean resumable, int soFarBytes, int totalBytes) {
        // Status 2 hides the progress container, so the row shows the pending text set next.
        showDownloading(2, soFarBytes, totalBytes);
        binding.statusText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onTaskPending(DownloadTask task, int soFarBytes, int totalBytes) {
        showDownloading(1, soFarBytes, totalBytes);
        binding.statusText.setText(R.string.download_status_pending_lite);
    }

    @Override
    public void onTaskProgress(DownloadTask task, int soFarBytes, int totalBytes) {
        showDownloading(3, soFarBytes, totalBytes);
    }

    @Override
    public void onTaskPaused(DownloadTask task, int soFarBytes, int totalBytes) {
        showPausedOrError(-2, soFarBytes, totalBytes);
        // Replaces whatever text the Wi-Fi check chose, so a pause always reads paused, while the
        // color from that check stays.
        binding.statusText.setText(R.string.download_status_paused_lite);
    }

    @Override
    public void onTaskFailed(DownloadTask task, Throwable e) {
        // Uses the task's own byte counts so the bar keeps the partial progress reached before the
        // failure.
        showPausedOrError(-1, task.getSoFarBytes(), task.getTotalBytes());
    }
}
