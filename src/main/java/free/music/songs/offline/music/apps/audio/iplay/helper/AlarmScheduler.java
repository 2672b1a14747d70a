/*
 * Schedules AlarmJobService through JobScheduler to run near a given wall-clock time. Both methods
 * use job id 2, so scheduling cancels and replaces any earlier job set here.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.service.AlarmJobService;

/**
 * 定时器工具类
 *
 */

public class AlarmScheduler {

    /**
     * 在 triggerTime 时刻运行 AlarmJobService
     */
    public static void scheduleAlarm(Context context, long triggerTime) {
        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        cancelAlarm(jobScheduler);
        // 最少需要N毫秒之后运行
        JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(LiteMusicApplication.getInstance().getApplicationContext(),
                AlarmJobService.class));
        // The delay is measured from now: a triggerTime 60000 ms ahead gives a minimum latency of
        // 60000 ms. The deadline below is then 61000 ms, a one-second window.
        builder.setMinimumLatency(triggerTime - System.currentTimeMillis());
        // 最多需要N毫秒之后运行
        builder.setOverrideDeadline(triggerTime - System.currentTimeMillis() + 1000);
        // From Android N on, the job also waits for a network that is not roaming.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING); //设置网络条件
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * 取消 Alarm 定时任务
     */
    public static void cancelAlarm(JobScheduler jobScheduler) {
        jobScheduler.cancel(2);
    }
}
