/*
 * Binds the home screen's views, click handlers and resource values onto a HomeFragment target
 * using ButterKnife's Utils lookups, and detaches them again in unbind. The constructor looks up
 * each view by ID inside the given source view and assigns it to a field of the target. For every
 * clickable view it also keeps its own reference, so unbind can remove the listener later. Clicks
 * go through DebouncingOnClickListener instances that call target methods, and six buttons share
 * onViewClicked. Construction must come first, and unbind may run only once; a second call throws.
 */
package com.jm.joinmamas.home.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is the fragment type being bound; target holds it until unbind sets it to null, and that null
 * is what unbind checks to reject a second call.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;
    /**
     * Views that got a listener here, kept so unbind can clear their listeners; the six button
     * fields have no counterpart field on the target at all.
     */
    private View nearbyMumsContainerView;
    private View bestMatchContainerView;
    private View viewMapButton;
    private View viewDetailsButton;
    private View seeAllMatchesButton;
    private View recommendAppButton;
    private View sendFeedbackButton;
    private View viewEventsButton;

    /**
     * Every lookup is required: a missing ID in source makes the Utils call throw, and the quoted
     * description names the field or method in that error message.
     */
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Bound as a plain View with no type check, unlike the typed lookups that follow.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
        target.welcomeMumsCount = Utils.findRequiredViewAsType(source, R.id.welcome_mums_count, "field 'welcomeMumsCount'", TextView.class);
        target.nearbyMumsCount = Utils.findRequiredViewAsType(source, R.id.nearby_mums_count, "field 'nearbyMumsCount'", TextView.class);
        View view;
        // This one view is both a target field and a click source, so the description names both
        // in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.home_view_moms_nearby_container, "field 'nearbyMumsCountContainer' and method 'onNearbyMomsClick'");
        target.nearbyMumsCountContainer = view;
        // The same instance goes to the target and to this binding, so clearing the target field
        // in unbind still leaves this reference for listener removal.
        nearbyMumsContainerView = view;
        // The handler ignores the clicked view and calls onNearbyMomsClick with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNearbyMomsClick();
            }
        });
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.onlineStatusImage = Utils.findRequiredViewAsType(source, R.id.online_status_image, "field 'onlineStatusImage'", ImageView.class);
        target.onlineStatusAndAgeText = Utils.findRequiredViewAsType(source, R.id.online_status_and_age_text, "field 'onlineStatusAndAgeText'", TextView.class);
        target.onlineStatusLayout = Utils.findRequiredViewAsType(source, R.id.online_status_layout, "field 'onlineStatusLayout'", LinearLayout.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        // Looked up untyped first so the raw View can receive the listener, then castView checks
        // it is a LinearLayout before it is stored on the target.
        view = Utils.findRequiredView(source, R.id.best_match_container, "field 'bestMatchContainer' and method 'onBestMatchClick'");
        target.bestMatchContainer = Utils.castView(view, R.id.best_match_container, "field 'bestMatchContainer'", LinearLayout.class);
        bestMatchContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBestMatchClick();
            }
        });
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
        // This and the next five buttons all call target.onViewClicked(v) with the clicked view,
        // so the target must tell them apart from v itself, for example by its ID.
        view = Utils.findRequiredView(source, R.id.view_map_button, "method 'onViewClicked'");
        viewMapButton = view;
        viewMapButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_details_button, "method 'onViewClicked'");
        viewDetailsButton = view;
        viewDetailsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_all_matches_button, "method 'onViewClicked'");
        seeAllMatchesButton = view;
        seeAllMatchesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recomend_app_button, "method 'onViewClicked'");
        recommendAppButton = view;
        recommendAppButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_feedback_button, "method 'onViewClicked'");
        sendFeedbackButton = view;
        sendFeedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_events_button, "method 'onViewClicked'");
        viewEventsButton = view;
        viewEventsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Drawables and the color are resolved against the source context's theme, passed
        // alongside its Resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.onlineIndicator = Utils.getDrawable(res, theme, R.drawable.online_indicator);
        target.offlineIndicator = Utils.getDrawable(res, theme, R.drawable.offline_indicator);
        target.onlineColor = Utils.getColor(res, theme, R.color.online);
        // getDimensionPixelSize turns the dimension resource into a whole pixel count.
        target.userAvatarSize = res.getDimensionPixelSize(R.dimen.full_user_info_avatar_size);
        // These strings, like the drawables, color and size above, are read once here and are
        // never cleared by unbind, so they stay on the target afterwards.
        target.distanceClose = res.getString(R.string.usercard_text_distance_close);
        target.nearYou = res.getString(R.string.near_you);
        target.online = res.getString(R.string.online);
        target.email = res.getString(R.string.send_feedback_email);
        target.canNotSendEmail = res.getString(R.string.can_not_send_email);
        target.deviceCanNotShareLink = res.getString(R.string.device_can_not_share_link);
        target.shareUrl = res.getString(R.string.share_url);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Only view references are cleared here; the resource values assigned in the constructor
        // remain.
        target.root = null;
        target.welcome = null;
        target.welcomeMumsCount = null;
        target.nearbyMumsCount = null;
        target.nearbyMumsCountContainer = null;
        target.avatar = null;
        target.name = null;
        target.onlineStatusImage = null;
        target.onlineStatusAndAgeText = null;
        target.onlineStatusLayout = null;
        target.locationText = null;
        target.locationLayout = null;
        target.bestMatchContainer = null;
        target.statusText = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture target and would otherwise stay reachable from the views.
        nearbyMumsContainerView.setOnClickListener(null);
        nearbyMumsContainerView = null;
        bestMatchContainerView.setOnClickListener(null);
        bestMatchContainerView = null;
        viewMapButton.setOnClickListener(null);
        viewMapButton = null;
        viewDetailsButton.setOnClickListener(null);
        viewDetailsButton = null;
        seeAllMatchesButton.setOnClickListener(null);
        seeAllMatchesButton = null;
        recommendAppButton.setOnClickListener(null);
        recommendAppButton = null;
        sendFeedbackButton.setOnClickListener(null);
        sendFeedbackButton = null;
        viewEventsButton.setOnClickListener(null);
        viewEventsButton = null;

        // Done last, so the null check at the top rejects any later call.
        this.target = null;
    }
}
