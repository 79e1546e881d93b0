// Stand-in for the VK Android SDK (com.vk.sdk): the login screen. It shows nothing and finishes at
// once with RESULT_OK and the test account's token in the result Intent. Register it in the manifest.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class VKServiceActivity extends Activity {

    /** VKServiceActivity.VKServiceType.Authorization's request code in the real SDK. */
    static final int AUTHORIZATION_REQUEST_CODE = 10485;

    static final String EXTRA_SCOPE = "com.vk.sdk.scope";
    static final String EXTRA_ACCESS_TOKEN = "com.vk.sdk.access_token";
    static final String EXTRA_USER_ID = "com.vk.sdk.user_id";
    static final String EXTRA_EMAIL = "com.vk.sdk.email";

    static void startLoginActivity(Activity activity, String... scope) {
        Intent intent = new Intent(activity, VKServiceActivity.class)
                .putStringArrayListExtra(EXTRA_SCOPE, new ArrayList<>(Arrays.asList(scope)));
        activity.startActivityForResult(intent, AUTHORIZATION_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> scope = getIntent().getStringArrayListExtra(EXTRA_SCOPE);
        // The email comes back only when the "email" scope was asked for, as with VK.
        VKAccessToken token = VKTestAccount.token(scope != null && scope.contains("email"));
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_ACCESS_TOKEN, token.accessToken)
                .putExtra(EXTRA_USER_ID, token.userId)
                .putExtra(EXTRA_EMAIL, token.email));
        finish();
    }
}
