// Stand-in for RxActivityResult 0.4.x (rx_activity_result, RxJava 1): the outcome of one started
// activity, with the activity or fragment that asked for it.
package rx_activity_result;

import android.content.Intent;

public class Result<T> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
