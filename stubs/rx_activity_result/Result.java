// Stand-in for RxActivityResult 0.4.x (rx_activity_result, RxJava 1): the outcome of one started
// activity.
package rx_activity_result;

public class Result<T> {

    private final int resultCode;

    Result(int resultCode) {
        this.resultCode = resultCode;
    }

    public int resultCode() {
        return resultCode;
    }
}
