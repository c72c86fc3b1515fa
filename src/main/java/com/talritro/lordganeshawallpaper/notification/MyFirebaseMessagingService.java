/*
 * Handles incoming Firebase Cloud Messaging messages, logging the sender of each one. When a
 * message carries a data payload, it builds a Firebase JobDispatcher job that targets
 * MyJobService. It then writes that job into the extras of a schedule-request broadcast sent to
 * the Google Play services package. A notification payload is only logged, and new tokens are
 * received and ignored.
 */
package com.talritro.lordganeshawallpaper.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.GooglePlayJobWriter;
import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.

        if (remoteMessage.getData().size() > 0) {
            // Only a non-empty data map leads to scheduling, so a message that carries just a
            // notification never creates a job.
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // The empty broadcast PendingIntent goes into the "app" extra below; a PendingIntent
            // carries the identity of the package that created it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

            // The writer is used once, to serialize the job into the intent's Bundle; the driver
            // and dispatcher exist only to feed Job.Builder.
            GooglePlayJobWriter mDispatcher = new GooglePlayJobWriter();
            GooglePlayDriver mDriver = new GooglePlayDriver(this);
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(mDriver);

            // Use the Builder class for convenient Job creation.
            Job.Builder builder = new Job.Builder(dispatcher);
            // Only the service class and tag are set, so every other job setting stays at the
            // builder's default.
            builder.serviceClassName = MyJobService.class.getName();
            builder.tag = "my-job-tag";
            Job newJob = builder.build();

            GooglePlayReceiver.onSchedule(newJob);

            // Schedule the job through Google Play services
            Intent servicePlatformIntent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            servicePlatformIntent.setPackage("com.google.android.gms");
            servicePlatformIntent.putExtra("scheduler_action", "SCHEDULE_TASK");
            servicePlatformIntent.putExtra("app", pendingIntent);
            servicePlatformIntent.putExtra("source", 8);
            servicePlatformIntent.putExtra("source_version", 1);

            // The scheduler keys set above are read back, the job's fields are added to that
            // Bundle, and the Bundle is put back on the intent, so the broadcast carries both.
            Bundle extras = servicePlatformIntent.getExtras();
            mDispatcher.writeToBundle(newJob, extras);
            servicePlatformIntent.putExtras(extras);

            sendBroadcast(servicePlatformIntent);
        }

        // The notification body is logged and nothing is displayed from here.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Refreshed registration tokens are neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String token) {}
}
