/*
 * Dialog for picking a numeric range on a RangeBar and, when enabled, a gender filter through two
 * checkboxes; it reports the choice to a RangeSelectionListener. newInstance packs every setting
 * into the arguments bundle, onCreate copies them into fields, and onViewCreated binds the views,
 * then wires the range bar, the gender rows and the buttons in that order. OK and Cancel each
 * report one callback and set confirmed, so onDismiss reports onCancelled only for other
 * dismissals.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.jm.joinmamas.R;

public class GenderRangeDialog extends BaseDialogFragment {


    int titleResId;
    int minValue;
    int maxValue;
    int initialMin;
    int initialMax;
    float interval;
    int subtitleStringRes;
    boolean confirmed;

    /**
     * Not stored in the arguments, so a recreated dialog has no listener until setListener is
     * called again; without one, the buttons only dismiss.
     */
    RangeSelectionListener listener;
    private boolean chooseGender;
    private int originalGenderResult;
    CheckBox maleCheckBox, femaleCheckBox;
    TextView subtitleView;
    RangeBar rangeBar;
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private ViewGroup maleContainer;
    private ViewGroup femaleContainer;

    /**
     * Settings go into the arguments bundle because the framework keeps it when the fragment is
     * recreated, unlike fields set on the instance.
     */
    public static GenderRangeDialog newInstance(int titleResId,
                                                int minValue, int maxValue,
                                                int initialMin, int initialMax,
                                                float interval, int quantitySubtitleStringRes,
                                                boolean chooseGender, int originalGenderResult) {

        GenderRangeDialog fragment = new GenderRangeDialog();
        Bundle args = new Bundle();
        args.putInt("KEY_TITLE_RES_ID", titleResId);
        args.putInt("KEY_MIN", minValue);
        args.putInt("KEY_MAX", maxValue);
        args.putInt("KEY_INITIAL_MIN", initialMin);
        args.putInt("KEY_INITIAL_MAX", initialMax);
        args.putFloat("KEY_INTERVAL", interval);
        args.putInt("KEY_QTY_SUBTITLE_STRING", quantitySubtitleStringRes);
        args.putBoolean("KEY_CHOOSE_GENDER", chooseGender);
        args.putInt("KEY_GENDER_RESULT_ORIGINAL", originalGenderResult);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so back press or an outside tap closes the dialog without a button;
        // onDismiss then calls onCancelled.
        this.setCancelable(true);

        titleResId = getArguments().getInt("KEY_TITLE_RES_ID");
        minValue = getArguments().getInt("KEY_MIN");
        maxValue = getArguments().getInt("KEY_MAX");
        initialMin = getArguments().getInt("KEY_INITIAL_MIN");
        initialMax = getArguments().getInt("KEY_INITIAL_MAX");
        interval = getArguments().getFloat("KEY_INTERVAL");
        subtitleStringRes = getArguments().getInt("KEY_QTY_SUBTITLE_STRING");

        chooseGender = getArguments().getBoolean("KEY_CHOOSE_GENDER");
        originalGenderResult = getArguments().getInt("KEY_GENDER_RESULT_ORIGINAL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the content is inflated and attached; the
        // layout's own title view is used instead.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.range, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        titleView = (TextView) view.findViewById(R.id.title);
        cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        okButton = (Button) view.findViewById(R.id.dialog_ok);
        rangeBar = (RangeBar) view.findViewById(R.id.range_bar);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        maleContainer = (ViewGroup) view.findViewById(R.id.range_conatiner_child_male);
        femaleContainer = (ViewGroup) view.findViewById(R.id.range_conatiner_child_female);
        maleCheckBox = (CheckBox) view.findViewById(R.id.range_child_male);
        femaleCheckBox = (CheckBox) view.findViewById(R.id.range_child_female);


        titleView.setText(getString(titleResId));


        setupRangeBar();
        // The checkboxes are set from the arguments only on first open, so whatever the views hold
        // after recreation is kept.
        setupGenderViews(savedInstanceState == null);
        setupButtons();


    }


    private void setupGenderViews(boolean isFirstOpen) {
        if (this.chooseGender) {
            maleContainer.setVisibility(View.VISIBLE);
            femaleContainer.setVisibility(View.VISIBLE);

            // Values other than -1, 1, 2 and 3 leave both checkboxes as the layout defines them.
            if (isFirstOpen) {
                // -1: none, 1: male, 2: female, 3: both
                if (originalGenderResult == -1) {
                    maleCheckBox.setChecked(false);
                    femaleCheckBox.setChecked(false);
                } else if (originalGenderResult == 3) {
                    maleCheckBox.setChecked(true);
                    femaleCheckBox.setChecked(true);
                } else if (originalGenderResult == 2) {
                    maleCheckBox.setChecked(false);
                    femaleCheckBox.setChecked(true);
                } else if (originalGenderResult == 1) {
                    maleCheckBox.setChecked(true);
                    femaleCheckBox.setChecked(false);
                }
            }

            // Tapping anywhere on a row toggles that row's checkbox.
            maleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isMaleSelected = maleCheckBox.isChecked();
                    maleCheckBox.setChecked(!isMaleSelected);
                }
            });

            femaleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isFemaleSelected = femaleCheckBox.isChecked();
                    femaleCheckBox.setChecked(!isFemaleSelected);
                }
            });

        } else {
            maleContainer.setVisibility(View.GONE);
            femaleContainer.setVisibility(View.GONE);
        }
    }

    private void setupButtons() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Encodes the checkboxes back into the same values setupGenderViews decodes;
                    // when gender choice is hidden, the untouched checkboxes are still read.
                    int genderResult = -1;

                    boolean isMale = maleCheckBox.isChecked();
                    boolean isFemale = femaleCheckBox.isChecked();

                    if (isMale) {
                        if (isFemale) {
                            genderResult = 3;
                        } else {
                            genderResult = 1;
                        }
                    } else {
                        if (isFemale) {
                            genderResult = 2;
                        }
                    }
                    // Each bound is the pin index times the interval truncated to int, with
                    // minValue not added: left index 3 and interval 5 report 15, and an interval
                    // of 2.5 is multiplied as 2.
                    listener.onRangeSelected(rangeBar.getLeftIndex() * (int) interval,
                            rangeBar.getRightIndex() * (int) interval,
                            genderResult);
                }
                // Set before dismiss so that onDismiss, which runs during dismissal, does not add
                // an onCancelled after the selection.
                confirmed = true;
                GenderRangeDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reports onCancelled here, and confirmed then keeps onDismiss from
                    // reporting it again.
                    listener.onCancelled();
                }
                confirmed = true;
                GenderRangeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!confirmed) {
            if (listener != null) {
                listener.onCancelled();
            }
        }
    }

    private void setupRangeBar() {
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Equal pins show one value, otherwise "left - right", for example "18 - 30"; the
                // text fills the single argument of the subtitle format string.
                String quantity = leftPinValue.equals(rightPinValue) ? leftPinValue :
                        leftPinValue + " - " + rightPinValue;

                subtitleView.setText(getString(GenderRangeDialog.this.subtitleStringRes, quantity));
            }
        });

        // Ticks run from minValue to maxValue in steps of interval, and the pins start at
        // initialMin and initialMax placed by value rather than by index.
        rangeBar.setTickStart(minValue);
        rangeBar.setTickEnd(maxValue);
        rangeBar.setTickInterval(interval);
        rangeBar.setRangePinsByValue(initialMin, initialMax);
    }


    public void setListener(RangeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * genderResultValue uses the same -1/1/2/3 encoding as the checkboxes.
     */
    public interface RangeSelectionListener {
        void onRangeSelected(int min, int max, int genderResultValue);

        void onCancelled();
    }
}
