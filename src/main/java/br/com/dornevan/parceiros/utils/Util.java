/*
 * Schedules a background run of TestJobService through JobScheduler.
 */
package br.com.dornevan.parceiros.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import br.com.dornevan.parceiros.service.background.TestJobService;

public class Util {

    /**
     * Queues one run of TestJobService, between one and two minutes from now, with any network.
     * Each run queues the next one.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(Context context) {
        ComponentName serviceComponent = new ComponentName(context, TestJobService.class);
        // The job id is fixed at 0, so a new call replaces a pending job with that id rather than
        // adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        // 60 * 1000 is 60000 ms, the earliest start. The 120000 ms deadline makes the job run at
        // that point even if the network condition is unmet.
        builder.setMinimumLatency(60 * 1000);
        builder.setOverrideDeadline(2 * 60 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }
}
