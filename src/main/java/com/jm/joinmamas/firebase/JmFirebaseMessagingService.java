/*
 * Turns incoming Firebase data pushes into system notifications while the app is in the
 * background. onMessageReceived logs every push and then passes those that carry data to
 * handleDataMessage. That method decodes a Base64 JSON payload with the injected Gson and routes
 * chat models to showChatsNotification and best-match models to showBestMatchNotification. Any
 * failure falls back to reading the raw data map as a chats model. On the chats path,
 * sendChatsBroadcast rebuilds the shared chatsIntent field, which must happen before
 * showUnreadNotification reuses that intent as the notification target.
 */
package com.jm.joinmamas.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.domain.UserMapper;
import com.jm.joinmamas.chat.model.entity.UserInfo;
import com.jm.joinmamas.chats.ui.view.ChatsActivity;
import com.jm.joinmamas.firebase.model.ChatNotificationModel;
import com.jm.joinmamas.firebase.model.FirebaseBaseModel;
import com.jm.joinmamas.firebase.model.FirebaseBestMatchUserModel;
import com.jm.joinmamas.firebase.model.FirebaseChatModel;
import com.jm.joinmamas.firebase.model.FirebaseChatsModel;
import com.jm.joinmamas.firebase.model.FirebaseLastMessageModel;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.user.model.profile.LocationType;
import com.jm.joinmamas.utils.codec.binary.Base64;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class JmFirebaseMessagingService extends FirebaseMessagingService {

    private static final String logTag = "JmFirebaseMessagingService";

    /**
     * Replaced by a new instance on each unread notification and read nowhere else.
     */
    private NotificationUtils notificationUtils;

    /**
     * Shared state: sendChatsBroadcast replaces it and showChatsNotification passes it on, so it
     * is null until the first chats push has been broadcast.
     */
    private Intent chatsIntent;

    /**
     * Converts the pushed best-match user into the view model that the profile screen receives.
     */
    private UserMapper userMapper = new UserMapper();

    /**
     * Assigned by the members injector during construction and used only to decode the Base64
     * payload.
     */
    @Inject
    Gson gson;

    public JmFirebaseMessagingService() {
        JmApp app = JmApp.getInstance();
        // Injection runs in the constructor, so gson is assigned before any message callback can
        // run.
        app.getAppComponent().injectJmFirebaseMessagingService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null) return;
        // Every push, data or notification, goes to the push log of the device screen.
        JmApp.getInstance().getAppComponent().getDeviceManager().onRemoteMessageReceived(message);

        // Only pushes with a data part go further; a push with just a notification part is only
        // logged.
        if (message.getData().size() > 0) {
            handleDataMessage(message);
        }
    }

    private void handleDataMessage(RemoteMessage message) {
        try {
            // The "payload" entry holds Base64-encoded JSON, and the decoded bytes become a string
            // in the platform default charset.
            String payloadJson = new String(Base64.decodeBase64(message.getData().get("payload")));
            // The concrete subclass that Gson returns picks the branch; any other type shows
            // nothing.
            FirebaseBaseModel data = gson.fromJson(payloadJson, FirebaseBaseModel.class);

            if (data instanceof FirebaseChatsModel) {
                showChatsNotification(message,(FirebaseChatsModel) data);
            } else if (data instanceof FirebaseBestMatchUserModel) {
                showBestMatchNotification(message, (FirebaseBestMatchUserModel) data);
            }
        } catch (Throwable e) {
            try {
                parseChatsFallback(message);
            } catch (Exception ex) {
                // A failure in the fallback is only printed, and the push is dropped.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs when the payload path throws: it parses the data map's string form as a chats model and
     * shows it only when the model has at least one chat.
     */
    private void parseChatsFallback(RemoteMessage message) {
        // This uses a new Gson instance rather than the injected one.
        Gson gson = new Gson();
        FirebaseChatsModel data = gson.fromJson(message.getData().toString(), FirebaseChatsModel.class);
        // A null chats list throws here, and the caller's inner catch swallows it.
        if (data != null && data.getChats().size() > 0) {
            showChatsNotification(message,data);
        }
    }

    private void showBestMatchNotification(RemoteMessage message, FirebaseBestMatchUserModel data) {
        // Nothing is shown while the app is in the foreground.
        if (data != null && NotificationUtils.isAppInBackground(getApplicationContext())) {
            // Wraps the pushed user in UserData with a null second field and maps it with the home
            // location type.
            final UserViewModel newUser = userMapper.toViewModel(new UserData(data.getUser(), null), LocationType.HOME);

            Intent bestMatch = new Intent(this, FullUserInfoActivity.class);
            bestMatch.putExtra(FullUserInfoActivity.Companion.getKEY_USER(), newUser);

            // Builds the parent back stack for the profile screen; request code 0 with
            // FLAG_UPDATE_CURRENT makes each new best match overwrite the extras of the previous
            // pending intent.
            PendingIntent pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(bestMatch).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri soundNews = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // This channel id must match the one created in createBestMatchChannelIfNeeded.
            Notification notification = new NotificationCompat.Builder(this, "USER_BEST_MATCH_CHANNEL_ID")
                    .setSmallIcon(R.drawable.ic_push_new_user)
                    .setContentTitle(getString(R.string.push_best_match_title))
                    .setContentText(getString(R.string.push_best_match_subtitle, newUser.getName() + " " + newUser.getSurname()))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setAutoCancel(true)
                    .setSound(soundNews)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(newUser.getAbout()))
                    .build();

            // The channel is created before notify so that the first best-match push on API 26 and
            // later is shown, and the fixed id 102 makes each best match replace the previous one.
            createBestMatchChannelIfNeeded();
            ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).notify(102, notification);
        }
    }

    private void createBestMatchChannelIfNeeded() {
        // Notification channels exist only from API 26, and a notification on a missing channel is
        // not shown there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup keeps an existing channel, so the channel is created only once.
        if (manager.getNotificationChannel("USER_BEST_MATCH_CHANNEL_ID") == null) {
            manager.createNotificationChannel(new NotificationChannel("USER_BEST_MATCH_CHANNEL_ID",
                    getString(R.string.push_best_match_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private void showChatsNotification(RemoteMessage message, FirebaseChatsModel data) {
        // An empty chat list or a foreground app shows no notification and sends no broadcast.
        if (data != null && data.getChats().size() > 0 && NotificationUtils.isAppInBackground(getApplicationContext())) {
            int countOfUnreadMessages = 0;
            List<ChatNotificationModel> chatModelList = new ArrayList<>();
            List<FirebaseChatModel> mChatList = data.getChats();
            List<UserInfo> mUserInfoList = data.getUserInfos();

            // Ends equal to the number of chats, including chats without a last message, which add
            // no summary line.
            int counterChats = 0;
            for (FirebaseChatModel it : mChatList) {
                // Unread counts are summed across chats, e.g. chats with 3 and 4 unread give 7.
                countOfUnreadMessages += it.getUnreadCount();
                counterChats++;
                if (it.getLastMessage() != null) {
                    chatModelList.add(new ChatNotificationModel(
                            it.getLastMessage().getMessageBody(),
                            NotificationUtils.parseIsoTimestamp(it.getLastMessage().getCreatedAt()),
                            findSenderName(it.getLastMessage(), mUserInfoList)));
                }

            }
            // One chat opens that room by its id; two or more open the general chat list with an
            // empty id.
            if (data.getChats().size() == 1) {
                sendChatsBroadcast(getNotificationBody(message), mChatList.get(0).getId(), ConfigNotification.TypeNotification.OPEN_ROOM_CHAT);
            } else {
                sendChatsBroadcast(getNotificationBody(message), "", ConfigNotification.TypeNotification.OPEN_GENERAL_CHAT);
            }

            // This must follow the broadcast, which just rebuilt chatsIntent. With chats of 3 and
            // 4 unread it passes "7" and "2", and the timestamp is the first chat's raw createdAt,
            // or empty when that chat has no last message.
            showUnreadNotification(getApplicationContext(), "", String.valueOf(countOfUnreadMessages), String.valueOf(counterChats),
                    mChatList.get(0).getLastMessage() != null ? mChatList.get(0).getLastMessage().getCreatedAt() : "",
                    chatModelList, chatsIntent);
        }
    }

    /**
     * Rebuilds the chatsIntent field on every call and broadcasts it locally through LocalBroadcastManager.
     */
    private void sendChatsBroadcast(String body, String idChat, ConfigNotification.TypeNotification notificationType) {

        Log.d(logTag, "Firebase void sendLocalBroadcastForChats()");
        chatsIntent = new Intent(getApplicationContext(), ChatsActivity.class);

        // The shown callers never pass DEFAULT, and only OPEN_ROOM_CHAT also carries the chat id.
        if (notificationType == ConfigNotification.TypeNotification.DEFAULT) {
            chatsIntent.putExtra("EXTRA_TYPE_NOTIFICATION", ConfigNotification.TypeNotification.DEFAULT);
        } else if (notificationType == ConfigNotification.TypeNotification.OPEN_GENERAL_CHAT) {

            chatsIntent.putExtra("EXTRA_TYPE_NOTIFICATION", ConfigNotification.TypeNotification.OPEN_GENERAL_CHAT);

        } else if (notificationType == ConfigNotification.TypeNotification.OPEN_ROOM_CHAT) {

            chatsIntent.putExtra("EXTRA_TYPE_NOTIFICATION", ConfigNotification.TypeNotification.OPEN_ROOM_CHAT);
            chatsIntent.putExtra("EXTRA_ID_CHAT", idChat);
        }

        // The same intent object later gets activity flags and becomes the notification target, so
        // the broadcast and the notification share its extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(chatsIntent);
    }

    /**
     * Method to get the notification body
     *
     * @param message remote message
     * @return notification body
     */
    private String getNotificationBody(RemoteMessage message) {
        String body = "";
        // Data-only pushes have no notification part and give an empty body, while getBody can
        // still return null when that part has no body.
        if (message.getNotification() != null) {
            body = message.getNotification().getBody();
        }
        return body;
    }

    /**
     * Unread Notifications with all data.
     *
     * @param context context
     * @param title Title
     * @param countMsg total count of messages.
     * @param totalChats total count of chats.
     * @param timestamp time message.
     * @param list list of chat message
     * @param chatsIntent intent of the broadcast.
     */
    private void showUnreadNotification(Context context, String title, String countMsg, String totalChats, String timestamp,
                                        List<ChatNotificationModel> list, Intent chatsIntent) {
        // A fresh helper is made on each call with the given context.
        notificationUtils = new NotificationUtils(context);
        // Set after the broadcast was sent: opening from the notification starts ChatsActivity in
        // a new task that clears the existing one.
        chatsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showUnreadNotification(
                title,
                countMsg,
                totalChats,
                timestamp, list,
                chatsIntent);
    }

    /**
     * Method to get the user who has sent the message
     *
     * @param lastMessage last message of a chat
     * @param userInfoList user list
     * @return name of the contact
     */
    private String findSenderName(FirebaseLastMessageModel lastMessage, List<UserInfo> userInfoList) {
        String sender = "";
        // There is no early exit, so with duplicate ids the last match wins, and with no match the
        // result is an empty string.
        for (UserInfo it : userInfoList) {
            if (it.getId().equals(lastMessage.getUserId())) {
                // A null first or last name is printed as the text "null".
                sender = String.format("%s %s", it.getFirstName(), it.getLastName());
            }
        }

        return sender;
    }
}
