/*
 * Renders the more-matches card as a load-content-error fragment, building its Dagger component
 * from the app component and handing clicks to the presenter. The expand button asks the presenter
 * to load more users, while the authorize button starts the sign-in flow through an auth-only
 * action performer created in onCreate. Rendering depends on the view model's two flags. When
 * unauthorized, a sign-in overlay shows over a lighter card; when authorized, the overlay is
 * hidden and the title reflects whether any results exist. A loading strip appears only while a
 * load runs over data already present, and it is hidden when content arrives.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.view;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.base.AuthOnlyActionPerformer;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.matching.ui.view.morematches.di.DaggerMoreMatchesComponent;
import com.jm.joinmamas.matching.ui.view.morematches.di.MoreMatchesComponent;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewModel;
import com.jm.joinmamas.utils.CardViewUtils;
import com.jm.joinmamas.utils.ViewHelper;

import unnamed.HasPresenter;
import com.jakewharton.rxbinding.view.RxView;
import android.support.v4.content.res.ResourcesCompat;

public class MoreMatchesFragment extends AbsButterLceFragment<MoreMatchesComponent, MoreMatchesViewModel, MoreMatchesView.MoreMatchesError, MoreMatchesView> implements MoreMatchesView {
    public static final String TAG = "MoreMatchesFragment";

    @BindView(R.id.more_matches_text_title)
    TextView textTitle;
    @BindView(R.id.more_matches_container_root)
    CardView cardContainerRoot;
    @BindView(R.id.more_matches_btn_expand)
    Button btnExpand;
    @BindView(R.id.more_matches_container_loading)
    View containerLoading;
    @BindView(R.id.matching_no_auth_container)
    View matchingNoAuthContainer;
    @BindView(R.id.matching_no_auth_text_description)
    TextView textDescription;
    @BindView(R.id.matching_no_auth_btn)
    Button buttonAuthorize;

    AuthOnlyActionPerformer authPerformer;

    @Override
    public MoreMatchesComponent createComponent() {
        return buildComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authPerformer = new AuthOnlyActionPerformer(this);
    }

    @Override
    public void setupViews(View contentView) {
        super.setupViews(contentView);
        initCardStyle();
    }

    private void initCardStyle() {
        int radius = getResources().getDimensionPixelSize(R.dimen.cardview_default_radius);
        // Uses twice the default card elevation together with the default corner radius.
        int elevation = getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation) * 2;
        CardViewUtils.applyCardStyle(getContext(), cardContainerRoot, R.color.background, radius, elevation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHelper.onClick(btnExpand, this::onExpandClicked);
        matchingNoAuthContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_white_4dp, null));
        textDescription.setText(R.string.matching_no_auth_text_desctiption);
        RxView.clicks(buttonAuthorize).subscribe(this::onAuthorizeClicked);
    }

    private void onExpandClicked(Void aVoid) {
        getComponent().getPresenter().loadMoreUsers();
    }

    private void onAuthorizeClicked(Void v) {
        // Wraps the auth screen intent in a PendingIntent so its IntentSender can be passed to the
        // performer; request code 106 and flag 0 are passed as given.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                106,
                AuthActivity.createIntent(getActivity()),
                0);
        // onAuthorized runs only after a successful sign-in, and does nothing.
        authPerformer.performAuthorizedAction(pendingIntent.getIntentSender(), MoreMatchesFragment::onAuthorized);
    }

    private static void onAuthorized() {
    }

    /**
     * Protected, so subclasses may override it; createComponent only delegates here.
     */
    protected MoreMatchesComponent buildComponent() {
        return DaggerMoreMatchesComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public int getContentResId() {
        return R.layout.more_matches_fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadIfNoData() {
        super.loadIfNoData();
        // The strip appears only when data is already present; with no data, only the handling
        // from super runs.
        if (hasData()) {
            containerLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentLoaded() {
        // Hidden with GONE, so the strip takes no layout space after loading ends.
        containerLoading.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Example: authorized false gives the white95 card and a visible overlay and leaves the
        // title unchanged; authorized true with no results hides the overlay, restores the
        // background color and sets the no-data title.
        if(!data.isAuthorized()) {
            CardViewUtils.applyCardBackground(getContext(), cardContainerRoot, R.color.white95);
            matchingNoAuthContainer.setVisibility(View.VISIBLE);
        } else {
            CardViewUtils.applyCardBackground(getContext(), cardContainerRoot, R.color.background);
            matchingNoAuthContainer.setVisibility(View.GONE);
            if(data.hasAnyResults()) {
                textTitle.setText(R.string.more_matches_text_title_for_has_data);
            } else {
                textTitle.setText(R.string.more_matches_text_title_for_no_data);
            }
        }
    }
}
