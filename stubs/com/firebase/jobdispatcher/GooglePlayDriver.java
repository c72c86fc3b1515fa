// Stand-in for firebase-jobdispatcher, which no registry serves: the Google Play services driver.
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * Only keeps the context; the library's driver schedules jobs.
 */
public class GooglePlayDriver {
    public final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
