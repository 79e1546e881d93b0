/*
 * Dialog that asks for a social network profile name or link. newInstance packs the initial name,
 * a network id and an editable flag into the arguments. onCreate turns the id into a PhotoCallback
 * through SocialProfileFactory. onCreateView inflates the layout, fills the title, subtitle and
 * image from that profile's ProfileInfo, prefills the name and wires the buttons. Check opens the
 * typed profile, OK reports the name to the listener, and Cancel reports without a name; both then
 * dismiss.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.jm.joinmamas.R;

public class ProfileNameDialog extends AppCompatDialogFragment {
    
    /**
     * Set through setListener and may be null, in which case OK and Cancel just dismiss. It is not
     * stored in the arguments, so a dialog the system recreates has no listener until one is set
     * again.
     */
    DialogResultListener listener;
    
    TextView        titleView;
    TextView        subtitleView;
    Button          cancelButton;
    Button          okButton;
    Button          checkButton;
    TextInputLayout editWrapper;
    TextInputEditText editText;
    ImageView       imageView;
    
    /**
     * Read from the arguments in onCreate; restoreName applies it only on first creation.
     */
    private String initialName;
    /**
     * Chosen from the network id in onCreate and used for the texts, the image and the check
     * action.
     */
    PhotoCallback profile;
    
    /**
     * networkId must be 1, 2 or 3, the values SocialProfileFactory accepts; any other value throws
     * IllegalArgumentException when the dialog's onCreate runs.
     */
    public static ProfileNameDialog newInstance(String initialName,
                                                int    networkId,
                                                boolean enableEditText) {
        
        Bundle args = new Bundle();
        args.putString(KEY_INITIAL_NAME, initialName);
        args.putInt(KEY_NETWORK_TYPE, networkId);
        args.putBoolean(KEY_EDITABLE, enableEditText);
        
        ProfileNameDialog fragment = new ProfileNameDialog();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setCancelable(true);
        
        profile = SocialProfileFactory.createProfile(getActivity(), getArguments()
                .getInt(KEY_NETWORK_TYPE));
        
        initialName = getArguments().getString(KEY_INITIAL_NAME);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.add_profile_name_dialog, container, false);
        
        bindViews(v, savedInstanceState);
        
        return v;
    }
    
    private void bindViews(View v, Bundle savedInstanceState) {
        
        titleView = (TextView) v.findViewById(R.id.dialog_title);
        subtitleView = (TextView) v.findViewById(R.id.dialog_subtitle);
        
        cancelButton = (Button) v.findViewById(R.id.dialog_cancel);
        okButton = (Button) v.findViewById(R.id.dialog_ok);
        checkButton = (Button) v.findViewById(R.id.dialog_btn_check);
        
        editText = (TextInputEditText) v.findViewById(R.id.dialog_edit);
        editWrapper = (TextInputLayout) v.findViewById(R.id.dialog_edit_wrapper);
        
        // Disabling only blocks typing; the check and OK buttons still act on whatever name was
        // prefilled.
        editText.setEnabled(getArguments().getBoolean(KEY_EDITABLE));
        
        imageView = (ImageView) v.findViewById(R.id.dialog_image);
        
        // Only afterTextChanged does anything: empty text disables check and OK, and any character
        // enables them.
        editText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int          start,
                                          int          count,
                                          int          after) {
                
            }
    
            @Override
            public void onTextChanged(CharSequence s,
                                      int          start,
                                      int          before,
                                      int          count) {
                
            }
    
            @Override
            public void afterTextChanged(Editable s) {
        
                // This watcher is added before restoreName runs, so a prefilled name already
                // enables both buttons; with no prefilled text, their state is whatever the layout
                // sets.
                checkButton.setEnabled(s.length() > 0);
                okButton.setEnabled(s.length() > 0);
            }
        });
        
        final int margin8 = getResources().getDimensionPixelSize(R.dimen.margin_8);
        final int margin16 = getResources().getDimensionPixelSize(R.dimen.margin_16);
        final int margin78 = getResources().getDimensionPixelSize(R.dimen.margin_78);
        
        // Posted so it runs later on the UI thread, after this setup finishes, replacing any
        // padding set meanwhile. The right edge gets margin_78, the left margin_8, and the top and
        // bottom margin_16.
        editText.post(new Runnable() {
            @Override public void run() {
                editText.setPadding(margin8, margin16, margin78, margin16);
            }
        });
        
        updateTitle();
        updateSubtitle();
        updateImage();
        
        restoreName(savedInstanceState);
        
        setupCheck();
        setupCancel();
        setupOk();
    }
    
    private void updateImage(){
        
        // The image is shown only when the profile's info has one; otherwise it is GONE, so it
        // takes no space in the layout.
        if (profile.getProfileInfo().hasImage()) {
            imageView.setImageResource(profile.getProfileInfo().getImageRes());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
    
    private void updateTitle() {
        titleView.setText(profile.getProfileInfo()
                .getTitle());
        titleView.setLineSpacing(0.0f, 1.12f);
    }
    
    private void setupCancel() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel uses the one-argument onResult, which lets the listener tell it apart
                    // from OK's call that carries a name.
                    listener.onResult(ProfileNameDialog.this);
                }
                dismiss();
            }
        });
    }
    
    private void setupOk() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String url = editText.getText().toString();
                    // If UrlUtils.isUrl accepts the text, only the part after its last slash is
                    // kept. For example, a link ending in "/some.name" yields "some.name", and a
                    // link ending in "/" yields an empty name. Plain text passes through
                    // unchanged.
                    String name = UrlUtils.isUrl(url) ? url.substring(url.lastIndexOf('/') + 1) : url;
                    listener.onResult(ProfileNameDialog.this, name);
                }
                dismiss();
            }
        });
    }
    
    private void setupCheck() {
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on; for the shown profiles, SocialIntents reduces a link
                // to its last segment itself.
                profile.openProfile(editText.getText().toString());
            }
        });
    }
    
    private void updateSubtitle() {
        subtitleView.setText(profile.getProfileInfo()
                .getSubtitle());
        subtitleView.setLineSpacing(0.0f, 1.2f);
    }
    
    private void restoreName(Bundle savedInstanceState) {
        // On recreation, the EditText restores its own text, so the initial name is applied only
        // when there is no saved state.
        if (savedInstanceState == null) {
            if (initialName != null && !initialName.equals("")) {
                editText.setText(initialName);
                // The cursor moves to the end so the user keeps typing after the prefilled name.
                editText.setSelection(initialName.length());
            }
        }
    }
    
    
    /**
     Устанавливает обработчик результата
     @param listener обработчик
     */
    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }
    
    /**
     * Argument keys written by newInstance and read back in onCreate and bindViews.
     */
    private static final String KEY_INITIAL_NAME = "KEY_INITIAL_NAME";
    private static final String KEY_NETWORK_TYPE = "KEY_NETWORK_TYPE";
    private static final String KEY_EDITABLE     = "KEY_EDITABLE";
}
