/*
 * Opens ProfileNameDialog for a name, network type and editable flag set by setConfig, and passes
 * both DialogResultListener callbacks to an EditDialogListener with the stored result. The three
 * config values are written in saveState and read back in restoreState next to the base result. A
 * dialog rebuilt after recreation therefore gets the same config. The one-argument super
 * constructor makes restoreOnAttach true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Presenter for network edit dialog
 */
public class NetworkDialogPresenter <D extends Parcelable> extends DialogPresenter<D> implements DialogResultListener {
    private String name;
    private int networkType;
    private boolean editable;
    private EditDialogDelegate.EditDialogListener<D> listener;

    public NetworkDialogPresenter(String tag, EditDialogDelegate.EditDialogListener<D> listener) {
        super(tag);
        this.listener = listener;
    }

    /**
     * Must be called before showDialog, since createDialog reads these fields.
     */
    public void setConfig(String name, int networkType, boolean editable) {
        this.name = name;
        this.networkType = networkType;
        this.editable = editable;
    }

    @Override
    public void onResult(DialogFragment dialog) {
        if (listener != null) {
            listener.onResult(dialog, getResult());
        }
    }

    @Override
    public void onResult(DialogFragment dialog, String name) {
        if (listener != null) {
            listener.onResult(dialog, name, getResult());
        }
    }

    @Override
    protected DialogFragment createDialog() {
        ProfileNameDialog dialog = ProfileNameDialog.newInstance(name, networkType, editable);
        dialog.setListener(this);
        return dialog;
    }

    @Override
    public void restoreState(Bundle savedInstanceState, AppCompatActivity activity) {
        super.restoreState(savedInstanceState, activity);
        // Keys are read without containsKey checks, so a Bundle that lacks them gives null, 0 and
        // false; this runs in onCreate, before showPending rebuilds the dialog with these values.
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("KEY_NAME");
            networkType = savedInstanceState.getInt("KEY_NETWORK_TYPE");
            editable = savedInstanceState.getBoolean("KEY_EDITABLE");
        }
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        outState.putString("KEY_NAME", name);
        outState.putInt("KEY_NETWORK_TYPE", networkType);
        outState.putBoolean("KEY_EDITABLE", editable);
    }
}
