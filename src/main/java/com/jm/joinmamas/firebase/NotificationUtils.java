package com.jm.joinmamas.firebase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.jm.joinmamas.R;
import com.jm.joinmamas.firebase.model.ChatNotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import android.support.v4.app.NotificationCompat;

/**
 * Builds and posts the unread-chats notification and holds static helpers for background checks
 * and timestamps.
 */
public class NotificationUtils {

    private Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Unread notification necessary for visualization
     *
     * @param title Title
     * @param countMsg Total of messages
     * @param totalChats Total of chats
     * @param timestamp Last timestamp
     * @param list List
     * @param intent Intent
     */
    public void showUnreadNotification(String title, String countMsg, String totalChats, String timestamp, List<ChatNotificationModel> list, Intent intent) {
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        final int icon = R.drawable.ic_launcher;
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only the
        // newest extras are delivered on tap.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/raw/notification");

        buildAndShowNotification(
                icon,
                title,
                countMsg,
                totalChats,
                timestamp,
                list,
                resultPendingIntent,
                alarmSound);
    }

    /**
     * BigStyle configuration
     * When there is only 1 chat, the messaging style shows the last messages of the chats.
     * Otherwise, a big text style is shown.
     *
     * @param icon           icon
     * @param title          Title
     * @param countMsg       Total of messages
     * @param totalChats     Total of chats
     * @param timestamp      Last timestamp
     * @param list           List
     * @param resultIntent   Intent
     * @param notificationSound Sound
     */
    private void buildAndShowNotification(int icon,
                                          String title,
                                          String countMsg,
                                          String totalChats,
                                          String timestamp,
                                          List<ChatNotificationModel> list,
                                          PendingIntent resultIntent,
                                          Uri notificationSound) {

        // This channel id must match the one created in createUnreadChannelIfNeeded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "UNREAD_CHANNEL_ID");
        NotificationCompat.InboxStyle bigText = new NotificationCompat.InboxStyle();

        bigText.setBigContentTitle(context.getString(R.string.app_name));
        bigText.addLine(String.format(context.getString(R.string.chat_format_new_message_from_chats), countMsg, totalChats));
        bigText.setSummaryText(context.getString(R.string.chat_read_more));

        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(title);

        // Adds one messaging-style line per chat that had a last message.
        for (ChatNotificationModel it : list) {
            style.addMessage(it.getText(), it.getTimestamp(), it.getSender());
        }
        // Runs before notify, since on API 26 and up a notification on a missing channel is not
        // shown.
        createUnreadChannelIfNeeded();

        Notification notification;
        builder
                .setSmallIcon(icon)
                .setTicker(title)
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentIntent(resultIntent)
                .setSubText(countMsg)
                .setWhen(NotificationUtils.parseIsoTimestamp(timestamp))
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));

        // This is a string comparison. A single chat gets the messaging style; otherwise the app
        // name and a "messages from chats" summary use big-text style.
        if (totalChats.equals("1")) {
            builder.setStyle(style);
        } else {
            builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(String.format(context.getString(R.string.chat_format_new_message_from_chats), countMsg, totalChats))
                    .setStyle(bigText);
        }

        notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 100 makes every update replace the previous unread notification.
        notificationManager.notify(100, notification);
    }

    private void createUnreadChannelIfNeeded() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notificationChannels = manager.getNotificationChannels();

        boolean notificationExists = false;
        // Looks up an existing channel by id so it is created only once.
        for (NotificationChannel notificationChannel : notificationChannels) {
            if (notificationChannel.getId().equals("UNREAD_CHANNEL_ID")) {
                notificationExists = true;
                break;
            }
        }
        if (!notificationExists) {
            NotificationChannel notificationChannel = new NotificationChannel("UNREAD_CHANNEL_ID",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Validate if the application is in background
     *
     * @param context context
     * @return true or false
     */
    public static boolean isAppInBackground(Context context) {
        // Defaults to background, so no matching foreground process means true.
        boolean isInBackground = true;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Only foreground processes whose package list includes this app's package count.
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Method to parse the date from the server
     *
     * @param date from the server
     * @return the timestamp as long
     */
    public static long parseIsoTimestamp(String date) {
        // The trailing Z marks UTC, so the time is read in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;
        try {
            value = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns 0 when parsing fails.
        return value != null ? value.getTime() : 0;
    }
}
