// Stand-in for RxActivityResult 0.4.x (rx_activity_result): the invisible activity that starts the
// pending request for result and hands the result back. Register it in the manifest.
package rx_activity_result;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class HolderActivity extends Activity {

    private static final int REQUEST_CODE = 0;

    private static Request pendingRequest;

    static synchronized void setRequest(Request request) {
        pendingRequest = request;
    }

    private static synchronized Request takeRequest() {
        Request request = pendingRequest;
        pendingRequest = null;
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Request request;
        synchronized (HolderActivity.class) {
            request = pendingRequest;
        }
        if (request == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // Recreated while the started activity is open: its result still comes here.
            return;
        }
        if (request.intent != null) {
            startActivityForResult(request.intent, REQUEST_CODE);
            return;
        }
        try {
            startIntentSenderForResult(request.intentSender, REQUEST_CODE, request.fillInIntent,
                    request.flagsMask, request.flagsValues, request.extraFlags);
        } catch (IntentSender.SendIntentException e) {
            deliver(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(resultCode, data);
    }

    private void deliver(int resultCode, Intent data) {
        Request done = takeRequest();
        finish();
        if (done != null) {
            done.onResult.response(resultCode, data);
        }
    }

    static final class Request {
        final Intent intent;
        final IntentSender intentSender;
        final Intent fillInIntent;
        final int flagsMask;
        final int flagsValues;
        final int extraFlags;
        OnResult onResult;

        Request(Intent intent, IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) {
            this.intent = intent;
            this.intentSender = intentSender;
            this.fillInIntent = fillInIntent;
            this.flagsMask = flagsMask;
            this.flagsValues = flagsValues;
            this.extraFlags = extraFlags;
        }
    }

    interface OnResult {
        void response(int resultCode, Intent data);
    }
}
