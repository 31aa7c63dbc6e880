package com.wy.mobile.app.main.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import com.blankj.utilcode.util.Utils;
import com.wy.mobile.app.login.activity.ActSpl;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The job service the manifest declares: started, it schedules its wake-up job; each time the
 * host runs the job it schedules it again and, when no task of the app is left, opens the app
 * again at its splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveJobServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName name = new ComponentName(app, KeepAliveJobService.class);
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);

    @Before
    public void initApp() {
        // Robolectric makes no UtilsFileProvider at start: Utils.getApp(), through which the service
        // reaches the app, would keep the first test's app
        Utils.init(app);
    }

    @Test
    public void theJobComesBackAndReopensTheAppWhenNoTaskIsLeft() throws Exception {
        assertEquals("the host binds it as a job service", "android.permission.BIND_JOB_SERVICE",
                app.getPackageManager().getServiceInfo(name, 0).permission);
        KeepAliveJobService service = Robolectric.buildService(KeepAliveJobService.class,
                new Intent().setComponent(name)).create().startCommand(0, 1).get();
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(name, job.getService());
        assertTrue(job.isRequireCharging());
        assertTrue(job.isPersisted());

        scheduler.cancelAll();
        runJob(service);
        assertNotNull("scheduled again", scheduler.getPendingJob(1));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActSpl.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void whileATaskOfTheAppRunsTheJobOpensNothing() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName("com.wy.mobile", "com.wy.mobile.app.main.activity.ActMain");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        KeepAliveJobService service = Robolectric.buildService(KeepAliveJobService.class,
                new Intent().setComponent(name)).create().startCommand(0, 1).get();

        runJob(service);
        assertNotNull(scheduler.getPendingJob(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** What the host does when the job's time comes. */
    private static void runJob(KeepAliveJobService service) {
        service.onStartJob(new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(),
                null, 0, false, false, false, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
