/*
 * Activity base that shows one fragment at a time in the container view of its layout.
 * showFragment replaces whatever fragment the container holds, so bindViews must have run before
 * it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.jm.joinmamas.R;

public abstract class SingleFragmentActivity extends BaseActivity {

    ViewGroup container;

    @Override
    protected void bindViews() {
        super.bindViews();
        container = (ViewGroup) findViewById(R.id.container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_fragment_activity;
    }

    protected void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag allows a later lookup through findFragmentByTag. commit applies the change
        // asynchronously and throws IllegalStateException if it is called after the state is
        // saved.
        transaction.replace(container.getId(), fragment, tag);
        transaction.commit();

    }
}
