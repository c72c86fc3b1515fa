/*
 * Job service that the job scheduled by MyFirebaseMessagingService names; it does no work, and
 * returning false from both callbacks means no work remains and no retry is wanted.
 */
package com.talritro.lordganeshawallpaper.notification;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService  extends JobService {


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
