// Stand-in for Firebase's FirebaseApp, which no registry serves: the default app of the running
// application, with the options read from its string resources.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /** The real default app is set up at process start; this one is made on first use. */
    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (defaultApp == null && application != null) {
            int id = application.getResources().getIdentifier("firebase_database_url", "string", application.getPackageName());
            defaultApp = new FirebaseApp(new FirebaseOptions(id == 0 ? null : application.getString(id)));
        }
        return defaultApp;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
