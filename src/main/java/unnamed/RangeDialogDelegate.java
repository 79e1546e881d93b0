/*
 * Shows a GenderRangeDialog through DialogPresenter and forwards its outcome to a
 * RangeDelegateListener together with the presenter's result. setRange should be called before the
 * dialog is created, because createDialog passes the fields straight to newInstance. Unset fields
 * keep Java defaults of 0, 0f and false. Every range field is written in saveState and read back
 * in restoreState, so a restored delegate can build the same dialog again.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

public class RangeDialogDelegate<D extends Parcelable> extends DialogPresenter<D> implements GenderRangeDialog.RangeSelectionListener {

    boolean chooseGender;
    /**
     * The bounds, initial selection, subtitle and prior gender choice are all passed unchanged to
     * GenderRangeDialog.newInstance.
     */
    int titleResId, minValue, maxValue, initialMin, initialMax, subtitleRes, originalGenderResult;
    float interval;
    private RangeDelegateListener<D> listener;

    public RangeDialogDelegate(String tag, RangeDelegateListener<D> listener) {
        super(tag);
        this.listener = listener;
    }

    public void setRange(int titleResId, int minValue, int maxValue,
                         int initialMin, int initialMax, float interval, int subtitleRes, boolean chooseGender, int originalGenderResult) {
        this.titleResId = titleResId;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.initialMin = initialMin;
        this.initialMax = initialMax;
        this.interval = interval;
        this.subtitleRes = subtitleRes;
        this.chooseGender = chooseGender;
        this.originalGenderResult = originalGenderResult;
    }

    @Override
    protected DialogFragment createDialog() {
        GenderRangeDialog dialog = GenderRangeDialog.newInstance(titleResId, minValue, maxValue,
                initialMin, initialMax, interval, subtitleRes, chooseGender, originalGenderResult);
        // Routes the dialog's selection and cancellation callbacks back into this delegate.
        dialog.setListener(this);
        return dialog;
    }

    @Override
    public void onRangeSelected(int minAge, int maxAge, int genderResult) {
        if (listener != null) {
            // The range callback carries no fragment reference, so the listener always gets null
            // for the dialog here.
            listener.onRangeSelected(null, minAge, maxAge, genderResult, getResult());
        }
    }

    @Override
    public void onCancelled() {
        if (listener != null) {
            // Cancellation goes to the listener's onResult, also with a null dialog.
            listener.onResult(null, getResult());
        }
    }

    public interface RangeDelegateListener<D> {
        void onRangeSelected(DialogFragment dialog, int minAge, int maxAge, int genderResult, D result);
        void onResult(DialogFragment dialog, D result);
    }


    @Override
    public void restoreState(Bundle savedInstanceState, AppCompatActivity activity) {
        super.restoreState(savedInstanceState, activity);
        // With a null bundle, the values last given to setRange stay in place.
        if (savedInstanceState != null) {
            titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID);
            minValue = savedInstanceState.getInt(KEY_MIN);
            maxValue = savedInstanceState.getInt(KEY_MAX);
            initialMin = savedInstanceState.getInt(KEY_INITIAL_MIN);
            initialMax = savedInstanceState.getInt(KEY_INITIAL_MAX);
            interval = savedInstanceState.getFloat(KEY_INTERVAL);
            subtitleRes = savedInstanceState.getInt(KEY_SUBTITLE_RES);
            chooseGender = savedInstanceState.getBoolean(KEY_CHOOSE_GENDER);
            originalGenderResult = savedInstanceState.getInt(KEY_GENDER_RESULT_ORIGINAL);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // The superclass writes into the same bundle first, and the range fields are added after
        // it.
        super.saveState(bundle);
        bundle.putInt(KEY_TITLE_RES_ID, titleResId);
        bundle.putInt(KEY_MIN, minValue);
        bundle.putInt(KEY_MAX, maxValue);
        bundle.putInt(KEY_INITIAL_MIN, initialMin);
        bundle.putInt(KEY_INITIAL_MAX, initialMax);
        bundle.putFloat(KEY_INTERVAL, interval);
        bundle.putInt(KEY_SUBTITLE_RES, subtitleRes);
        bundle.putBoolean(KEY_CHOOSE_GENDER, chooseGender);
        bundle.putInt(KEY_GENDER_RESULT_ORIGINAL, originalGenderResult);
    }

    /**
     * These string values are what saved state is read back by, so changing any of them loses
     * previously saved values. The shared prefix keeps them distinct from the superclass's entries
     * in the same bundle.
     */
    private static final String KEY_TITLE_RES_ID = "RangeDialogFragmentDelegateKEY_TITLE_RES_ID";
    private static final String KEY_MIN = "RangeDialogFragmentDelegateKEY_MIN";
    private static final String KEY_MAX = "RangeDialogFragmentDelegateKEY_MAX";
    private static final String KEY_INITIAL_MIN = "RangeDialogFragmentDelegateKEY_INITIAL_MIN";
    private static final String KEY_INITIAL_MAX = "RangeDialogFragmentDelegateKEY_INITIAL_MAX";
    private static final String KEY_INTERVAL = "RangeDialogFragmentDelegateKEY_INTERVAL";
    private static final String KEY_SUBTITLE_RES = "RangeDialogFragmentDelegateKEY_RES";
    private static final String KEY_CHOOSE_GENDER = "RangeDialogFragmentDelegateKEY_CHOOSE_GENDER";
    private static final String KEY_GENDER_RESULT_ORIGINAL = "RangeDialogFragmentDelegateKEY_COLOR_RES";
}
