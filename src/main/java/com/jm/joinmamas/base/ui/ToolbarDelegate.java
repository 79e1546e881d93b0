/*
 * Changes the support action bar of the AppCompatActivity from getActivity: navigation icon and
 * its tint, elevation, background colour and a centred custom view. Each method fetches the action
 * bar again, so the activity needs a support action bar set before any call.
 */
package com.jm.joinmamas.base.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.jm.joinmamas.R;

public class ToolbarDelegate extends NoopDelegate {

    private Toolbar toolbar;

    public void setBackIcon(int color, View.OnClickListener listener) {
        applyIcon(color, R.drawable.ic_arrow_back_black_24dp, listener);
    }

    public void setCloseIcon(int color, View.OnClickListener listener) {
        applyIcon(color, R.drawable.ic_close_black_24dp, listener);
    }

    /**
     * The icon is tinted with SRC_ATOP, keeping its shape in the given colour, and set as the up
     * indicator. The click listener goes on the toolbar field and is set only when non-null, so
     * passing null leaves an earlier listener in place.
     */
    private void applyIcon(int color, int drawableId, View.OnClickListener listener) {
        final Resources resources = getActivity().getResources();
        final ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable indicator = resources.getDrawable(drawableId);
        indicator.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(indicator);

        if(listener != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public void setElevation(float elevation) {
        final ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.setElevation(elevation);
    }

    public void setCustomView(int stubId, int gravity) {
        final ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // With a null parent, layout params from the layout root are dropped and replaced by
        // wrap-content, centred Toolbar params; the cast below works because Toolbar.LayoutParams
        // extends ActionBar.LayoutParams.
        View customNav = getActivity().getLayoutInflater().inflate(stubId, null);
        customNav.setLayoutParams(new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        actionBar.setCustomView(customNav, (ActionBar.LayoutParams) customNav.getLayoutParams());
    }

    @Override
    public AppCompatActivity getActivity() {
        // The cast requires the stored activity to be an AppCompatActivity.
        return (AppCompatActivity) super.getActivity();
    }

    public void setBackground(int color) {
        final ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }
}
