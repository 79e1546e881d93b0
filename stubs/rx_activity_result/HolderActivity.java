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
        try {
            startIntentSenderForResult(request.intentSender, REQUEST_CODE, request.fillInIntent,
                    request.flagsMask, request.flagsValues, request.extraFlags);
        } catch (IntentSender.SendIntentException e) {
            deliver(RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is passed on and the result Intent is dropped, whereas the real
        // OnResult is handed both.
        deliver(resultCode);
    }

    private void deliver(int resultCode) {
        Request done = takeRequest();
        finish();
        if (done != null) {
            done.onResult.response(resultCode);
        }
    }

    /**
     * Holds only an IntentSender request; the real library also carries plain Intent requests,
     * started with startActivityForResult.
     */
    static final class Request {
        final IntentSender intentSender;
        final Intent fillInIntent;
        final int flagsMask;
        final int flagsValues;
        final int extraFlags;
        OnResult onResult;

        Request(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) {
            this.intentSender = intentSender;
            this.fillInIntent = fillInIntent;
            this.flagsMask = flagsMask;
            this.flagsValues = flagsValues;
            this.extraFlags = extraFlags;
        }
    }

    interface OnResult {
        void response(int resultCode);
    }
}
