/*
 * Hosts the interest screen. It lays the interests out as wrapping, centred tiles, forwards each
 * tile toggle to the presenter, and enables the get-started button while at least one interest is
 * selected. showContent rebuilds every tile from data and recomputes the button. refreshButton
 * recomputes only the button, so the existing tiles keep their own state. The component is built
 * by Dagger on the app component of the host activity.
 */
package com.jm.joinmamas.intro.intro2.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.intro.intro2.di.DaggerIntro2Component;
import com.jm.joinmamas.intro.intro2.di.Intro2Component;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;
import com.jm.joinmamas.intro.ui.view.IntroActivity;

import android.support.v4.content.ContextCompat;
import unnamed.HasPresenter;

public class Intro2Fragment extends AbsButterLceFragment<Intro2Component, Intro2ViewModel, Intro2View.Intro2Error, Intro2View> implements InterestView.Listener, Intro2View {

    public static final String TAG = "Intro2Fragment";

    @BindView(R.id.intro_2_interests_container)
    FlexboxLayout interestsContainer;
    @BindView(R.id.intro_2_btn_get_started)
    Button btnGetStarted;
    @BindView(R.id.intro_2_text)
    TextView titleText;

    public static Intro2Fragment newInstance() {
        return new Intro2Fragment();
    }

    protected Intro2Component buildComponent() {
        return DaggerIntro2Component.builder().appComponent(JmApp.componentOf(getActivity())).build();
    }

    @Override
    public void showLoading() {}

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setupInterestsContainer();
    }

    private void setupInterestsContainer() {
        // row direction, wrapping, dividers between items, centered content
        interestsContainer.setFlexDirection(FlexboxLayout.FLEX_DIRECTION_ROW);
        interestsContainer.setFlexWrap(FlexboxLayout.FLEX_WRAP_WRAP);
        interestsContainer.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        interestsContainer.setJustifyContent(FlexboxLayout.JUSTIFY_CONTENT_CENTER);
        interestsContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.interest_divider));
    }

    @Override
    public void showContent() {
        super.showContent();
        showInterests();
        updateGetStartedButton();
    }

    @Override
    public Intro2Component createComponent() {
        return buildComponent();
    }

    @Override
    public int getContentResId() {
        return R.layout.intro_item_2;
    }

    private void updateGetStartedButton() {
        // Resetting first means an empty list or no selected item leaves the button inactive with
        // no click handler. Each selected item sets the same active state again, so two selections
        // give the same result as one.
        btnGetStarted.setActivated(false);
        btnGetStarted.setOnClickListener(null);
        for (Intro2ViewModel.InterestItem interestItem : data.getInterestItems()) {
            if (interestItem.isSelected()) {
                btnGetStarted.setActivated(true);
                btnGetStarted.setOnClickListener(this::onGetStartedClicked);
            }
        }
    }

    /**
     * The host activity must be an IntroActivity, or this cast fails when the button is clicked.
     */
    private void onGetStartedClicked(View view) {
        ((IntroActivity)getActivity()).goToNextPage();
    }

    private void showInterests() {
        // Old tiles are removed so that repeated showContent calls don't stack duplicates.
        interestsContainer.removeAllViews();
        for (Intro2ViewModel.InterestItem interestItem : data.getInterestItems()) {
            InterestView interestView = new InterestView(getContext());
            interestView.bind(interestItem);
            // The fragment receives every tile's toggle and relays it by id in onInterestToggled.
            interestView.setListener(this);
            interestsContainer.addView(interestView);
        }
    }

    @Override
    public void onInterestToggled(int id, boolean newValue) {
        // The presenter is looked up from the component on each toggle rather than held in a
        // field.
        getComponent().getPresenter().setInterestSelected(id, newValue);
    }

    @Override
    public void refreshButton() {
        updateGetStartedButton();
    }
}
