package unnamed;

import android.view.ViewGroup;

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

    /**
     * Uses the container found in bindViews, so call this only after the views are bound.
     */
    protected void showFragment(ec fragment, String tag) {
        en transaction = getSupportFragmentManager().a();
        transaction.b(container.getId(), fragment, tag);
        transaction.c();

    }
}
