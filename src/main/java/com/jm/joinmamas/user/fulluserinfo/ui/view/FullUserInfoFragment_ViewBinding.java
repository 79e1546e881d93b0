/*
 * Binds FullUserInfoFragment's view fields and click handlers to the views of an inflated layout,
 * and clears them again. The constructor looks up each view by resource id under source and stores
 * it on the target fragment. For five of those views it also attaches a debouncing click listener
 * that calls a target method. Those five views are kept in this object's own fields so that unbind
 * can detach their listeners. The constructor runs first; unbind may then run only once, and a
 * second call throws.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.HashtagContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T may be any FullUserInfoFragment subtype, and target keeps that type so the field writes need
 * no cast.
 */
public class FullUserInfoFragment_ViewBinding<T extends FullUserInfoFragment> implements Unbinder {

    /**
     * Fragment being bound. It is set in the constructor and nulled at the end of unbind, which is
     * how unbind detects a repeat call.
     */
    protected T target;

    /**
     * This field and the next four hold the clickable views so unbind can remove their listeners.
     * touchView is the only reference to its view, since the fragment gets no field for it.
     */
    private View avatarView;

    private View vkLogoView;

    private View fbLogoView;

    private View instLogoView;

    private View touchView;

    /**
     * Butter Knife's Utils throws when an id is absent under source or the view has the wrong
     * class, and the quoted description names the field or method in that error.
     */
    public FullUserInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the imgPicture field and the onAvatarClick handler: the view is
        // cast for the field but kept as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.full_info_iv_avatar, "field 'imgPicture' and method 'onAvatarClick'");
        target.imgPicture = Utils.castView(view, R.id.full_info_iv_avatar, "field 'imgPicture'", ImageView.class);
        avatarView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag among all its instances
        // and re-enables it with a posted runnable, so a click on any bound view before that
        // runnable runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAvatarClick();
            }
        });
        // findRequiredViewAsType combines the lookup with a checked cast, while the *Layout fields
        // are looked up as plain View.
        target.lastOnline = Utils.findRequiredViewAsType(source, R.id.full_info_tv_age, "field 'lastOnline'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_info_toolbar, "field 'toolbar'", Toolbar.class);
        target.aboutText = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutText'", TextView.class);
        target.aboutLayout = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout'");
        target.hobbyContainer = Utils.findRequiredViewAsType(source, R.id.hobby, "field 'hobbyContainer'", HashtagContainer.class);
        target.hobbyLayout = Utils.findRequiredView(source, R.id.hobby_layout, "field 'hobbyLayout'");
        target.childrenContainer = Utils.findRequiredViewAsType(source, R.id.children, "field 'childrenContainer'", LinearLayout.class);
        target.childrenLayout = Utils.findRequiredView(source, R.id.children_layout, "field 'childrenLayout'");
        target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayText'", TextView.class);
        target.birthdayLayout = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout'");
        // vkLogo, fbLogo and instLogo are stored as plain View, so no cast is done, and each gets
        // its own listener calling the matching handler.
        view = Utils.findRequiredView(source, R.id.vk_logo, "field 'vkLogo' and method 'onVkLogoClick'");
        target.vkLogo = view;
        vkLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVkLogoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_logo, "field 'fbLogo' and method 'onFbLogoClick'");
        target.fbLogo = view;
        fbLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFbLogoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram_logo, "field 'instLogo' and method 'onInstLogoClick'");
        target.instLogo = view;
        instLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstLogoClick();
            }
        });
        target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.distanceLayout = Utils.findRequiredView(source, R.id.distance_layout, "field 'distanceLayout'");
        target.collapsingToolbarLayout =
                Utils.findRequiredViewAsType(source, R.id.full_info_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.full_info_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.containerRoot = Utils.findRequiredViewAsType(source, R.id.full_info_container_root, "field 'containerRoot'", CoordinatorLayout.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.full_info_toolbar_shadow, "field 'toolbarShadow'");
        target.locationTitle = Utils.findRequiredViewAsType(source, R.id.full_info_tv_home_location_title, "field 'locationTitle'", TextView.class);
        target.locationDescription =
                Utils.findRequiredViewAsType(source, R.id.full_info_tv_home_location_description, "field 'locationDescription'", TextView.class);
        target.homeIcon = Utils.findRequiredViewAsType(source, R.id.full_info_image_home_location, "field 'homeIcon'", ImageView.class);
        target.locationContainer = Utils.findRequiredViewAsType(source, R.id.full_info_home_location_layout, "field 'locationContainer'", ViewGroup.class);
        // This view is bound only for its click handler: the description names just the method,
        // and nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.touch, "method 'onGetInTouch'");
        touchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGetInTouch();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. The exception stops a second pass from calling
        // setOnClickListener on the view fields that the first pass cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field written in the constructor so the fragment keeps no view references
        // after unbind.
        target.imgPicture = null;
        target.lastOnline = null;
        target.toolbar = null;
        target.aboutText = null;
        target.aboutLayout = null;
        target.hobbyContainer = null;
        target.hobbyLayout = null;
        target.childrenContainer = null;
        target.childrenLayout = null;
        target.birthdayText = null;
        target.birthdayLayout = null;
        target.vkLogo = null;
        target.fbLogo = null;
        target.instLogo = null;
        target.noData = null;
        target.distanceLayout = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.containerRoot = null;
        target.toolbarShadow = null;
        target.locationTitle = null;
        target.locationDescription = null;
        target.homeIcon = null;
        target.locationContainer = null;

        // Listeners are removed before the references are dropped. The anonymous listeners capture
        // target, so this stops the views from keeping the fragment reachable.
        avatarView.setOnClickListener(null);
        avatarView = null;
        vkLogoView.setOnClickListener(null);
        vkLogoView = null;
        fbLogoView.setOnClickListener(null);
        fbLogoView = null;
        instLogoView.setOnClickListener(null);
        instLogoView = null;
        touchView.setOnClickListener(null);
        touchView = null;

        // Cleared last; a null target marks this binding as spent for the check at the top of
        // unbind.
        this.target = null;
    }
}
