package com.talritro.lordganeshawallpaper.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import c.c.a.E;
import c.c.a.h;
import c.c.a.n;
import c.e.c.i.b_2;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Handles incoming push messages; a message with a data payload makes it schedule MyJobService
 * through Google Play services.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void a(b_2 remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.a.getString("from"));

        // Check if message contains a data payload.

        if (remoteMessage.j().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.j());

            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

            h mDispatcher = new h();
            c.c.a.b_2 mDriver = new c.c.a.b_2(this);
            E dispatcher = new E(mDriver);

            // Use the Builder class for convenient Job creation.
            n.a_2 builder = new n.a_2(dispatcher);
            builder.b = MyJobService.class.getName();
            builder.d = "my-job-tag";
            n newJob = builder.h();

            GooglePlayReceiver.a(newJob);

            // Schedule the job through Google Play services
            Intent servicePlatformIntent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            // Limiting the broadcast to the Google Play services package means no other app
            // receives the schedule request.
            servicePlatformIntent.setPackage("com.google.android.gms");
            servicePlatformIntent.putExtra("scheduler_action", "SCHEDULE_TASK");
            servicePlatformIntent.putExtra("app", pendingIntent);
            servicePlatformIntent.putExtra("source", 8);
            servicePlatformIntent.putExtra("source_version", 1);

            // getExtras hands back a copy, so the bundle filled by mDispatcher has to be put back
            // with putExtras before sending.
            Bundle extras = servicePlatformIntent.getExtras();
            mDispatcher.a(newJob, extras);
            servicePlatformIntent.putExtras(extras);

            sendBroadcast(servicePlatformIntent);
        }

        if (remoteMessage.k() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.k().a);
        }
    }

    @Override
    public void b(String token) {}
}
