/*
 * Renders one user's card in a search list and routes its taps. The base class drives the
 * lifecycle. onCreate builds the component, injects imageProvider, and creates the auth performer
 * and the subscription set. setupViews styles the card and wires the meet and login buttons. Each
 * showContent call then rebinds every view from the current UserCardViewModel held in the base
 * class's data field. A tap leads to the presenter's startChat, to the full-profile screen or to
 * the auth flow, and each one also sends an analytics event; openChat and showError are the
 * UserCardView calls that come back into the fragment.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.app.PendingIntent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.auth.base.AuthOnlyActionPerformer;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.base.ui.HashtagContainer;
import com.jm.joinmamas.base.ui.widget.HashtagView;
import com.jm.joinmamas.chat.ui.view.ChatActivity;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.user.usercard.di.DaggerUserCardComponent;
import com.jm.joinmamas.user.usercard.di.UserCardComponent;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewModel;
import com.jm.joinmamas.utils.CardViewUtils;
import com.jm.joinmamas.utils.DistanceUtils;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.HasPresenter;
import com.jakewharton.rxbinding.view.RxView;
import rx.subscriptions.CompositeSubscription;
import android.support.v4.content.ContextCompat;

public class UserCardFragment extends AbsButterLceFragment<UserCardComponent, UserCardViewModel, UserCardView.UserCardError, UserCardView> implements UserCardView {

    public static final String TAG = "UserCardFragment";

    /**
     * Set by getComponent().inject(this) in onCreate; used by bindAvatar and handed to every
     * MiniChildView that bindChildren creates.
     */
    @Inject
    protected ImageProvider imageProvider;

    @BindView(R.id.usercard_container_root) CardView cardContainerRoot;
    @BindView(R.id.usercard_tv_name) TextView textName;
    @BindView(R.id.usercard_iv_avatar) ImageView imageAvatar;
    @BindView(R.id.usercard_btn_meet) View btnMeet;
    @BindView(R.id.usercard_text_last_online) TextView textLastOnlineDate;
    @BindView(R.id.usercard_img_on_off) ImageView imageOnOff;
    @BindView(R.id.usercard_text_location_distance) TextView textLocationDistance;
    @BindView(R.id.usercard_container_location_distance) ViewGroup containerLocationDistance;
    @BindView(R.id.usercard_container_error) LinearLayout containerError;
    @BindView(R.id.usercard_btn_auth) Button btnAuth;
    @BindView(R.id.usercard_text_error_no_auth) TextView textError;
    @BindView(R.id.usercard_text_children_title) TextView textChildTitle;
    @BindView(R.id.usercard_container_children) LinearLayout containerChildren;
    @BindView(R.id.usercard_text_interests_title) TextView textInterestsTitle;
    @BindView(R.id.usercard_container_interests) HashtagContainer containerInterests;
    @BindView(R.id.usercard_container_content) ViewGroup containerContent;
    @BindView(R.id.usercard_container_main_content) ViewGroup containerMainContent;
    @BindView(R.id.usercard_container_error_no_data) ViewGroup containerNoData;

    /**
     * Created in onCreate and cleared in onDestroyView; it holds only the login-button click
     * subscription added by setupAuthButton.
     */
    private CompositeSubscription subscriptions;
    /**
     * Built in onCreate around this fragment; onLoginClicked hands it the auth screen's
     * IntentSender and a callback.
     */
    AuthOnlyActionPerformer authPerformer;

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        initCardStyle();
        // Adds to subscriptions, so it relies on onCreate having run first; with a null set this
        // line would throw NullPointerException.
        setupAuthButton();
        btnMeet.setOnClickListener(v -> UserCardFragment.this.onMeetClicked(v));
    }

    private void onMeetClicked(View view) {
        // The presenter decides whether a chat can start; it answers through openChat or through
        // showError, for example with CHAT_WITH_YOURSELF.
        getComponent().getPresenter().startChat();
        // The label is the KEY_NUMBER argument as a string: an argument of 3 gives "3", and a
        // missing key gives "0" because Bundle.getInt defaults to 0.
        new JmEvent()
            .setScreen("Search")
            .setCategory("User")
            .setAction("Tapped Get in Touch in Search")
            .setLabel(getArguments().getInt("KEY_NUMBER") + "")
            .send();
    }

    private void setupAuthButton() {
        // ignoreError is the error callback, so an error on this click stream is dropped instead
        // of raising RxJava's OnErrorNotImplementedException.
        subscriptions.add(RxView.clicks(btnAuth).subscribe(v -> onLoginClicked(v), UserCardFragment::ignoreError));
    }

    private void onLoginClicked(Void v) {
        new JmEvent()
            .setScreen("Search")
            .setCategory("User")
            .setAction("Tapped Login in Mam Card")
            .send();

        // Wraps the auth activity's intent so its IntentSender can be passed to authPerformer
        // below; request code 105 and flags 0 are passed as they stand.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getContext(),
                105,
                AuthActivity.createIntent(getActivity()),
                0);

        // authPerformer receives the sender together with onAuthorized as the callback.
        authPerformer.performAuthorizedAction(pendingIntent.getIntentSender(), () -> UserCardFragment.this.onAuthorized());
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_usercard;
    }

    @Override
    public UserCardComponent createComponent() {
        return buildComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imageProvider through UserCardFragment_MembersInjector, before any view binding
        // uses it.
        getComponent().inject(this);
        authPerformer = new AuthOnlyActionPerformer(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        // CompositeSubscription.clear unsubscribes its members but leaves the set usable, so the
        // next setupViews can add a new click subscription; unsubscribe() would reject later
        // additions.
        subscriptions.clear();
        super.onDestroyView();
    }

    private static void onAuthorized() {
        Log.d("","");
    }

    private void initCardStyle() {
        int defaultRadius = getResources().getDimensionPixelSize(R.dimen.cardview_default_radius_x2);
        // Elevation is twice the default dimension, so a 2 px default gives 4 px; the radius comes
        // from its own doubled dimension resource.
        int defaultElevation = getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation) * 2;
        CardViewUtils.applyCardStyle(
                getContext(),
                cardContainerRoot, R.color.white, defaultRadius, defaultElevation);
    }

    /**
     * createComponent delegates here, so a subclass can override this method to supply a different
     * component; it is wired to the application component found through the hosting activity.
     */
    protected UserCardComponent buildComponent() {
        return DaggerUserCardComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void showError(UserCardError error) {
        // Only CHAT_WITH_YOURSELF is handled here, as a short toast; every other error goes to the
        // base class's display.
        switch (error) {
            case CHAT_WITH_YOURSELF:
                Toast.makeText(getContext(),R.string.usercard_error_chat_w_yourself, Toast.LENGTH_SHORT).show();
                break;
            default:
                super.showError(error);
        }
    }

    /**
     * Replaces the base loading display with no action, so this fragment changes nothing on screen
     * when loading starts.
     */
    @Override
    public void showLoading() {
//      Nothing. Do not need that shit here
    }

    @Override
    public void showContent() {
        super.showContent();

        // These five bindings run on every call; the children, interests and auth notice below run
        // only when extra data exists.
        bindCardClick();
        bindDistance();
        bindOnlineStatus();
        bindName();
        bindAvatar();

        // do not show some data if no there is not enough info
        if (getUserCardViewModel().isEmptyExtraData()) {
            // With too little extra data, the no-data panel replaces the whole main content block,
            // and the children, interests and notice are not rebound.
            containerNoData.setVisibility(View.VISIBLE);
            containerMainContent.setVisibility(View.GONE);
        } else {
            containerNoData.setVisibility(View.GONE);
            containerMainContent.setVisibility(View.VISIBLE);
            bindAuthNotice();
            bindChildren();
            bindInterests();
        }
    }

    /**
     * Only authorized viewers can open the full profile; setting a null listener removes one left
     * by an earlier bind in which the viewer was authorized.
     */
    private void bindCardClick() {
        if (getUserCardViewModel().isAuthorized()) {
            containerContent.setOnClickListener(v -> UserCardFragment.this.onCardClicked(v));
        } else {
            containerContent.setOnClickListener(null);
        }
    }

    /**
     * Opens the full profile for the card's UserViewModel, then logs an event whose label follows
     * the same KEY_NUMBER rule as the meet tap.
     */
    private void onCardClicked(View v) {
        // card is clicked
        FullUserInfoActivity.Companion.start(getContext(), getUserCardViewModel().getUser());

        new JmEvent()
                .setScreen("Search")
                .setCategory("User")
                .setAction("Tapped Profile in Search")
                .setLabel(getArguments().getInt("KEY_NUMBER") + "")
                .send();
    }

    /**
     * Returns the base class's data field, i.e. the model passed in by the last content load; all
     * bind methods read it through here.
     */
    private UserCardViewModel getUserCardViewModel() {
        return data;
    }

    private void bindName() {
        UserViewModel userViewModel = getUserCardViewModel().getUser();
        // The authorization flag is passed in so the formatter can show a different name form to
        // unauthorized viewers.
        CharSequence text = TextFormatUtils.formatUserName(getContext(), getUserCardViewModel().isAuthorized(), userViewModel.getName(), userViewModel.getSurname(), userViewModel.getBirthDate());
        textName.setText(text);
    }

    private void bindOnlineStatus() {
        String textOnLastSeenOnline = getUserCardViewModel().getUser().getLastSeenOnlineStr();

        // A non-empty last-seen string shows the indicator, tinted green when the user is online
        // and red otherwise.
        if (!StringUtils.isEmpty(textOnLastSeenOnline)) {
            // we have str to show
            imageOnOff.setVisibility(View.VISIBLE);
            textLastOnlineDate.setText(textOnLastSeenOnline);

            if (getUserCardViewModel().getUser().isOnline()) {
                imageOnOff.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark), PorterDuff.Mode.SRC_ATOP);
            } else {
                imageOnOff.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // Cleared so that text from an earlier bind does not remain while the indicator is
            // hidden.
            textLastOnlineDate.setText("");
            // we do not have str to show
            imageOnOff.setVisibility(View.GONE);
        }
    }

    private void bindAvatar() {
        // The id is null when the user has no photo; the placeholder drawable and the avatar pixel
        // size from the dimension resource are passed along with it.
        Integer photoId = getUserCardViewModel().getUser().getPhoto() != null
                ? getUserCardViewModel().getUser().getPhoto().getId()
                : null;

        imageProvider.loadPhotoIdSized(imageAvatar, photoId, R.drawable.ic_mother_pic,
                getResources().getDimensionPixelSize(R.dimen.usercard_avatar_size));
    }

    /**
     * Picks one tag list, in order: for authorized viewers, similar profile interests, then
     * similar filter interests, each with its own title; otherwise, or when both lists are empty,
     * the user's own interests with the general title. For example, an authorized viewer whose
     * similar lists are both empty but whose target has ["yoga"] sees "yoga" under the general
     * title; if all lists are empty, the title and container are hidden.
     */
    private void bindInterests() {

        // Emptied first so that tags from an earlier bind are not left in the container.
        containerInterests.removeAllViews();

        // Shown again because an earlier bind with no tags may have hidden both.
        textInterestsTitle.setVisibility(View.VISIBLE);
        containerInterests.setVisibility(View.VISIBLE);

        List<String> items = new ArrayList<>();
        // 0 means that neither similar-interest list was chosen.
        int titleId = 0;
        if (getUserCardViewModel().isAuthorized()) {
            List<String> similarInterests = getUserCardViewModel().getSimilarProfilesInterests();
            if (!similarInterests.isEmpty()) {
                items.addAll(similarInterests);
                titleId = R.string.usercard_text_similar_profile_interests_title;
            } else {
                List<String> similarFilterInterests = getUserCardViewModel().getSimilarProfileFilterInterests();
                if (!similarFilterInterests.isEmpty()) {
                    items.addAll(similarFilterInterests);
                    titleId = R.string.usercard_text_similar_filter_interests_title;
                }
            }
        }

        if (titleId != 0) {
            // we have title to show
            textInterestsTitle.setText(titleId);
            textInterestsTitle.setVisibility(View.VISIBLE);
            containerInterests.setTags(items, false, (HashtagView.Listener) null);
            return;
        }

        // Fallback for unauthorized viewers, and for authorized ones whose similar lists are both
        // empty.
        items = getUserCardViewModel().getInterests();
        if (!items.isEmpty()) {
            // we have tags to show
            textInterestsTitle.setText(R.string.usercard_text_interests_title);
            containerInterests.setTags(items, false, (HashtagView.Listener) null);
            return;
        }

        // else - we have nothing to show
        textInterestsTitle.setVisibility(View.GONE);
        containerInterests.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the children list from scratch. A pregnancy entry (hasEbd) comes first, followed by
     * one MiniChildView per child. Two children plus pregnancy give three rows; no children and no
     * pregnancy hide the title and the container.
     */
    private void bindChildren() {
        containerChildren.removeAllViews();

        UserViewModel userViewModel = getUserCardViewModel().getUser();
        List<ChildViewModel> childs = userViewModel.getChildren();
        boolean isPregnant = userViewModel.hasEbd();
        if (isPregnant) {
            textChildTitle.setVisibility(View.VISIBLE);
            containerChildren.setVisibility(View.VISIBLE);
            containerChildren.addView(new PregnantView(getContext()));
        }

        if (childs.size() == 0 && !isPregnant) {
            textChildTitle.setVisibility(View.GONE);
            containerChildren.setVisibility(View.GONE);
        } else {
            textChildTitle.setVisibility(View.VISIBLE);
            containerChildren.setVisibility(View.VISIBLE);
            for (ChildViewModel child : childs) {
                // The authorization flag lets each child row decide how much of the child's data
                // to show.
                MiniChildView view = new MiniChildView(getContext(), imageProvider, child, getUserCardViewModel().isAuthorized());
                containerChildren.addView(view);
            }
        }
    }

    private void bindAuthNotice() {
        // Unauthorized viewers see the notice panel; authorized viewers have it hidden.
        if (!getUserCardViewModel().isAuthorized()) {
            containerError.setVisibility(View.VISIBLE);
            textError.setText(getString(R.string.usercard_auth_error_cant_see_all_data));
        } else {
            containerError.setVisibility(View.GONE);
        }
    }

    private void bindDistance() {
        Double distance = getUserCardViewModel().getUser().getDistance();

        // Distance is shown only to authorized viewers and only when the model has a value; a null
        // distance hides the row.
        if (getUserCardViewModel().isAuthorized() && distance != null) {
            containerLocationDistance.setVisibility(View.VISIBLE);

            // A negligible distance shows the "close" string instead of a formatted number.
            if (!DistanceUtils.isNegligibleDistance(distance)) {
                textLocationDistance.setText(DistanceUtils.formatDistance(getContext(), distance));
            } else {
                textLocationDistance.setText(R.string.usercard_text_distance_close);
            }
        } else {
            containerLocationDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void openChat(ChatUserInfoViewModel user) {
        ChatActivity.start(getActivity(), user, null);

        // Passing 0 for both animations right after starting ChatActivity turns off the activity
        // transition animation.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Error callback for the login click stream in setupAuthButton; it takes the Throwable and
     * does nothing with it.
     */
    private static void ignoreError(Throwable throwable) {
    }


}
