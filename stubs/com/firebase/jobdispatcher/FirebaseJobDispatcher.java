// Stand-in for firebase-jobdispatcher, which no registry serves: the dispatcher jobs are built for.
package com.firebase.jobdispatcher;

/**
 * It has no schedule or cancel, unlike the library's dispatcher.
 */
public class FirebaseJobDispatcher {
    public final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }
}
