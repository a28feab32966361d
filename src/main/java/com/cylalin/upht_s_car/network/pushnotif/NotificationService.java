/*
 * Builds the app's own notifications for OneSignal pushes. For each push, onNotificationProcessing
 * fills a missing title or body from the additional data, posts one stacked notification through
 * generateNotification, and then refreshes a single group summary. The two posting methods share
 * the static NotificationManager and counters, so the manager must be assigned before either runs.
 */
package com.cylalin.upht_s_car.network.pushnotif;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.cylalin.upht_s_car.R;
import com.cylalin.upht_s_car.view.MainActivity;

import org.json.JSONException;

public class NotificationService extends NotificationExtenderService {
    /**
     * Last id used for a stacked notification. It is static, so it keeps counting across pushes
     * within the process and starts from 0 again after a restart.
     */
    private static int BIG_TEXT_NOTIFICATION_KEY = 0;
    public static final String NOTIFICATION_GROUP_KEY = "upht_scar_group";
    public static int notificationCount = 0;

    private static NotificationManager notificationManager;

    public NotificationService(){

    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        Context context = getApplicationContext();

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, MainActivity.notificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        String title = notification.payload.title;
        String body = notification.payload.body;
        if (notification.payload.additionalData != null) try {
            // An empty body is replaced by the "body" key of the additional data. If that key is
            // missing, getString throws and the title lookup below is skipped too.
            if (body == null || body.equals("")) {
                body = notification.payload.additionalData.getString("body");
            }

            if (title == null || title.equals("")) {
                title = notification.payload.additionalData.getString("title");
            }
        }catch (JSONException ex){

        }

        generateNotification(context, title, body);

        // Passes the latest body as summary text, together with the count generateNotification has
        // just advanced.
        setSummaryNotification(context, title, body, notificationCount);

        // Returning true means this service handled the display, so OneSignal does not post its
        // default notification.
        return true;
    }

    /**
     * Relies on notificationManager having been set by onNotificationProcessing; a call before any
     * push is processed meets a null manager.
     */
    public static void setSummaryNotification(Context context, String notifTitle, String summaryContent, int notifCount) {
        // The current time, truncated to int, is the request code, so each PendingIntent is
        // distinct instead of reusing an earlier one.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), MainActivity.notificationIntent(context), 0);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        String groupSummaryTitle = context.getString(R.string.app_name);

        // The fixed id 100 makes each new summary replace the previous one. setGroupSummary with
        // the shared group key makes it the collapsed header of the stacked notifications.
        NotificationCompat.Builder summaryNotification = new NotificationCompat.Builder(context)
                .setContentText(summaryContent)
                .setContentTitle(groupSummaryTitle)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.InboxStyle()
                        .setBigContentTitle(groupSummaryTitle))
                .setGroup(NOTIFICATION_GROUP_KEY) //this id is here to track notification.
                .setGroupSummary(true)
                .setContentIntent(pIntent);

        //id can be anything == 100
        notificationManager.notify(100, summaryNotification.build());
    }

    private void generateNotification(Context context, String notifTitle, String notifContent) {

        // Pre-increment gives ids 1, 2, 3 and so on, so each push gets its own notification
        // instead of replacing the last. notificationCount mirrors this value.
        BIG_TEXT_NOTIFICATION_KEY++;
        String groupSummaryTitle = context.getString(R.string.app_name);

        //Pending Intent
        PendingIntent pIntent = PendingIntent.getActivity(context,
                (int)System.currentTimeMillis(),
                MainActivity.notificationIntent(context),
                0);

        notificationCount = BIG_TEXT_NOTIFICATION_KEY;

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context)
                .setContentText(notifContent)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notifContent)
                        .setBigContentTitle(groupSummaryTitle)
                        .setSummaryText(notifContent))
                .setContentIntent(pIntent)
                .setGroup(NOTIFICATION_GROUP_KEY) //this id is here to track notification.
                .setSound(alarmSound);

        notificationManager.notify(BIG_TEXT_NOTIFICATION_KEY, notifBuilder.build());
    }
}
