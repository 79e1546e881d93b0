/*
 * Shows a dialog with a title, an optional subtitle and image, and a text field whose confirmed
 * value must match a regex before it is returned. All configuration travels in the fragment's
 * arguments Bundle, which the nested builder fills. onCreateView inflates the layout, wires the
 * buttons and applies the image, subtitle, error mode, pattern and single-line setting.
 * onViewCreated then fills in the button labels, title, hint and initial text. OK dismisses and
 * reports the text only on a full match, and otherwise shows the error string if one was supplied.
 * Cancel dismisses and reports without text.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Pattern;
import com.jm.joinmamas.R;

public class EditTextDialogFragment extends BaseDialogFragment {

    private ImageView imageView;
    private TextView subtitleView;
    private TextView titleView;
    private TextInputLayout editWrapper;
    private TextInputEditText editText;
    private Button cancelButton;
    private Button okButton;
    private Pattern pattern;
    /**
     * Receives both the cancel and confirm callbacks. It is held only in this field, and while it
     * is null a click just dismisses.
     */
    private DialogResultListener listener;
    private ViewGroup contentRoot;

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog, container, false);
        // Window features have to be requested before the dialog's content is added, so this runs
        // during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard starts hidden, and the window resizes instead of being covered when the
        // keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupContent();
    }

    private void initViews(View view) {
        // The later steps all use the view fields, so findViews must run first.
        findViews(view);
        setClickListeners();
        enableErrorState();
        loadPattern();
        applySingleLine();
        showImage();
        showSubtitle();
    }

    private void showSubtitle() {
        // The stored value is a string resource id. Without the key the row is removed from layout
        // entirely.
        if(getArguments().containsKey("ARGUMENT_SUBTITLE")){
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(getArguments().getInt("ARGUMENT_SUBTITLE")));
        }else{
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void showImage() {
        if (getArguments().containsKey("ARGUMENT_IMAGE")){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(getArguments().getInt("ARGUMENT_IMAGE"));
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

    private void findViews(View view) {
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.dialog_subtitle);
        editWrapper = (TextInputLayout) view.findViewById(R.id.dialog_edit_wrapper);
        editText = (TextInputEditText) view.findViewById(R.id.dialog_edit);
        cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        okButton = (Button) view.findViewById(R.id.dialog_ok);
        imageView = (ImageView) view.findViewById(R.id.dialog_image);
        contentRoot = (ViewGroup) view.findViewById(R.id.edit_root);
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClicked();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClicked();
            }
        });
    }

    private void enableErrorState() {
        // The TextInputLayout's error area is turned on only when an error message exists to show
        // later.
        if (getArguments().containsKey("ARGUMENT_ERROR")) {
            editWrapper.setErrorEnabled(true);
        }
    }

    private void loadPattern() {
        pattern = (Pattern) getArguments().getSerializable("ARGUMENT_MATCH_PATTERN");
        // Without a pattern, ".*" is used. It accepts any single-line text, including empty text,
        // but not text containing line breaks, because "." excludes line terminators by default.
        if (pattern == null) {
            pattern = Pattern.compile(".*");
        }
    }

    private void applySingleLine() {
        // Without the key, the EditText keeps whatever the layout defines.
        if (getArguments().containsKey("ARGUMENT_SINGLE_LINE")) {
            editText.setSingleLine(getArguments().getBoolean("ARGUMENT_SINGLE_LINE"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
        // On a phone in portrait the width is 85% of the screen. For example, 1080 px gives
        // (int)(0.85 * 1080) = 918 px. Otherwise a fixed dimension is used. Because this runs in
        // onResume, the width is recomputed each time the fragment resumes.
        if (ViewUtils.isPhone(getContext()) && !ViewUtils.isLandscape(getContext())) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            params.width = (int) (0.85 * metrics.widthPixels);
        } else {
            params.width = getResources().getDimensionPixelSize(R.dimen.dialog_312);
        }
        contentRoot.setLayoutParams(params);
    }

    private void setupContent() {
        setupButtons();
        setupTitle();
        setupHint();
        setupText();
    }

    private void setupText() {
        if (getArguments().containsKey("ARGUMENT_TEXT")) {
            // The key may hold a String or an int. A non-String value makes getString return the
            // null default, and the value is then read as a string resource id.
            String text = getArguments().getString("ARGUMENT_TEXT", null);
            if (text == null) {
                this.editText.setText(getArguments().getInt("ARGUMENT_TEXT"));
            } else {
                this.editText.setText(text);
            }
            // Puts the cursor after the prefilled text.
            this.editText.setSelection(this.editText.length());
        }
    }

    private void setupHint() {
        if (getArguments().containsKey("ARGUMENT_HINT")) {
            editText.setHint(getString(getArguments().getInt("ARGUMENT_HINT")));
        }
    }

    private void setupButtons() {
        if (getArguments().containsKey("ARGUMENT_OK")) {
            // These values are string resource ids, so the setText(int) overload is used.
            okButton.setText(getArguments().getInt("ARGUMENT_OK"));
        }
        if (getArguments().containsKey("ARGUMENT_CANCEL")) {
            cancelButton.setText(getArguments().getInt("ARGUMENT_CANCEL"));
        }
    }

    private void setupTitle() {
        if (getArguments().containsKey("ARGUMENT_TITLE")) {
            titleView.setText(getArguments().getInt("ARGUMENT_TITLE"));
        }
    }

    void onCancelClicked() {
        // Dismisses before notifying, so the listener sees an already closing dialog.
        dismiss();
        if(listener != null){
            listener.onResult(this);
        }
    }

    void onConfirmClicked() {
        Editable text = editText.getText();
        // Both null text and a failed match fall through to the error path.
        if (text != null){
            String str = text.toString();
            // matches() requires the whole text to fit the pattern, not just a substring.
            if (pattern.matcher(str).matches()) {
                dismiss();
                if(listener != null){
                    listener.onResult(this, str);
                }
                return;
            }
        }

        // The dialog stays open so the user can correct the input.
        showPatternError();


    }

    private void showPatternError() {
        // Without an error resource, a rejected confirm gives no visible feedback.
        if(getArguments().containsKey("ARGUMENT_ERROR")){
            editWrapper.setError(getString(getArguments().getInt("ARGUMENT_ERROR")));
        }
    }

    /**
     * Collects the dialog's configuration as Bundle entries. Each setter writes one key, and keys
     * left unset keep the layout defaults.
     */
    public static class EditTextDialogBuilder {

        Bundle args = new Bundle();

        public EditTextDialogBuilder setTitle(int title) {
            args.putInt("ARGUMENT_TITLE", title);
            return this;
        }

        public EditTextDialogBuilder setSubtitle(int subtitle) {
            args.putInt("ARGUMENT_SUBTITLE", subtitle);
            return this;
        }

        public EditTextDialogBuilder setOkText(int okText) {
            args.putInt("ARGUMENT_OK", okText);
            return this;
        }

        public EditTextDialogBuilder setCancelText(int cancelText) {
            args.putInt("ARGUMENT_CANCEL", cancelText);
            return this;
        }

        public EditTextDialogBuilder setImage(int resId) {
            args.putInt("ARGUMENT_IMAGE", resId);
            return this;
        }

        public EditTextDialogBuilder setHint(int hint) {
            args.putInt("ARGUMENT_HINT", hint);
            return this;
        }

        /**
         * Only Strings are stored here, although the fragment also accepts a resource id under the
         * same key.
         */
        public EditTextDialogBuilder setText(String text) {
            args.putString("ARGUMENT_TEXT", text);
            return this;
        }

        public EditTextDialogBuilder setPattern(Pattern pattern) {
            // Pattern implements Serializable, which is why it can go into the Bundle this way.
            args.putSerializable("ARGUMENT_MATCH_PATTERN", pattern);
            return this;
        }

        public EditTextDialogBuilder setError(int errorResId) {
            args.putInt("ARGUMENT_ERROR", errorResId);
            return this;
        }

        public EditTextDialogBuilder setSingleLine(boolean singleLine) {
            args.putBoolean("ARGUMENT_SINGLE_LINE", singleLine);
            return this;
        }

        public EditTextDialogFragment build() {
            EditTextDialogFragment fragment = new EditTextDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }


}
