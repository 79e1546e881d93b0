/*
 * Dialog base whose getLayoutInflater still runs the parent's version but returns a plain inflater
 * from the fragment's context instead.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;

public class BaseDialogFragment extends AppCompatDialogFragment {

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        super.getLayoutInflater(savedInstanceState);
        return LayoutInflater.from(getContext());
    }

}
