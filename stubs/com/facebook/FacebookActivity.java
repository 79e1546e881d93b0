// Stand-in for the Facebook SDK (com.facebook): the login dialog. It shows nothing and finishes at
// once with RESULT_OK and the test account's token in the result Intent. Register it in the manifest.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_EXPIRES = "com.facebook.expires";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken token = FacebookTestAccount.newAccessToken();
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_TOKEN, token.getToken())
                .putExtra(EXTRA_USER_ID, token.getUserId())
                .putExtra(EXTRA_EXPIRES, token.getExpires().getTime()));
        finish();
    }
}
