/*
 * Robolectric tests of the push-message service. A message delivered to it either schedules a job
 * through Play services or does nothing. deliver finds the service the way the system would, by
 * the messaging event action, then runs it with the message and returns the broadcasts the app has
 * sent.
 */
package com.talritro.lordganeshawallpaper;

import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.talritro.lordganeshawallpaper.notification.MyJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /** Starts the service that the manifest declares for push messages, with the message as extras. */
    private static List<Intent> deliver(Intent message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving through the manifest's intent filter, rather than naming a class, also checks
        // the declaration; exactly one service must answer.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create() and then startCommand hand the service the message as its start intent, with
        // the event action set on it.
        Robolectric.buildService(type, message.setAction(event.getAction())).create().startCommand(0, 1);
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void aMessageWithDataSchedulesTheJobThroughPlayServices() throws Exception {
        // A custom data key makes this a data message. The single broadcast is the scheduling
        // request to com.google.android.gms, carrying a PendingIntent for the app, the tag
        // my-job-tag and MyJobService as the service to run.
        List<Intent> sent = deliver(new Intent().putExtra("from", "sender").putExtra("offer", "new wallpapers"));
        assertEquals(1, sent.size());
        Intent schedule = sent.get(0);
        assertEquals("com.google.android.gms.gcm.ACTION_SCHEDULE", schedule.getAction());
        assertEquals("com.google.android.gms", schedule.getPackage());
        assertEquals("SCHEDULE_TASK", schedule.getStringExtra("scheduler_action"));
        assertTrue(schedule.getParcelableExtra("app") instanceof PendingIntent);
        assertEquals(8, schedule.getIntExtra("source", 0));
        assertEquals(1, schedule.getIntExtra("source_version", 0));
        assertEquals("my-job-tag", schedule.getStringExtra("tag"));
        assertEquals(MyJobService.class.getName(), schedule.getStringExtra("service"));
    }

    @Test
    public void aMessageWithoutDataSendsNothing() throws Exception {
        // A message with only a notification body and no data key sends no broadcast.
        List<Intent> sent = deliver(new Intent().putExtra("from", "sender").putExtra("gcm.notification.body", "Hello"));
        assertTrue(sent.isEmpty());
    }
}
