/*
 * Shows a complaint form with one radio button per ComplaintItem from the arguments plus a
 * description field, and reports the chosen item id and text to a ComplaintListener. onCreate
 * reads the items; onViewCreated finds the views, restores the selection, builds the radio buttons
 * and sets the initial OK state and hint. Listeners are attached in onResume and removed in
 * onStop. The chosen id lives in selectedType, which the radio listener writes and
 * onSaveInstanceState keeps across recreation. OK is disabled only while the item with id -1 is
 * checked and the description is empty.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import com.jm.joinmamas.R;

public class ComplaintDialog extends BaseDialogFragment {

    /**
     * Not part of the saved state, so after recreation it must be set again from outside, as
     * ComplaintPresenter.restoreState does.
     */
    ComplaintListener listener;
    Button cancelButton;
    Button okButton;
    TextInputEditText descriptionEditText;
    TextInputLayout descriptionWrapper;

    private RadioButton otherRadio;
    private RadioGroup typeGroup;
    private CheckedChangeListener checkListener;
    private List<ComplaintItem> items;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateOkState();
        }
    };

    /**
     * 0 stands for no selection; addRadioButtons then checks the first item and stores its id.
     */
    int selectedType = 0;

    private static final String KEY_ITEMS = "KEY_ITEMS";
    private static final String CURRENT_SELECTED_TYPE_STATE_KEY = "CURRENT_SELECTED_TYPE_STATE_KEY";

    /**
     * Items travel as a parcelable list in the arguments, so they come back with the fragment when
     * it is recreated.
     */
    public static ComplaintDialog newInstance(ArrayList<ComplaintItem> complaints) {
        final ComplaintDialog dialog = new ComplaintDialog();
        final Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_ITEMS, complaints);
        dialog.setArguments(args);
        return dialog;
    }


    public ComplaintListener getListener() {
        return listener;
    }

    public void setListener(ComplaintListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_SELECTED_TYPE_STATE_KEY, selectedType);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Without the key this is null, and addRadioButtons then adds no buttons.
        items = getArguments().getParcelableArrayList(KEY_ITEMS);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.complaint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cancelButton = (Button) view.findViewById(R.id.cancel);
        okButton = (Button) view.findViewById(R.id.ok);
        descriptionEditText = (TextInputEditText) view.findViewById(R.id.description);
        descriptionWrapper = (TextInputLayout) view.findViewById(R.id.description_wrapper);

        super.onViewCreated(view, savedInstanceState);
        // The keyboard starts hidden, and the window resizes instead of being covered when it
        // opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        typeGroup = (RadioGroup) view.findViewById(R.id.rg);

        // On recreation the id saved in onSaveInstanceState is restored, so addRadioButtons
        // re-checks that item instead of the first one.
        if(savedInstanceState != null) {

            selectedType = savedInstanceState.getInt(CURRENT_SELECTED_TYPE_STATE_KEY);

        }


        // The listener is created here but attached to the group only in onResume, so the
        // setChecked calls in addRadioButtons do not reach onCheckedChanged.
        ensureCheckListener();
        addRadioButtons();
        updateOkState();
        // updateHint reads otherRadio without a null check, so the items need one with id -1.
        updateHint();
    }

    private void addRadioButtons() {
        if (items == null || items.size() == 0) return;
        final int count = items.size();

        for (int i = 0; i < count; i++) {
            ComplaintItem item = items.get(i);
            RadioButton button = (RadioButton) LayoutInflater.from(getActivity())
                    .inflate(R.layout.complaint_item, typeGroup, false);
            ViewIds.assignId(button);
            button.setText(item.getLabel());
            // The tag carries the item id, which onCheckedChanged reads back as an Integer.
            button.setTag(item.getId());
            // the item with id -1 requires a description
            if (item.getId() == -1) {
                otherRadio = button;
            }
            // Re-checks the restored choice, e.g. selectedType 7 checks the button tagged 7.
            if(selectedType != 0 && selectedType == item.getId())
            {

                button.setChecked(true);
            }
            // With no choice yet, the first item is checked and becomes the selection, e.g. ids 3
            // and -1 give selectedType 3.
            if (i == 0 && selectedType == 0) {
                button.setChecked(true);
                selectedType = item.getId();

            }
            typeGroup.addView(button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // attach hands the shared listener its owner reference, which it needs before any check
        // event is handled.
        attachListeners();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Clearing the group listener, the owner reference and the button listeners stops checks
        // and clicks from reaching the dialog while it is stopped.
        detachListeners();
    }

    private void ensureCheckListener() {
        if (checkListener == null) checkListener = new CheckedChangeListener();
    }

    private void attachListeners() {
        checkListener.attach(this);

        typeGroup.setOnCheckedChangeListener(checkListener);
        okButton.setOnClickListener(okClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        descriptionEditText.addTextChangedListener(textWatcher);

    }

    private void detachListeners() {
        typeGroup.setOnCheckedChangeListener(null);
        checkListener.detach();
        okButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }


    void updateHint() {
        if (otherRadio.isChecked()) {
            setRequiredHint();
        } else {
            setOptionalHint();
        }
    }

    private void setRequiredHint() {
        descriptionWrapper.setHint(getString(R.string.complaint_edit_hint_required));
    }

    private void setOptionalHint() {
        descriptionWrapper.setHint(getString(R.string.complaint_edit_hint));
    }

    void updateOkState() {
        // Any description text enables OK. Empty text with the -1 item checked disables it. Empty
        // text with any other item enables it.
        if (descriptionEditText.getText() != null && descriptionEditText.getText().length() > 0) {
            enableOk();
        } else if (otherRadio.isChecked() && !(descriptionEditText.getText() != null && descriptionEditText.getText().length() > 0)) {
            disableOk();
        } else {
            enableOk();
        }

    }

    void enableOk() {
        if (okButton != null) {
            okButton.setEnabled(true);
            // The text colour follows the enabled state: black when enabled here, grey in
            // disableOk.
            int color = getResources().getColor(R.color.black);
            okButton.setTextColor(color);
        }
    }

    void disableOk() {
        if (okButton != null) {
            okButton.setEnabled(false);
            int color = getResources().getColor(R.color.grey);
            okButton.setTextColor(color);
        }
    }

    /**
     * Holds the dialog only between attach and detach; subclasses test for null so that events
     * after detach are dropped.
     */
    abstract static class CheckListenerBase {
        protected ComplaintDialog owner;

        public void attach(ComplaintDialog dialog) {
            this.owner = dialog;
        }

        public void detach() {
            this.owner = null;
        }
    }

    static class CheckedChangeListener extends CheckListenerBase implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (owner != null) {
                owner.descriptionEditText.clearFocus();
                // The checked button's tag is the item id set in addRadioButtons; OK state and
                // hint are then recomputed for the new item.
                owner.selectedType = (Integer) group.findViewById(checkedId).getTag();
                owner.updateOkState();
                owner.updateHint();
            }
        }
    }

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network a toast is shown and the dialog stays open for another try;
            // otherwise it closes and reports the text and selectedType.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(),
                        R.string.error_no_connection,
                        Toast.LENGTH_SHORT).show();
            } else {
                dismiss();
                if (listener != null) {
                    listener.onComplaintSubmitted(descriptionEditText.getText().toString(), selectedType);
                }
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden before dismissing so it does not stay up once the dialog is
            // gone.
            ViewUtils.hideKeyboard(getActivity());
            dismiss();
            if (getListener() != null) {
                getListener().onCancelled();
            }
        }
    };

    public interface ComplaintListener {
        void onComplaintSubmitted(String description, int type);

        void onCancelled();
    }

}
