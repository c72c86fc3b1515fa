// Stand-in for firebase-jobdispatcher, which no registry serves: keeps the jobs scheduled through
// Google Play services, by tag, so a job scheduled again replaces the earlier one.
package com.firebase.jobdispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's receiver is a Service that runs jobs; this one only records them.
 */
public class GooglePlayReceiver {
    public static final Map<String, Job> scheduled = new HashMap<>();

    public static synchronized void onSchedule(Job job) {
        scheduled.put(job.tag, job);
    }
}
