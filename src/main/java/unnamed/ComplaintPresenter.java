/*
 * Opens a ComplaintDialog for a list of items and passes its submit and cancel events on to a
 * ComplaintPresenterListener, together with the result stored by DialogPresenter. The dialog gets
 * this presenter as its listener when it is created and again in restoreState.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

public class ComplaintPresenter <D extends Parcelable> extends DialogPresenter<D> implements ComplaintDialog.ComplaintListener {
    private final ArrayList<ComplaintItem> items;
    private final ComplaintPresenterListener<D> listener;

    public ComplaintPresenter(String tag, ComplaintPresenterListener<D> listener, ArrayList<ComplaintItem> items) {
        // false for restoreOnAttach means a dialog left behind by a recreated activity stays in
        // place rather than being removed and shown again.
        super(tag, false);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void restoreState(Bundle savedInstanceState, AppCompatActivity activity) {
        super.restoreState(savedInstanceState, activity);
        // The dialog restores its own state; only the listener has to be re-attached.
        Fragment fragment = FragmentHelper.findFragment(activity, tag);
        // The dialog does not keep its listener across recreation; without this step, submits
        // after a rotation would reach no one.
        if (fragment != null) {
            ((ComplaintDialog) fragment).setListener(this);
        }

    }

    @Override
    public void onComplaintSubmitted(String description, int type) {
        if (listener != null) {
            // getResult() is the value passed to showDialog or restored from the activity's saved
            // Bundle.
            listener.onComplaintSubmitted(getResult(), description, type);
        }
    }

    @Override
    public void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    protected DialogFragment createDialog() {
        ComplaintDialog complaint = ComplaintDialog.newInstance(items);
        complaint.setListener(this);
        return complaint;

    }

    public interface ComplaintPresenterListener<D> {
        void onCancelled();

        void onComplaintSubmitted(D result, String description, int type);
    }
}
