// Stand-in for firebase-jobdispatcher, which no registry serves: writes a job into the extras of
// the scheduling broadcast to Google Play services.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class GooglePlayJobWriter {
    /**
     * Writes only the tag and service; the library writes every job setting.
     */
    public Bundle writeToBundle(Job job, Bundle bundle) {
        bundle.putString("tag", job.tag);
        bundle.putString("service", job.service);
        return bundle;
    }
}
