/*
 * JobScheduler service for two job ids. Job 1 books itself again for 25 to 30 minutes later and
 * starts PlayService when it is not running. Job 2 sends a notification broadcast.
 */
package free.music.songs.offline.music.apps.audio.iplay.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.helper.ServiceUtils;

import java.util.concurrent.TimeUnit;

public class AlarmJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Other ids do nothing and finish at once.
        switch (params.getJobId()) {
            case 1:
                // The job is not periodic, so each run of job 1 books the next one under the same
                // id, which replaces any pending one.
                scheduleAlarmJob();
                if (!ServiceUtils.isServiceRunning(this, PlayService.class)) {
                    PlayService.startAction(this, "");
                }
                break;
            case 2:
                sendNotificationBroadcast();
                break;
        }
        // False tells JobScheduler the work is finished when this method returns.
        return false;
    }

    private void scheduleAlarmJob() {
        JobScheduler scheduler = (JobScheduler) getApplicationContext().getSystemService(Context
                .JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(LiteMusicApplication.getInstance().getApplicationContext(),
                AlarmJobService.class));
        // Runs no sooner than 25 and no later than 30 minutes after scheduling; at the deadline it
        // runs even if the network rule is not met.
        builder.setMinimumLatency(TimeUnit.MINUTES.toMillis(25));
        builder.setOverrideDeadline(TimeUnit.MINUTES.toMillis(30));
        // The not-roaming network type exists only from Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
        }
        if (scheduler != null) {
            scheduler.schedule(builder.build());
        }
    }

    private void sendNotificationBroadcast() {
        Intent intent = new Intent("online.oflline.music.player.local.player.Notification");
        sendBroadcast(intent);
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // False means a stopped job is not retried.
        return false;
    }
}
