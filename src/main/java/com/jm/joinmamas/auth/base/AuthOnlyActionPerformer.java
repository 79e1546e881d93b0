/*
 * Runs an action only after the user finishes an IntentSender flow with RESULT_OK.
 * performAuthorizedAction launches the sender through RxActivityResult from the host Fragment and
 * subscribes to the result. The result handler calls the action on success and drops it otherwise.
 */
package com.jm.joinmamas.auth.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import rx.functions.Action0;
import android.support.v4.app.Fragment;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class AuthOnlyActionPerformer {

    private Fragment host;
    private Activity activity;

    public AuthOnlyActionPerformer(Fragment host) {
        this.host = host;
    }

    /**
     * With a null host and no activity set, nothing is launched and the action is never called.
     */
    public void performAuthorizedAction(IntentSender intentSender, Action0 action) {
        if (host != null) {
            // A blank fill-in Intent and zero flag masks are passed, so the sender's own intent
            // starts unchanged.
            RxActivityResult.on(host)
                    .startIntentSender(intentSender, new Intent(), 0, 0, 0)
                    .subscribe(result -> handleResultForHost(action, result));
        } else if (activity != null) {
            RxActivityResult.on(activity)
                    .startIntentSender(intentSender, new Intent(), 0, 0, 0)
                    .subscribe(result -> handleResultForActivity(action, result));
        }
    }

    private static void handleResultForHost(Action0 action, Result result) {
        // A cancelled or failed flow returns some other code, so the action is skipped without any
        // callback to the caller.
        if (result.resultCode() == Activity.RESULT_OK) {
            action.call();
        }
    }

    private static void handleResultForActivity(Action0 action, Result result) {
        if (result.resultCode() == Activity.RESULT_OK) {
            action.call();
        }
    }
}
