// Stand-in for the Facebook SDK (com.facebook): the login dialog. It shows nothing and finishes at
// once: RESULT_OK with the test account's token in the result Intent, RESULT_CANCELED when
// FacebookTestAccount asked for a cancel, or RESULT_CANCELED with an error message when it asked
// for a failure. Register it in the manifest.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_EXPIRES = "com.facebook.expires";
    public static final String EXTRA_ERROR_MESSAGE = "com.facebook.error_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int outcome = FacebookTestAccount.takeNextOutcome();
        if (outcome == FacebookTestAccount.OUTCOME_CANCEL) {
            setResult(RESULT_CANCELED);
        } else if (outcome == FacebookTestAccount.OUTCOME_ERROR) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR_MESSAGE, "Login failed (stand-in test account)"));
        } else {
            AccessToken token = FacebookTestAccount.newAccessToken();
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, token.getToken())
                    .putExtra(EXTRA_USER_ID, token.getUserId())
                    .putExtra(EXTRA_EXPIRES, token.getExpires().getTime()));
        }
        finish();
    }
}
