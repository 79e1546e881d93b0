/*
 * Wires a user-card view holder to its layout: the constructor looks up each required child view
 * by id and stores it on the holder. It attaches click listeners that forward to the holder's two
 * click methods, and copies drawables, colours, a dimension and strings from the view's resources
 * into holder fields. unbind reverses the view part by clearing the view fields and detaching both
 * listeners, and it can run only once per binding.
 */
package com.jm.joinmamas.matching.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.jm.joinmamas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MatchingUserAdapter$MatchingUserViewHolder_ViewBinding<T extends MatchingUserAdapter.MatchingUserViewHolder> implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener from the meet button.
     */
    private View meetButton;
    private View userCardView;

    public MatchingUserAdapter$MatchingUserViewHolder_ViewBinding(final T target, View view) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is absent from the
        // inflated layout. A layout change that drops one of these ids therefore breaks holder
        // creation rather than a later bind.
        target.onlineStatusLayout = Utils.findRequiredView(view, R.id.online_status_layout, "field 'onlineStatusLayout'");
        target.avatar = Utils.findRequiredViewAsType(view, R.id.usercard_iv_avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        target.aboutView = Utils.findRequiredViewAsType(view, R.id.about, "field 'aboutView'", TextView.class);
        target.onlineStatusImage = Utils.findRequiredViewAsType(view, R.id.online_status_image, "field 'onlineStatusImage'", ImageView.class);
        target.onlineStatusAndAgeText = Utils.findRequiredViewAsType(view, R.id.online_status_and_age_text, "field 'onlineStatusAndAgeText'", TextView.class);
        target.locationImage = Utils.findRequiredViewAsType(view, R.id.location_image, "field 'locationImage'", ImageView.class);
        target.locationProgress = Utils.findRequiredViewAsType(view, R.id.location_progress, "field 'locationProgress'", ProgressBar.class);
        target.locationText = Utils.findRequiredViewAsType(view, R.id.location_text, "field 'locationText'", TextView.class);
        target.locationLayout = Utils.findRequiredView(view, R.id.location_layout, "field 'locationLayout'");
        target.locationLoadingLayout = Utils.findRequiredView(view, R.id.location_loading_layout, "field 'locationLoadingLayout'");
        target.containerChildren = Utils.findRequiredViewAsType(view, R.id.children_container, "field 'containerChildren'", FlexboxLayout.class);
        target.containerHobbies = Utils.findRequiredViewAsType(view, R.id.hobbies_container, "field 'containerHobbies'", FlexboxLayout.class);
        View meetButtonView = Utils.findRequiredView(view, R.id.usercard_btn_meet, "method 'onMeetButtonClick'");
        this.meetButton = meetButtonView;
        // The debouncing listener filters clicks that arrive in quick succession, before it
        // re-enables itself after the first one.
        meetButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMeetButtonClick();
            }
        });
        // The card container gets its own listener, so a tap on the meet button and a tap on the
        // rest of the card reach different holder methods.
        View userCardContainer = Utils.findRequiredView(view, R.id.view_holder_container, "method 'onUserCardClick'");
        this.userCardView = userCardContainer;
        userCardContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserCardClick();
            }
        });
        // Colours and drawables resolve against the context's theme, so they match the screen that
        // inflated the view.
        Context context = view.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.onlineIndicator = Utils.getDrawable(res, theme, R.drawable.online_indicator);
        target.offlineIndicator = Utils.getDrawable(res, theme, R.drawable.offline_indicator);
        target.black = Utils.getColor(res, theme, R.color.black);
        target.blackDisabled = Utils.getColor(res, theme, R.color.black_disabled);
        target.onlineColor = Utils.getColor(res, theme, R.color.online);
        target.userAvatarSize = res.getDimensionPixelSize(R.dimen.usercard_avatar_size);
        target.online = res.getString(R.string.online);
        target.distanceClose = res.getString(R.string.usercard_text_distance_close);
        target.nearYou = res.getString(R.string.near_you);
        target.noLocation = res.getString(R.string.no_location);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here, because the last step below clears the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only view references and listeners are cleared. The colour, drawable, dimension and
        // string fields stay on the holder.
        target.onlineStatusLayout = null;
        target.avatar = null;
        target.name = null;
        target.aboutView = null;
        target.onlineStatusImage = null;
        target.onlineStatusAndAgeText = null;
        target.locationImage = null;
        target.locationProgress = null;
        target.locationText = null;
        target.locationLayout = null;
        target.locationLoadingLayout = null;
        target.containerChildren = null;
        target.containerHobbies = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into this holder.
        this.meetButton.setOnClickListener(null);
        this.meetButton = null;
        this.userCardView.setOnClickListener(null);
        this.userCardView = null;
        this.target = null;
    }
}
