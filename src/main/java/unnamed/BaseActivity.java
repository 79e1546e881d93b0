package unnamed;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jm.joinmamas.R;

/**
 * Activity base: onCreate runs setupWindow, sets the layout of getLayoutId, then calls bindViews,
 * initViews, setupActionBar, setupToolbar and setupViews in that order. A layout with a Toolbar
 * of id R.id.toolbar gets it as the support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(getLayoutId());
        bindViews();
        initViews();
        setupActionBar();
        setupToolbar();
        setupViews();
    }

    protected abstract int getLayoutId();

    /**
     * Runs before the layout is set, so window features can still be requested here.
     */
    protected void setupWindow() {
    }

    /**
     * Finds the views of the layout; overrides call super first.
     */
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    protected void initViews() {
    }

    /**
     * Makes the toolbar the support action bar. Overrides that skip super leave the activity
     * without one.
     */
    protected void setupActionBar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setupToolbar() {
    }

    protected void setupViews() {
    }

    /**
     * @return the layout's R.id.toolbar, or null when it has none
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Through the action bar when there is one, so the activity's own title, which AppCompat puts
     * on the action bar after onCreate, does not replace it.
     */
    public void setToolbarTitle(String title) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * Shows view in the action bar in place of the title.
     */
    public void setToolbarCustomView(View view) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view);
        } else if (toolbar != null) {
            toolbar.addView(view);
        }
    }
}
