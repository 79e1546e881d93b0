/*
 * Renders another user's full profile under a collapsing app bar, and hosts the complaint dialog
 * plus the social, photo and chat actions. The presenter, reached through the component, hands
 * over a FullUserInfoViewModel as data and calls showContent. showContent redraws every section
 * from that model in a fixed order, and each section sets its own visibility, so the second render
 * after the address arrives stays consistent. Complaint choices come from a string array in
 * onCreate, and the dialog's state is saved and restored across recreation. Scrolling the app bar
 * fades the avatar and toggles the toolbar shadow.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.base.ui.HashtagContainer;
import com.jm.joinmamas.base.ui.widget.HashtagView;
import com.jm.joinmamas.chat.ui.view.ChatActivity;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.imageview.ui.view.ImageViewActivity;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.fulluserinfo.di.DaggerFullUserInfoComponent;
import com.jm.joinmamas.user.fulluserinfo.di.FullUserInfoComponent;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewModel;
import com.jm.joinmamas.user.model.profile.LocationType;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.usercard.ui.view.ChildView;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.DistanceUtils;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ComplaintItem;
import unnamed.ComplaintPresenter;
import unnamed.HasPresenter;
import unnamed.SocialIntents;

public class FullUserInfoFragment extends AbsButterLceFragment<FullUserInfoComponent, FullUserInfoViewModel, FullUserInfoView.FullUserInfoError, FullUserInfoView> implements AppBarLayout.OnOffsetChangedListener, FullUserInfoView {


    public static final String TAG = FullUserInfoFragment.class.getSimpleName();

    @BindView(R.id.locationTitle)
    TextView locationTitle;
    @BindView(R.id.container_root)
    CoordinatorLayout containerRoot;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.last_online)
    TextView lastOnline;
    @BindView(R.id.hobby_container)
    HashtagContainer hobbyContainer;
    @BindView(R.id.about_text)
    TextView aboutText;
    @BindView(R.id.children_container)
    LinearLayout childrenContainer;
    @BindView(R.id.vk_logo)
    View vkLogo;
    @BindView(R.id.fb_logo)
    View fbLogo;
    @BindView(R.id.inst_logo)
    View instLogo;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.distanceLayout)
    View distanceLayout;
    @BindView(R.id.birthdayLayout)
    View birthdayLayout;
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.childrenLayout)
    View childrenLayout;
    @BindView(R.id.hobbyLayout)
    View hobbyLayout;
    @BindView(R.id.aboutLayout)
    View aboutLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.home_icon)
    ImageView homeIcon;
    @BindView(R.id.locationContainer)
    ViewGroup locationContainer;
    @BindView(R.id.locationDecription)
    TextView locationDescription;

    @Inject
    ImageProvider imageProvider;

    /**
     * Filled on the first offset callback, when layout has run, and then reused for every
     * percentage calculation.
     */
    private int totalScrollRange;

    private ComplaintPresenter<Parcelable> complaintMenu;
    /**
     * Tracks which avatar animation ran last, so each one starts once per threshold crossing
     * instead of on every scroll callback.
     */
    private boolean pictureVisible = true;
    /**
     * Passes the chosen reason id and text to the presenter. The Parcelable is not used, and
     * showDialog is given null for it.
     */
    private ComplaintPresenter.ComplaintPresenterListener<Parcelable> complaintListener = new ComplaintPresenter.ComplaintPresenterListener<Parcelable>() {
        @Override
        public void onComplaintSubmitted(Parcelable parcelable, String text, int reasonId) {
            getComponent().getPresenter().complain(reasonId, text);
        }

        @Override
        public void onCancelled() {/* empty */}
    };

    /**
     * The user goes in as a Serializable under the key the presenter's init reads back.
     */
    public static FullUserInfoFragment newInstance(UserViewModel userViewModel) {
        Bundle args = new Bundle();
        args.putSerializable(FullUserInfoActivity.Companion.getKEY_USER(), userViewModel);
        FullUserInfoFragment userListFragment = new FullUserInfoFragment();
        userListFragment.setArguments(args);
        return userListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the complaint setup; imageProvider is assigned again from the app
        // component at the end of this method.
        getComponent().inject(this);
        setHasOptionsMenu(true);

        // Each complaint takes its array index as its reason id, starting at index 1, and entry 0
        // is appended last with id -1. For a four-entry array the ids come out as 1, 2, 3 and then
        // -1.
        ArrayList<ComplaintItem> complaints = new ArrayList<>();
        String[] complaintValues = getResources().getStringArray(R.array.complaints);
        for (int i = 1; i < complaintValues.length; i++) {
            complaints.add(new ComplaintItem(i, complaintValues[i]));
        }
        complaints.add(new ComplaintItem(-1, complaintValues[0]));
        complaintMenu = new ComplaintPresenter<Parcelable>("complaint", complaintListener, complaints);
        // Reopens any complaint dialog state saved in onSaveInstanceState; the host must be an
        // AppCompatActivity for this cast to succeed.
        complaintMenu.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
        imageProvider = JmApp.componentOf(getActivity()).getImageProvider();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the complaint presenter can show whatever it is holding as
        // pending.
        complaintMenu.showPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Complaint state goes into the same bundle that restoreState reads in onCreate.
        complaintMenu.saveState(outState);
    }

    @Override
    public FullUserInfoComponent createComponent() {
        return buildComponent();
    }

    /**
     * The component comes from the app component of the hosting activity.
     */
    protected FullUserInfoComponent buildComponent() {
        return DaggerFullUserInfoComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setupToolbar();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * The Toolbar becomes the activity's action bar with an up arrow, which again requires an
     * AppCompatActivity host.
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation finishes the whole activity rather than popping a back stack.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.user_info_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.user_info_menu_item_complain) {
            // The dialog opens with a null payload; super is still called so other menu items are
            // handled as usual.
            complaintMenu.showDialog(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        int absoluteOffset = Math.abs(i);
        // Offsets are negative while collapsing. For example, an offset of -150 with a range of
        // 300 gives 50 percent.
        int percentage = absoluteOffset * 100 / totalScrollRange;
        // Past 20 percent, the avatar fades out and shrinks to half size over 200 ms.
        if (percentage >= 20 && pictureVisible) { // for start collapsing avatar
            pictureVisible = false;
            imgPicture.animate().alpha(0.f).scaleY(0.5f).scaleX(0.5f).setDuration(200L).start();
        }
        // At or below 20 percent, the avatar returns to full opacity and scale with the default
        // duration.
        if (percentage <= 20 && !pictureVisible) {
            pictureVisible = true;
            imgPicture.animate().alpha(1.f).scaleY(1.f).scaleX(1.f).start();

        }
        // The shadow shows only when the bar is fully collapsed.
        if (percentage == 100) {
            toolbarShadow.setVisibility(View.VISIBLE);
        } else {
            toolbarShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        showPhoto();
        showTitle();
        showLastOnline();
        showAbout();
        showBirthday();
        showChildren();
        showHobbies();
        showSocialLinks();
        showNoData();
        // Location is drawn last because the address can arrive after the first render, and this
        // section reads it.
        showLocation();
    }

    private void showLocation() {
        // The container is made visible first; the branches below hide it when there is nothing to
        // show.
        locationContainer.setVisibility(View.VISIBLE);
        if(data.getUser().getLocationType() == LocationType.CURRENT){
            Double distance = data.getUser().getDistance();
            // No distance gives empty text, 100.0 or less gives the "close" string, and anything
            // larger is formatted; for example, 100.0 shows "close" and 250.0 shows the formatted
            // distance.
            String distanceString = distance == null ? "" :
                    distance <= 100.0 ? getString(R.string.usercard_text_distance_close) :
                            DistanceUtils.formatDistance(getContext(), distance);

            locationTitle.setText(R.string.full_profile_current_location);
            LocationDetailData locationDetailData = data.getUser().getLocationDetailData();
            if (locationDetailData != null) {
                // Shows the address alone, or "address, distance" when a distance string exists.
                locationDescription.setText(distanceString.isEmpty()
                        ? locationDetailData.getAddressForOtherUserProfile()
                        : String.format("%s, %s",
                        locationDetailData.getAddressForOtherUserProfile(), distanceString));
            } else {
                // With neither an address nor a distance, the whole location block is hidden.
                if(distanceString.equals(""))
                {
                    locationContainer.setVisibility(View.GONE);
                } else {
                    locationDescription.setText(distanceString);
                }
            }
        } else {
            // Every non-CURRENT type gets the home label and shows only the address, never a
            // distance.
            locationTitle.setText(R.string.full_profile_home_location);
            LocationDetailData locationDetailData = data.getUser().getLocationDetailData();
            if (locationDetailData != null) {
                locationDescription.setText(locationDetailData.getAddressForOtherUserProfile());
            } else {
                locationContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showComplaintSent() {
        SnackbarForError.show(containerRoot, getResources().getString(R.string.feedback_text_sent));
    }

    @Override
    public void showChatUserInfo(ChatUserInfoViewModel user) {
        // The third argument is null; overridePendingTransition(0, 0) turns off the transition
        // animation.
        ChatActivity.start(getActivity(), user, null);
        getActivity().overridePendingTransition(0, 0);
        new JmEvent().setScreen("Profile").setCategory("User").setAction("Tapped Get in Touch in Profile").send();
    }

    @OnClick(R.id.vk_logo)
    public void onVkLogoClick() {
        // Each social button opens the profile name stored on data for its network type.
        SocialIntents.openVk(getActivity(), data.getSocialNetworkName(NetworkType.VK));
        new JmEvent().setScreen("Profile").setCategory("User").setAction("Tapped Social Profile in Profile").setLabel("Vk").send();
    }

    @OnClick(R.id.fb_logo)
    public void onFbLogoClick() {
        SocialIntents.openFacebook(getActivity(), data.getSocialNetworkName(NetworkType.FB));
        new JmEvent().setScreen("Profile").setCategory("User").setAction("Tapped Social Profile in Profile").setLabel("Fb").send();
    }

    @OnClick(R.id.inst_logo)
    public void onInstLogoClick() {
        SocialIntents.openInstagram(getActivity(), data.getSocialNetworkName(NetworkType.INST));
        new JmEvent().setScreen("Profile").setCategory("User").setAction("Tapped Social Profile in Profile").setLabel("Instagram").send();
    }

    private void showPhoto() {
        Photo photo = data.getUser().getPhoto();
        if (photo != null) {
            // This listener replaces any listener already on the view, including the one bound by
            // the annotation on onAvatarClick; when there is no photo it is set to null.
            imgPicture.setOnClickListener(view -> {
                openPhoto(photo, view);
            });
        } else {
            imgPicture.setOnClickListener(null);
        }
        // loadPhoto is called even when photo is null, sized to the profile avatar dimension.
        imageProvider.loadPhoto(imgPicture, photo, getResources().getDimensionPixelSize(R.dimen.profile_avatar_size));
    }

    private void openPhoto(Photo photo, View view) {
        ImageViewActivity.start(getContext(), photo);
    }

    private void showTitle() {
        collapsingToolbarLayout.setTitle(data.getName());
    }

    private void showLastOnline() {
        // With no last-online date, the text is left as it was.
        if (data.getUser().getLastOnlineDate() != null) {
            lastOnline.setText(data.getUser().getLastSeenOnlineStr());
        }
    }

    private void showSocialLinks() {
        // All three icons are hidden first, so a redraw cannot leave an icon from an earlier
        // network list visible.
        vkLogo.setVisibility(View.GONE);
        fbLogo.setVisibility(View.GONE);
        instLogo.setVisibility(View.GONE);
        List<Network> networks = data.getUser().getNetworks();
        if (networks == null) {
            return;
        }
        for (Network network : networks) {
            NetworkType type = network.getType();
            // Networks with a null type are skipped, and types other than the three handled are
            // ignored.
            if (type == null) {
                continue;
            }
            if (type.equals(NetworkType.VK)) {
                vkLogo.setVisibility(View.VISIBLE);
            } else if (type.equals(NetworkType.FB)) {
                fbLogo.setVisibility(View.VISIBLE);
            } else if (type.equals(NetworkType.INST)) {
                instLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showNoData() {
        // The user's isEmpty flag shows the no-data view and hides the distance block, or the
        // reverse.
        if (data.getUser().isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The colored span covers the space and the age together. For a 10-character date and the age
     * "(7)", the text is 14 characters long and characters 10 to 14 are colored.
     */
    private SpannableString buildBirthdayText(String date, String age) {
        int dateLength = date.length();
        int ageLength = age.length();
        SpannableString ss2 = new SpannableString(date + " " + age);
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.matching_child_age)), dateLength, dateLength + ageLength + 1,
                0);
        return ss2;
    }

    private void showBirthday() {
        Date birthDate = data.getUser().getBirthDate();
        boolean isEmpty = birthDate == null;
        birthdayLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            String date = JmDateUtils.formatFullDate(birthDate);
            // The age is wrapped in parentheses, for example "(7)".
            String age = "(" + JmDateUtils.calcFullYearsSince(birthDate) + ")";
            birthdayText.setText(buildBirthdayText(date, age));
        }
    }

    private void showChildren() {
        // Clearing first stops repeated showContent calls from stacking duplicate child views.
        childrenContainer.removeAllViews();
        List<ChildViewModel> children = data.getUser().getChildren();
        if (children.size() == 0) {
            childrenLayout.setVisibility(View.GONE);
        } else {
            childrenLayout.setVisibility(View.VISIBLE);
            for (ChildViewModel child : children) {
                ChildView childView = new ChildView(imageProvider, getContext());
                childrenContainer.addView(childView);
                // Each child is bound after being added, and the auth flag is passed along to it.
                childView.bind(child, data.hasAuth());
            }
        }
        // Pregnancy is checked even when the list is empty, and it can make the children block
        // visible again.
        showPregnancy();
    }

    private void showPregnancy() {
        Date estimatedBirthDate = data.getUser().getEstimatedBirthDate();
        // Only an estimated birth date still in the future adds a pregnancy entry; a past or
        // missing date adds nothing.
        if (estimatedBirthDate != null && estimatedBirthDate.after(new Date())) {
            childrenLayout.setVisibility(View.VISIBLE);
            ChildView childView = new ChildView(imageProvider, getContext());
            childView.setPregnant(estimatedBirthDate);
            childrenContainer.addView(childView);
        }
    }

    private void showHobbies() {
        int[] hobbies = data.getUser().getHobbies();
        // Hobbies are indices into the interests string array.
        if (hobbies == null || hobbies.length == 0) {
            hobbyLayout.setVisibility(View.GONE);
        } else {
            List<String> tags = new LinkedList<>();
            String[] interests = getResources().getStringArray(R.array.interests);
            for (int i = 0; i < hobbies.length; i++) {
                // Index 0 and out-of-range indices are dropped. With hobbies {0, 2, 99} and ten
                // interests, only interests[2] becomes a tag.
                if (hobbies[i] > 0 && hobbies[i] < interests.length) {
                    tags.add(interests[hobbies[i]]);
                }
            }
            // If every index was dropped, the section is hidden.
            if (!tags.isEmpty()) {
                hobbyLayout.setVisibility(View.VISIBLE);
                hobbyContainer.setTags(tags, false, (HashtagView.Listener) null);
            } else {
                hobbyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showAbout() {
        boolean aboutIsEmpty = StringUtils.isEmpty(data.getUser().getAbout());
        aboutLayout.setVisibility(aboutIsEmpty ? View.GONE : View.VISIBLE);
        // The text is set even when the section is hidden.
        aboutText.setText(data.getUser().getAbout());
    }

    @OnClick(R.id.get_in_touch)
    public void onGetInTouch() {
        // The presenter builds the chat info and calls showChatUserInfo back.
        getComponent().getPresenter().openChat();
    }

    @OnClick(R.id.img_picture)
    public void onAvatarClick() {
        // Opens the viewer with the photo straight from data.
        ImageViewActivity.start(getActivity(), data.getUser().getPhoto());
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_fulluserinfo;
    }

}
