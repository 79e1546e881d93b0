/*
 * Shows the interests checkbox list and passes each toggle to the presenter held by its Dagger
 * component. The component is built from the app-level component of the hosting activity. Items
 * reach the CheckboxGroupView in showContent, read from the inherited data field, so setData must
 * run before showContent, which is the order the presenter uses. The loading state is never shown.
 */
package com.jm.joinmamas.user.profileinterests.ui.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.filter.widget.CheckboxGroupView;
import com.jm.joinmamas.user.profileinterests.di.DaggerProfileInterestsComponent;
import com.jm.joinmamas.user.profileinterests.di.ProfileInterestsComponent;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;

import unnamed.HasPresenter;

public class ProfileInterestsFragment extends
        AbsButterLceFragment<ProfileInterestsComponent, ProfileInterestsViewModel, ProfileInterestsView.ProfileInterestsError,
                ProfileInterestsView> implements ProfileInterestsView {

    public static final String TAG = "ProfileInterestsFragment";

    @Override
    public ProfileInterestsComponent createComponent() {
        return buildComponent();
    }

    public static ProfileInterestsFragment newInstance() {
        return new ProfileInterestsFragment();
    }

    @BindView(R.id.profile_interests)
    protected CheckboxGroupView interests;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected ProfileInterestsComponent buildComponent() {
        // Needs an attached activity, because getActivity() supplies the app component.
        return DaggerProfileInterestsComponent.builder().appComponent(JmApp.componentOf(getActivity())).build();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        setupInterests();
    }

    private void setupInterests() {
        // The callback is set once in setupViews; each toggle reports the item's list position.
        interests.setCallback(this::onInterestToggled);
    }

    private void onInterestToggled(int position, boolean checked) {
        Log.d(TAG, "OK " + position);
        // The position passed on becomes the index into the presenter's state string.
        getComponent().getPresenter().setInterestChecked(position, checked);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Items are replaced on every showContent, so each reload rebuilds the checkbox group from
        // the latest model.
        interests.setItems(data.getInterests());
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_profile_interests;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lce_view_child;
    }

    @Override
    public void showLoading() {
        // do nothing
    }
}
