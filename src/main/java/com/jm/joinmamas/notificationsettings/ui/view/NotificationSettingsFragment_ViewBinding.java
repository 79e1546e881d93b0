/*
 * Butter Knife binding that fills the fragment's gdprCompulsoryView from the inflated layout and
 * clears it on unbind. findRequiredViewAsType makes construction fail when the id is missing or
 * the view is not a GdprItemsView.
 */
package com.jm.joinmamas.notificationsettings.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.gdpr.ui.view.GdprItemsView;

import butterknife.internal.Utils;

public class NotificationSettingsFragment_ViewBinding<T extends NotificationSettingsFragment> implements Unbinder {

    protected T target;

    public NotificationSettingsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.gdprCompulsoryView = Utils.findRequiredViewAsType(source, R.id.gdpr_compulsory_view, "field 'gdprCompulsoryView'", GdprItemsView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.gdprCompulsoryView = null;

        this.target = null;
    }
}
