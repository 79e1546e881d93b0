/*
 * Runs an email-entry dialog for a tagged DialogPresenter. It builds an EditTextDialogFragment
 * from stored string and image resource ids and passes the fragment's outcome to an
 * EditDialogListener together with the presenter's result value. createDialog turns the fields
 * into fragment arguments, skips any that equal -1, and registers this delegate as the fragment's
 * listener. The subtitle and error ids can change after construction and are saved to and restored
 * from the state Bundle. The other ids come only from the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;

public class EditDialogDelegate<D extends Parcelable> extends DialogPresenter<D> implements DialogResultListener {
    private int titleRes, subtitleRes, okRes, cancelRes;
    private final int hintRes;
    private final int imageRes;
    private int errorRes;
    private EditDialogListener<D> listener;

    public EditDialogDelegate(String tag, EditDialogListener<D> listener,
                              int titleRes, int subtitleRes, int errorRes, int hintRes, int okRes, int cancelRes, int imageRes) {
        super(tag);
        this.listener = listener;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        this.hintRes = hintRes;
        this.imageRes = imageRes;
        this.errorRes = errorRes;
    }

    /**
     * Only dialogs created after this call pick up the new ids. These two values are also the ones
     * saveState persists.
     */
    public void setSubtitleAndErrorRes(int errorRes, int subtitleRes) {
        this.errorRes = errorRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    protected DialogFragment createDialog() {
        EditTextDialogFragment.EditTextDialogBuilder dialogBuilder = new EditTextDialogFragment.EditTextDialogBuilder()
                .setTitle(titleRes)
                .setHint(hintRes)
                .setOkText(okRes)
                .setCancelText(cancelRes)
                .setPattern(Patterns.EMAIL_ADDRESS);
        // -1 leaves the optional argument unset
        if (imageRes != -1) {
            dialogBuilder.setImage(imageRes);
        }
        if (subtitleRes != -1) {
            dialogBuilder.setSubtitle(subtitleRes);
        }
        if (errorRes != -1) {
            dialogBuilder.setError(errorRes);
        }
        EditTextDialogFragment dialog = dialogBuilder.build();
        // With this delegate as the listener, the two onResult overloads below receive the
        // fragment's cancel and confirm outcomes.
        dialog.setListener(this);
        return dialog;
    }

    @Override
    public void onResult(DialogFragment dialog) {
        // EditTextDialogFragment calls this overload when cancel is clicked, after it has already
        // dismissed itself.
        if (listener != null) {
            listener.onResult(dialog, getResult());
        }
    }

    @Override
    public void onResult(DialogFragment dialog, String text) {
        // This overload is reached only after the entered text fully matched the email pattern, so
        // the text passed on is already validated.
        if (listener != null) {
            listener.onResult(dialog, text, getResult());
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState, AppCompatActivity activity) {
        super.restoreState(savedInstanceState, activity);
        // With a null bundle, the values from the constructor or setSubtitleAndErrorRes stay in
        // place.
        if (savedInstanceState != null) {
            subtitleRes = savedInstanceState.getInt("ARGUMENT_SUBTITLE");
            errorRes = savedInstanceState.getInt("ARGUMENT_ERROR");
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // The superclass entries go into the same bundle first, and then the two ids are added.
        super.saveState(bundle);
        bundle.putInt("ARGUMENT_SUBTITLE", subtitleRes);
        bundle.putInt("ARGUMENT_ERROR", errorRes);
    }


    /**
     * The three-argument callback carries confirmed text. The two-argument one signals
     * cancellation.
     */
    public interface EditDialogListener<D> {
        void onResult(DialogFragment dialog, String text, D result);

        void onResult(DialogFragment dialog, D result);
    }
}
