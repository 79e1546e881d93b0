/*
 * Offers up to three choices in a dialog: camera, gallery and remove. It reports the tapped one to
 * a PickImageListener and then dismisses. onCreateView attaches the click handlers, and
 * onViewCreated then sets row visibility from flags the builder put into the arguments. Camera and
 * gallery are only ever switched to visible, so without their flags they keep their layout
 * visibility. Remove is shown or hidden according to its boolean whenever its flag is present.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import com.jm.joinmamas.R;

public class PickImageDialogFragment extends BaseDialogFragment {

    /**
     * May be null, in which case an option only dismisses the dialog.
     */
    private PickImageListener listener;
    private View cameraView;
    private View galleryView;
    private View removeView;

    public void setListener(PickImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pick_image, container, false);
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupOptions();
    }

    private void initViews(View view) {
        findViews(view);
        setClickListeners();
    }

    private void findViews(View view) {
        cameraView = view.findViewById(R.id.camera);
        galleryView = view.findViewById(R.id.gallery);
        removeView = view.findViewById(R.id.remove);
    }

    private void setClickListeners() {
        // Each option notifies the listener and then dismisses. The camera row reports through
        // onCameraSelected.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onCameraSelected();
                }
                dismiss();
            }


        });

        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onGallerySelected();
                }
                dismiss();
            }
        });
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onRemoveSelected();
                }
                dismiss();
            }
        });
    }

    private void setupOptions() {
        showCamera();
        showGallery();
        showRemove();
    }

    private void showCamera() {
        // Only the presence of the key is checked, and its value is ignored. The builder always
        // stores true here.
        if(getArguments().containsKey("ARGUMENT_CAMERA")){
            cameraView.setVisibility(View.VISIBLE);
        }
    }

    private void showGallery() {
        if(getArguments().containsKey("ARGUMENT_GALLERY")){
            galleryView.setVisibility(View.VISIBLE);
        }
    }

    private void showRemove() {
        if(getArguments().containsKey("ARGUMENT_REMOVE")){
            // Unlike the other rows, the value matters here: false explicitly hides the remove
            // row.
            boolean show = getArguments().getBoolean("ARGUMENT_REMOVE");
            removeView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static class PickImageDialogBuilder {

        Bundle args = new Bundle();
        /**
         * withCamera and withGallery take no argument, because the mere presence of their key
         * makes the row visible.
         */
        public PickImageDialogBuilder withCamera() {
            args.putBoolean("ARGUMENT_CAMERA", true);
            return this;
        }
        public PickImageDialogBuilder withRemove(boolean value) {
            args.putBoolean("ARGUMENT_REMOVE", value);
            return this;
        }
        public PickImageDialogBuilder withGallery() {
            args.putBoolean("ARGUMENT_GALLERY", true);
            return this;
        }

        public PickImageDialogFragment build() {
            PickImageDialogFragment fragment = new PickImageDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }


    }
}
