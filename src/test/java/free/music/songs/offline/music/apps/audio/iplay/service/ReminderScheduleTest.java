package free.music.songs.offline.music.apps.audio.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Constructor;

import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteAlarmReceiver;

/**
 * The reminder alarm: the running service books job 2 for the next reminder time; the job sends the
 * ".Notification" broadcast, whose receiver hands it to the service and books the next one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReminderScheduleTest {

    private Application app;
    private ServiceController<PlayService> service;
    private JobScheduler scheduler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        service = Robolectric.buildService(PlayService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private JobInfo reminderJob() {
        JobInfo job = scheduler.getPendingJob(2);
        assertNotNull("the reminder job is booked", job);
        assertEquals(AlarmJobService.class.getName(), job.getService().getClassName());
        return job;
    }

    /** JobParameters has no public constructor; the system builds it with the job's id. */
    private static JobParameters params(int jobId) throws Exception {
        Constructor<?> constructor = JobParameters.class.getConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        return (JobParameters) constructor.newInstance(args);
    }

    @Test
    public void theReminderJobRingsAndBooksTheNext() throws Exception {
        long wait = LiteAlarmReceiver.getAlarmTime() - System.currentTimeMillis();
        assertTrue(Math.abs(reminderJob().getMinLatencyMillis() - wait) < 60000);

        scheduler.cancel(2);
        AlarmJobService job = Robolectric.buildService(AlarmJobService.class).create().get();
        job.onStartJob(params(2));
        shadowOf(Looper.getMainLooper()).idle();
        // the job's broadcast reaches the receiver the service registered, which books the next one
        assertTrue(Math.abs(reminderJob().getMinLatencyMillis() - wait) < 60000);
    }
}
