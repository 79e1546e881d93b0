package com.jm.joinmamas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MailUtils {

    /**
     * Starts an email app on a new message to the address with the subject. Returns false, and
     * starts nothing, when there is no context or no email app.
     */
    public static boolean sendMail(Context context, String email, String subject) {
        if (context == null) {
            return false;
        }
        Intent intent = IntentUtils.createEmailIntent(context, email, subject);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Same as sendMail, for callers that do not need to know whether a mail app opened.
     */
    public static void sendEmail(Context context, String email, String subject) {
        sendMail(context, email, subject);
    }
}
