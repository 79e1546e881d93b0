/*
 * Prompt that cannot be dismissed and sends the user to a package's store page. The builder stores
 * the package name in the arguments. setupViews makes the dialog uncancelable and wires the update
 * button, and onCreateDialog ignores the back key. The market scheme is tried first, with the web
 * store page as the fallback when no app handles it.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.jm.joinmamas.R;

public class UpdateDialog extends BaseButtonDialogFragment {
    
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_update;
    }
    
    @Override
    protected void setupViews(View view) {
        
        // This blocks dismissal by back and by outside touches; the onBackPressed override below
        // also ignores the back key.
        setCancelable(false);
    
        view.findViewById(R.id.dialog_update).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openStorePage();
            }
        });
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                //nothing
            }
        };
    }
    
    private void openStorePage() {
        
        // Without setPackage on the builder this is null, and string concatenation then puts
        // "null" into the address.
        final String packageName = getArguments().getString(ARGUMENT_PACKAGE);
        
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            // The fallback is not wrapped, so it throws ActivityNotFoundException if nothing can
            // open a web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                    ".com/store/apps/details?id=" + packageName)));
        }
    }
    
    /**
     * OK and cancel do nothing, so only the update button acts, and the dialog stays open after
     * the store opens.
     */
    @Override protected void onOkClicked() {}
    
    @Override protected void onCancelClicked() {}
    
    
    /**
     * args comes from BaseDialogBuilder; build hands it to the new fragment as its arguments.
     */
    public static class UpdateDialogBuilder extends BaseDialogBuilder<UpdateDialogBuilder> {
        
        public UpdateDialogBuilder setPackage(String packageName) {
    
            args.putString(ARGUMENT_PACKAGE, packageName);
            return this;
        }

        public UpdateDialog build() {
            UpdateDialog fragment = new UpdateDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }
    
    private static final String ARGUMENT_PACKAGE = "ARGUMENT_PACKAGE";
}
