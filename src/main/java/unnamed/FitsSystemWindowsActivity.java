/*
 * Activity base that uses the fits-system-windows layout, keeps its container view after binding,
 * and wraps the base context with Calligraphy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jm.joinmamas.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity with a fits-system-windows container layout and a Calligraphy-wrapped context.
 */
public abstract class FitsSystemWindowsActivity extends BaseActivity {

    /**
     * Null until bindViews has run.
     */
    ViewGroup container;

    @Override
    protected void bindViews() {
        super.bindViews();
        container = (ViewGroup) findViewById(R.id.container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fits_system_windows_activity;
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping here lets Calligraphy apply its fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
